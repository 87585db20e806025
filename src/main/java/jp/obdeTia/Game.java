package jp.obdeTia;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Game{
	public static long sss;
	/**
	 * One client is shared by every PostDataUtility.post call, so all requests go through the same
	 * OkHttp connection pool and dispatcher.
	 */
	private static OkHttpClient mOkHttpClient=new OkHttpClient();
	public String packageName = "";
	public Global global;
	public Global.touchSystem button;
	public Utility util;
	public Local local;
	public JudgeUtil judge;
	public GraphicsUtil g;
	public GameCenter gameCenter;
	public AdController adCtr;
	public Sound sound;
	public CheckScore checkScore;
	public Texture2D[] img;
	public Texture2D[] imgTitle;
	/**
	 * Loaded on the first op call and deleted by op once the opening count reaches zero.
	 */
	public Texture2D opImg=null;
	public Texture2D biglogo=null;
	public Texture2D fingerImg;
	public Texture2D dialogImg=null;
	public boolean isDrawFinger=false;
	public boolean isInit=false;
	public float[] vertex=new float[4*2];
	/**
	 * -1 means the opening has not started; op sets it to 60 frames scaled by FPS/30 (12 when the
	 * opening is skipped) and decrements it by one per call.
	 */
	int cntOp=-1;
	/**
	 * When set, op holds cntOp at 58*FPS/30; that is below the 59 threshold, so first_init still
	 * runs while the opening is held.
	 */
	public boolean isOPStop=false;
	boolean isOpening=true;
	public boolean isRankingScene=false;
	public boolean isRankingSceneEnd=false;
	public boolean isShopScene=false;
	public boolean isPushBackKey=false;
	public boolean isDiscScene=false;
	public boolean isLineInstall=false;
	public boolean isOpenFlickingPage=false;
	public int okSENo;
	/**
	 * Registry of texture arrays managed by setTexture, loadTexture, unLoadTexture and
	 * reloadTextureFromBackGround; entries are matched by array identity, not by contents.
	 */
	private ArrayList<ReloadTexData> reloadTexDic=new ArrayList<ReloadTexData>();
	/**
	 * Filled by userDataGetServer and read by getPlayerData; setPlayerData changes only this local
	 * map and sends nothing.
	 */
	private HashMap<String, String> playerServerDataArray = new HashMap<String, String>();
	public String[] bStr=new String[5];
	/**
	 * Its sequence depends only on its four state words, so calling reset with the same pair of
	 * seeds reproduces the same numbers, independent of util.random.
	 */
	public XorRandom Xor=new XorRandom();
	/**
	 * Result of checkTimeUnixEpoch: 0 while pending (or when the reply was 0), 1 on success, -1 on
	 * failure or a non-numeric reply.
	 */
	public int checkTimeUnixEpochStat=0;
	public boolean isCheckDeviceBrand=false;
	public boolean isDeviceAU=false;
	public boolean isDeviceSoftbank=false;
	/**
	 * State for the parameterless makeRainbow: the current colour, the phase rainbowCt from 0 to
	 * 5, and the step rainbowSpd applied per call.
	 */
	public int rainbowR=255;
	public int rainbowG=0;
	public int rainbowB=0;
	public int rainbowCt=0;
	public int rainbowSpd=24;
	
	
	
	/**
	 * xorshift128 generator that keeps 32-bit values in longs; x and y restart from fixed
	 * constants on reset while z and w take the caller's seeds, so two numbers select a sequence.
	 */
	public class XorRandom{
	    public long x=123456789,y=362436069,z=521288629,w=88675123;
	    /**
	     * Masking with 0xFFFFFFFF after the left shift makes the long act like an unsigned 32-bit
	     * register; the result is the new w, between 0 and 2^32-1.
	     */
	    long xor128() {//xorshift128
	        long t=(x^(x<<11))&0xFFFFFFFFL;
	        x=y;y=z;z=w;
	        return w=((w^(w>>>19))^(t^(t>>>8)))&0xFFFFFFFFL;
	    }
	    /**
	     * The float is truncated toward zero before delegating, so random(3.9f) draws from 0 to 2.
	     */
	    public int random(float value) {
	    	return this.random((int)value);
	    }
	    /**
	     * res is nonnegative and Java's % takes the dividend's sign, so a positive value gives
	     * 0..value-1 and a negative value gives 0..|value|-1; zero returns 0 without advancing the
	     * state.
	     */
	    public int random(int value) {
	    	if(value==0) return 0;
	    	long res=this.xor128();
	    	return (int)(res%value);
	    }
	    public void reset(long _z,long _w) {
	    	x=123456789;y=362436069;z=_z;w=_w;
	    }
	}
	/**
	 * Envelope-driven jitter: set starts a count and ope advances it one frame, ramping pow up
	 * over timeStart frames, holding 1 for time frames, ramping down over timeEnd frames, then
	 * setting cnt to -1 so later ope calls do nothing. x and y are the offsets to apply.
	 */
	public class Shake{
		public int cnt=-1;
		public int timeStart;
		public int time;
		public int timeEnd;
		public int randX;
		public int randY;
		public float xPow;
		public float yPow;
		public float x=0;
		public float y=0;
		public float pow=0;
		/**
		 * Durations are truncated to ints; randX and randY give each shake a random phase so
		 * consecutive shakes differ.
		 */
		public void set(float _timeStart,float _time,float _timeEnd,float _xPow,float _yPow){
			cnt=0;time=(int)(_time);
			xPow=_xPow;yPow=_yPow;
			timeStart=(int)(_timeStart);
			timeEnd=(int)(_timeEnd);
			
			randX=util.random(100);
			randY=util.random(100);
		}
		public void ope(){
			if(cnt>=0){
				// cnt is incremented inside this test, so the ramp sees the new value: with
				// timeStart 4 the first frames give pow 0.25, 0.5, 0.75, 1. A zero timeStart or
				// timeEnd never reaches its division because its branch condition is then false.
				if(cnt++<timeStart){
					pow=cnt*1f/timeStart;
				}
				else if(cnt<timeStart+time){
					pow=1;
				}
				else if(cnt<timeStart+time+timeEnd){
					pow=1-(cnt-(timeStart+time))*1f/timeEnd;
				}
				else{
					// After the last step cnt is -1, but the offset lines below still run once
					// with pow 0, which makes x and y 0.
					pow=0;
					cnt=-1;
				}
				// The phase advances 17 steps of pi/20 per frame from the random start, plus a
				// util.random wobble scaled by pow; the swing is multiplied by pow cubed, so it
				// builds and fades more steeply than the envelope itself.
				x=xPow*sin((cnt*17+randX+util.random(cnt*2%40+1)*pow)*(float)Math.PI/20)*pow*pow*pow*(100-pow*50+util.random(pow*50+1))/100;
				y=yPow*sin((cnt*17+randY+util.random(cnt*2%40+1)*pow)*(float)Math.PI/20)*pow*pow*pow*
					(100-pow*50+util.random(pow*50+1))/100;
			}
		}
	}
	/**
	 * Scratch buffers for drawBendImg, reallocated only when the divide count differs from
	 * bendDivideHoji.
	 */
	private float[] bendTexVer;
	private float[] bendVertex;
	private float[][][] tmpVertex;
	private float[][][] tmpVertex2;
	
	protected float tmpf;
	protected float tmpf1;
	protected float tmpf2;
	protected float tmpf3;
	protected float tmpf4;
	protected float tmpf5;
	protected float tmpf6;
	protected float tmpf7;
	protected float tmpf8;
	protected int tmp;
	protected int tmp1;
	protected int tmp2;
	protected int tmp3;
	protected int tmp4;
	protected int tmp5;
	protected int tmp6;
	protected int tmp7;
	
	/**
	 * Each wrapper computes in double through Math and narrows the result to float.
	 */
	static public float acos(float v){return(float)Math.acos(v);}
	static public float tan(float v){return(float)Math.tan(v);}
	static public float abs(float v){return Math.abs(v);}
	static public float floor(float value){return(float)Math.floor(value);}
	static public float ceil(float value){return(float)Math.ceil(value);}

	static public float atan2(float value1,float value2){return (float)Math.atan2(value1, value2);}
	static public float sin(float angle){return (float)Math.sin(angle);}
	static public float cos(float angle){return (float)Math.cos(angle);}
	static public float sqrt(float value){return (float)Math.sqrt((double)(value));}
	static public float exp(float value){return (float)Math.exp((double)(value));}
	static public float pow(float x,float y){return (float)Math.pow((double)(x),(double)(y));}
	static public float hypot(float x,float y){return (float)Math.hypot((double)(x),(double)(y));}
	
	static public int arrayLength(Object[] value){return value.length;}
	static public int arrayLength(int[] value){return value.length;}
	static public int arrayLength(long[] value){return value.length;}
	static public int arrayLength(float[] value){return value.length;}
	static public int arrayLength(boolean[] value){return value.length;}
	static public int arrayLength(int[][] value){return value.length;}
	static public int arrayLength(float[][] value){return value.length;}
	static public int arrayLength(int[][][] value){return value.length;}
	static public int arrayLength(float[][][] value){return value.length;}
	static public int arrayLength(Texture2D[] value){return value.length;}
	
	static public float atan2f(float value1,float value2){return (float)Math.atan2(value1, value2);}
	/**
	 * Math.round(float) rounds half up, so 2.5 gives 3 and -2.5 gives -2.
	 */
	static public int round(float v){return Math.round(v);}
	/**
	 * Byte buffer with a read cursor: set methods append to data, get methods read from pos
	 * forward. Ints are four bytes big-endian, and strings and byte arrays are stored as a
	 * four-byte length followed by the bytes.
	 */
	public class BinaryUtilClass{
		int pos=0;
		boolean isBigEndian=false;
		public ArrayList<Byte> data;
		public BinaryUtilClass(){
			data=new ArrayList<Byte>();
		}
		public BinaryUtilClass(ArrayList<Byte> _data){
			data=_data;
		}
		public BinaryUtilClass(byte[] _data){
			data=new ArrayList<Byte>();
			for(int i=0;i<_data.length;i++){
				data.add(_data[i]);
			}
		}
		public byte[] toData(){
			byte[] res=new byte[data.size()];
			for(int i=0;i<data.size();i++){
				res[i]=data.get(i);
			}
			return res;
		}
		/**
		 * Replaces the content and rewinds pos to 0 so the next read starts at the first byte.
		 */
		public void changeData(byte[] _data){
			data=new ArrayList<Byte>();
			for(int i=0;i<_data.length;i++){
				data.add(_data[i]);
			}
			pos=0;
		}
		public void useBigEndian(){
		}
		/**
		 * Writes a length prefix, so {7,8} appends 00 00 00 02 07 08; getData reads it back in the
		 * same form.
		 */
		public void setData(byte[] _data){
			this.setInt(_data.length);
			for(int i=0;i<_data.length;i++){
				data.add(_data[i]);
			}
		}
		public void setString(String value){
			// getBytes here and new String in getString both use the platform default charset, so
			// the writer and reader must share it.
			setData(value.getBytes());
		}
		public void setByte(int b){
			data.add((byte)b);
		}
		/**
		 * ByteBuffer defaults to big-endian order, so 258 is appended as 00 00 01 02.
		 */
		public void setInt(int value){
			byte[] _data=ByteBuffer.allocate(4).putInt(value).array();
			for(int i=0;i<_data.length;i++){
				data.add(_data[i]);
			}
		}
		/**
		 * The float is truncated toward zero: 2.9 stores 2 and -2.9 stores -2.
		 */
		public void setInt(float value){
			setInt((int)value);
		}
		
		/**
		 * Reads a four-byte length and then that many bytes, mirroring setData.
		 */
		public byte[] getData(){
			return getData(getInt());
		}
		public byte[] getData(int length){
			return subdataWithRange(length);
		}
		public String getString(){
			return getString(getInt());
		}
		public String getString(int length){
			return new String(subdataWithRange(length));
		}
		/**
		 * Returns 0 when no byte remains, which cannot be told apart from a stored 0.
		 */
		public byte getByte(){
			byte[] res=subdataWithRange(1);
			return (res!=null)?res[0]:0;
		}
		/**
		 * Returns 0 when fewer than four bytes remain; in that case pos does not move.
		 */
		public int getInt(){
			byte[] res=subdataWithRange(4);
			if(res==null){
				return 0;
			}
			return ByteBuffer.wrap(res).getInt();
		}
		public boolean isEnd(){
			return (pos>=data.size())?true:false;
		}
		/**
		 * Copies length bytes starting at pos and advances pos past them; if fewer remain it
		 * returns null and leaves pos unchanged.
		 */
		private byte[] subdataWithRange(int length){
			if( data.size()<pos+length ){
				return null;
			}
			else {
				byte[] res=new byte[length];
				for(int i=0;i<length;i++){
					res[i]=data.get(pos+i);
				}
				pos+=length;
				return res;
			}
		}
	}
	
	
	/**
	 * Form POST helper: fields gather in dataMap, post sends them asynchronously through the
	 * shared OkHttpClient, and the outcome reaches SUCCESS or FAIL on the UI thread, which
	 * anonymous subclasses override. init (called by postDataUtilityMake) must run before post,
	 * because the callbacks reach the activity through global.
	 */
	public static class PostDataUtility{
		Global global;
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		String url;
		public String data=null;
		public byte[] byteData=null;
		public int ID=0;
		
		/**
		 * Lets code inside anonymous subclasses refer to this instance as pd, as userDataGetServer
		 * and checkDeviceBrand do.
		 */
		public PostDataUtility pd=this;
		
		/**
		 * A name starting with "http" (which also covers https) is used as given; any other name
		 * is appended to a fixed base path for the server scripts.
		 */
		public PostDataUtility(String _url){
			if(_url.startsWith("http")){
				url=_url;
			}
			else {
				url="http://ap.appmaker.example/php/"+_url;
			}
		}
		/**
		 * Adds the four standard fields; a later set with the same key replaces them. The locale
		 * field is jp when the Japan flag is set, otherwise kr for Korea, otherwise en.
		 */
		void init(Global _global){
			global=_global;
			dataMap.put("UUID",global.uuid);
			dataMap.put("appName",global.local.APPIDENTIFIER);
			dataMap.put("platform","a");
			dataMap.put("local",Global.isLocation_Japan?"jp":Global.isLocation_Korea?"kr":"en");
			
		}
		public PostDataUtility setID(int _ID){
			ID=_ID;
			return this;
		}
		/**
		 * Chainable; a repeated key replaces the earlier value, and values are turned into text
		 * only at post time, so null is sent as "null".
		 */
		public PostDataUtility set(String name,Object value){
			dataMap.put(name,value);
			return this;
		}
		public PostDataUtility setTimeout(float value){
			return this;
		}
		
		public void post(){
			
			FormBody.Builder b = new FormBody.Builder();
			// HashMap iteration order is unspecified, so the order of form fields is not fixed.
			for (String key : dataMap.keySet()){
				b.add(key, ""+dataMap.get(key));
			}
			
			Request request = new Request.Builder()
			.url(url).post(b.build())
			.build();
			
			Game.mOkHttpClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
		        	gotoFAIL();
		        }

		        @Override
		        public void onResponse(Call call, Response response) throws IOException {
					
					// Only HTTP 200 is treated as success; any other status closes the response
					// and fails.
					if(response!=null && response.code()==200) {
						String body=null;
						try {
							body = response.body().string();
						} catch (IOException e1) {
							gotoFAIL();
							return;
						}
						
						// An empty body, or one containing the marker MY402ERROR, counts as a
						// failure even with status 200.
						boolean isError=(body==null || body.length()==0 || body.indexOf("MY402ERROR")>=0);
						
						if(isError){
							if(Local.isDebug) {
								System.out.println(url);
								Trace.trace("ERROR");
							}
							gotoFAIL();
						}
						else{
							// data and byteData are set on the network callback thread before
							// SUCCESS is posted, so SUCCESS can read them.
							data=body;
							byteData=body.getBytes();
							gotoSUCCESS();
						}
					}
		            else {
		            	if(response!=null)response.close();
		            	gotoFAIL();
		            }
		        }
			});
		}
		/**
		 * runOnUiThread moves the callback off the OkHttp thread, so SUCCESS and FAIL overrides
		 * can touch game and UI state.
		 */
		final void gotoSUCCESS(){
			global.activity.runOnUiThread(new Runnable(){
	        	public void run(){
	        		SUCCESS();
	        	}
	        });
		}
		final void gotoFAIL(){
			global.activity.runOnUiThread(new Runnable(){
	        	public void run(){
	        		FAIL();
	        	}
	        });
		}
		/**
		 * Prefers the raw bytes saved with the response and falls back to encoding data.
		 */
		public byte[] getData(){
			return byteData!=null?byteData:data.getBytes();
		}
		public String getString(){
			return data;
		}
		/**
		 * String.split takes a regular expression and drops trailing empty fields; for "a~b~c"
		 * with "~" position 1 gives "b", and an out-of-range position or no data gives null.
		 */
		public String getString(String _del,int position){
			String s=null;
			if(data!=null){
				String[] res=data.split(_del);
				if(res.length>position)s=res[position];
			}
			return s;
		}
		/**
		 * A missing field gives 0 through Game.intValue; a non-numeric field throws
		 * NumberFormatException.
		 */
		public int getInt(String _del,int position){
			return Game.intValue( getString(_del,position) );
		}
		public void SUCCESS(){}
		public void FAIL(){}
		public void fail(PostDataUtility pd){
			FAIL();
		}
	}
	
	/**
	 * Table of rows, each an NSArray of strings, loaded by getCSV with ";" passed as the field
	 * delimiter. The accessors give 0 or "" for a missing column or a negative column number, so a
	 * header looked up with getCulmNo can be used without checks.
	 */
	public class CsvUtil{
		public ArrayList<NSArray> arrayArray=null;
		public int getCount(){
			return arrayArray.size();
		}
		public NSArray getArray(int index){
			if(this.getCount()<=index)return null;
			return arrayArray.get(index);
		}
		/**
		 * Compares rows by identity (==), so only the very row object taken from this table
		 * matches.
		 */
		public int getIndex(NSArray line){
			for(int i=0;i<this.getCount();i++){
				if(line==arrayArray.get(i))return i;
			}
			return -1;
		}
		public NSArray getArray(int culmNo,String value){
			return getArray(culmNo,value,0);
		}
		/**
		 * Linear scan from offsetIndex comparing one column with isEqual; it returns the first
		 * match or null, so passing getIndex(result)+1 finds the next match.
		 */
		public NSArray getArray(int culmNo,String value,int offsetIndex){
			for(int i=offsetIndex;i<this.getCount();i++){
				if(isEqual(value,getString(getArray(i),culmNo)))return getArray(i);
			}
			return null;
		}
		public NSArray getArray(NSArray elementArray,String culmName,String value){
			return getArray(getCulmNo(elementArray, culmName),value,0);
		}
		/**
		 * Returns 0 when the column is beyond the row, negative, empty or not a number.
		 */
		public int getInt(NSArray line,int culmNo){
			int i=0;
			if(line.size()>culmNo){
				try{
					if(culmNo>=0)i=intValue(line.get(culmNo));
				}
				catch(NumberFormatException e){
					
				}
			}
			return i;
		}
		public int getInt(NSArray line,NSArray culmArray,String culmName){
			return getInt(line, getCulmNo(culmArray, culmName));
		}
		public float getFloat(NSArray line,int culmNo){
			float f=0;
			if(line.size()>culmNo){
				try{
					if(culmNo>=0)f=floatValue(line.get(culmNo));
				}
				catch(NumberFormatException e){
					
				}
			}
			return f;
		}
		public float getFloat(NSArray line,NSArray culmArray,String culmName){
			return getFloat(line,getCulmNo(culmArray,culmName));
		}
		public String getString(NSArray line,int culmNo){
			return line.size()>culmNo && culmNo>=0?line.get(culmNo):str("");
		}
		public String getString(NSArray line,NSArray culmArray,String culmName){
			return getString(line,getCulmNo(culmArray,culmName));
		}
		/**
		 * Gives -1 when the header lacks the name, which the column accessors turn into 0 or "".
		 */
		public int getCulmNo(NSArray line,String culmName){
			return line.indexOf(culmName);
		}
		
		/**
		 * Looks in the raw resource folder first and falls back to the assets folder, prefixing
		 * directoryPath when it is given.
		 */
		public void getCSV(String fileName,String directoryPath){
			ArrayList<String> res=util.loadTextInRawFolder(fileName);
			if(res==null){
				res=util.loadTextInAssetsFolder(directoryPath!=null?directoryPath+"/"+fileName:fileName,"csv");
			}
			arrayArray=util.getStringArrayArrayWithStringArray(res, ";");
		}
		public void getCSV(String fileName){
			getCSV(fileName,null);
		}
		public void getCSV(ArrayList<NSArray> _arrayArray){
			arrayArray=_arrayArray;
		}
	}
	
	/**
	 * Drives an x/y offset, and optionally an alpha value, along a path: animationSet pairs two
	 * AnimationData tracks for each TYPE_ constant, getPos steps them and rotates the point by
	 * angle, and alphaAniSet with getAlpha gives a blinking cycle counted in cntAlpha.
	 */
	public class AnimationController{
		public final static int TYPE_LINE=0;
		public final static int TYPE_CIRCLE=1;
		public final static int TYPE_STOP_LINE_STOP=2;
		public final static int TYPE_STOP_LINE_STOP_LINE_STOP=3;
		public final static int TYPE_V=4;
		public final static int TYPE_W=5;
		public final static int TYPE_U=6;
		public final static int TYPE_IXI=7;
		public final static int TYPE_8=8;
		public final static int TYPE_E3=9;
		public final static int TYPE_STOP_CIRCLE_STOP=10;
		public final static int TYPE_QUAD=11;
		public final static int TYPE_SETPOS=100;
		public final static int TYPE_NON=-1;
		/**
		 * One animated scalar. The first constructor builds a periodic waveform whose shape is
		 * picked by stat 0 to 3; the second builds a keyframe track (stat 4) through posNum
		 * values. moveOpe() advances one whole step, and moveOpe(float) accumulates fractional
		 * steps and blends the last two whole-step values.
		 */
		public class AnimationData{
			public float cnt=0;
			public int cnt2;
			public float speed;
			public float pow;
			public int flip=0;
			public int speed2;
			public int stat;
			public int posNum;
			public int[][] pData;
			public float cntUp=0;
			public float prevValue=0;
			public float nowValue=0;
			/**
			 * Speed, the half-period of the sine in steps, is raised to at least 2; speed2 keeps
			 * its integer part as the pause length for stat 2, and c sets the starting phase
			 * count.
			 */
			public AnimationData(float c,float s,float p,int _flip,int _stat){
				cnt=c;
				speed=s;
				pow=p;
				if(speed<=2)speed=2;
				cnt2=0;
				speed2=(int)(speed);
				stat=0;
				flip=_flip;
				stat=_stat;
			}
			/**
			 * Rows 0, 1 and 2 of pData hold positions, durations and easing powers; a null sinPow
			 * makes every segment linear.
			 */
			public AnimationData(int[] p,int[] speed,int[] sinPow,int num){
				posNum=num;
				stat=4;
				pData=new int[3][];
				for(int i=0;i<3;i++)pData[i]=new int[posNum];
				for(int i=0;i<posNum;i++)pData[0][i]=p[i];
				for(int i=0;i<posNum;i++)pData[1][i]=speed[i];
				for(int i=0;i<posNum;i++){
					if(sinPow!=null){
						pData[2][i]=sinPow[i];
					}
					else{
						pData[2][i]=0;
					}
				}
			}
			/**
			 * Only increments in (0,1] are added to cntUp; when the whole part rises, or on the
			 * first call, one step runs. The result blends prevValue and nowValue by the
			 * fractional part: prev 10, now 20 and cntUp 3.25 give 12.5. A 0 increment samples
			 * without advancing.
			 */
			public float moveOpe(float _cntUp){
				
				if(0<_cntUp && _cntUp<=1){
					
					float prevCntUp=cntUp;
					cntUp+=_cntUp;
					if((int)(cntUp)>prevCntUp || prevCntUp==0){
						this.moveOpe();
						// On the first step prevValue is set to the new value, so the first blend
						// starts from it instead of sliding in from 0.
						if(prevCntUp==0){
							prevValue=nowValue;
						}
					}
				}
				float cntPow=cntUp-(int)(cntUp);
				// flip 2 shapes the blended value v as v times sin(v*pi/(2*pow)) cubed: v equal to
				// pow stays pow, v of pow/2 becomes about 0.35 of itself, and a zero pow returns
				// 0.
				if(flip==2){
					float tmpf;
					if(pow==0){
						tmpf=0;
					}
					else {
						tmpf=sin(((prevValue*(1-cntPow)+nowValue*cntPow)*(float)(Math.PI)/(pow*2)));
					}
					return tmpf*tmpf*tmpf*(prevValue*(1-cntPow)+nowValue*cntPow);
				}
				// flip 1 folds negative values upward, returning the absolute value.
				if(flip==1 && prevValue*(1-cntPow)+nowValue*cntPow<0){
					return -(prevValue*(1-cntPow)+nowValue*cntPow);
				}
				else{
					return prevValue*(1-cntPow)+nowValue*cntPow;
				}
			}
			public float moveOpe(){
				cnt++;
				float value=0;
				// Plain sine with a half-period of speed steps and amplitude pow, so speed 20
				// makes a 40-step cycle.
				if(stat==0){
					value=sin(cnt*(float)(Math.PI)/speed)*pow;
				}
				else if(stat==1){
	    			// Speed is rounded down to even. Even half-cycles ride between 0 and pow and
	    			// odd ones between 0 and -pow; cnt2 switches when cnt+tmpf/2 is a multiple of
	    			// 2*tmpf, compared after scaling by 100 to ints. With tmpf 20 that happens at
	    			// cnt 30, 70, 110.
	    			float tmpf=(((int)speed)/2)*2;
	    			if(cnt2%2==0){
	    				value=pow/2+sin(cnt*(float)(Math.PI)/(tmpf))*pow/2;
	    			}
	    			else{
	    				value=-pow/2-sin(cnt*(float)(Math.PI)/(tmpf))*pow/2;
	    			}
	    			int tmp=(int)((cnt+tmpf/2)*100);
	    			int tmp1=(int)(2*tmpf*100);
	    			if(tmp%(tmp1)==0){
	    				cnt2++;
	    			}
				}
				else if(stat==2){
	    			// At each peak or trough (cnt mod tmpf equal to tmpf/2, e.g. cnt 10 and 30 for
	    			// tmpf 20), cnt is stepped back so the value holds for speed2 steps; once cnt2
	    			// passes speed2 it resets and the motion continues.
	    			float tmpf=(((int)speed)/2)*2;
	    			int tmp=(int)(cnt),tmp1=(int)(tmpf);
	    			value=sin(cnt*(float)(Math.PI)/(tmpf))*pow;
	    			if(tmp%(tmp1)==(tmp1/2)){
	    				cnt2++;
	    				if(cnt2>speed2){
	    					cnt2=0;
	    				}
	    				else{
	    					cnt--;
	    				}
	    			}
				}
				else if(stat==3){
	    			// The phase index (cnt+tmpf/2)/tmpf picks, by its value mod 4, a
	    			// quarter-amplitude sine around pow/4 or 3*pow/4, and the sign flips on every
	    			// fourth phase (mod 8 below 4 or not).
	    			float tmpf=(((int)speed)/2)*2;
	    			int tmp1=(int)(tmpf);
	    			int tmp=(int)(cnt+tmp1/2);
	    			float tmpf2=0;
	    			if((tmp/tmp1)%4==0){
	    				tmpf2=sin(cnt*(float)(Math.PI)/(tmpf))*pow/4+pow*1f/4;
	    			}
	    			else if((tmp/tmp1)%4==1){
	    				tmpf2=-sin(cnt*(float)(Math.PI)/(tmpf))*pow/4+pow*3f/4;
	    			}
	    			else if((tmp/tmp1)%4==2){
	    				tmpf2=-sin(cnt*(float)(Math.PI)/(tmpf))*pow/4+pow*3f/4;
	    			}
	    			else if((tmp/tmp1)%4==3){
	    				tmpf2=sin(cnt*(float)(Math.PI)/(tmpf))*pow/4+pow*1f/4;
	    			}
	    			if((tmp/tmp1)%8<4){
	    				value=tmpf2;
	    			}
	    			else{
	    				value=-tmpf2;
	    			}
				}
				else if(stat==4){
					// Keyframe mode: the duration of the segment leaving position i is read from
					// entry i+1, and cnt wraps once by the total duration. Positions {0,100} with
					// durations {10,10} give 50 at cnt 5; a positive power eases with sinDecele
					// and a negative one with sinAccele, at power/100.
					if(posNum<=0)return 0;
					// With no keyframes it returns 0 without touching prevValue or nowValue.
					int _cnt=0;
					for(int i=0;i<posNum;i++)_cnt+=pData[1][i];
					if(cnt>=(float)_cnt)cnt-=_cnt;
					_cnt=0;
					for(int i=0;i<posNum;i++){
						int thisTime=pData[1][(i+1)%(posNum)];
						_cnt+=thisTime;
						if(cnt<=_cnt){
							float ratio=(thisTime-(_cnt-cnt))*1f/thisTime;
							if(pData[2][i]>0)ratio=sinDecele(thisTime-(_cnt-cnt),thisTime,pData[2][i]*0.01f);
							if(pData[2][i]<0)ratio=sinAccele(thisTime-(_cnt-cnt),thisTime,-pData[2][i]*0.01f);
							value=pData[0][(i+1)%(posNum)]*ratio+pData[0][i]*(1-ratio);
							break;
						}
					}
				}
				prevValue=nowValue;
				nowValue=value;
				return value;
			}
		}
		public AnimationData xAni=null;
		public AnimationData yAni=null;
		public AnimationData aAni=null;
		public float xPow;
		public float yPow;
		public float speed;
		public float angle=0;
		public float angleHoji=0;
		public float advanceCntHoji=0;
		/**
		 * Returns 0 when no x track exists, as after an unknown animation type.
		 */
		public float getX(float _cntUp){
			if(xAni!=null){
				return xAni.moveOpe(_cntUp);
			}
			return 0;
		}
		public float getY(float _cntUp){
			if(yAni!=null){
				return yAni.moveOpe(_cntUp);
			}
			return 0;
		}
		float cntAlpha;
		
		/**
		 * Steps the tracks in slices of at most 1: 2.5 runs as 1, 1, 0.5, and only the last point
		 * is returned. cntAlpha gets the whole amount for getAlpha. A value of 0 or less runs one
		 * pass that samples without advancing.
		 */
		public Global.CGPoint getPos(float _cntUp){
			cntAlpha+=_cntUp;
			Global.CGPoint p;
			do{
				float value=_cntUp;
				if(value>1)value=1;
				p=Global.CGPointMake(getX(value),getY(value));
				if(aAni!=null){
					aAni.moveOpe(value);
				}
				// Rotates the point by angle radians through polar form: (10,0) with angle pi/2
				// becomes about (0,10).
				float w=angle+(float)(Math.atan2(p.y, p.x));
				float len=(float)(Math.sqrt(p.x*p.x+p.y*p.y));
				p.x=len*(float)(Math.cos(w));
				p.y=len*(float)(Math.sin(w));
				_cntUp-=1;
			}while(_cntUp>0);
			return p;
		}
		/**
		 * Same slicing as getPos without computing a position, so tracks and the alpha count move
		 * forward without drawing.
		 */
		public void advanceCnt(float _cntUp){
			advanceCntHoji+=_cntUp;
			cntAlpha+=_cntUp;
			while(_cntUp>0){
				float up;
				if(_cntUp>=1)up=1;
				else up=_cntUp;
				
				if(xAni!=null){
					xAni.moveOpe(up);
				}
				if(yAni!=null){
					yAni.moveOpe(up);
				}
				if(aAni!=null){
					aAni.moveOpe(up);
				}
				_cntUp-=up;
			}
		}
		public int animeStat;
		void animationInit(){
			animationSet(TYPE_NON,1,1,1,0,0,0);
		}
		/**
		 * Rebuilds the tracks from the stored parameters; keyframe mode (100) reuses each track's
		 * pData rows, while other modes also restore cntAlpha to the alpha start offset.
		 */
		void animationReset(){
			if(animeStat==100){
				animationSet(xAni.posNum,xAni.pData[1],xAni.pData[0],yAni.pData[0],aAni.pData[0],xAni.pData[2],yAni.pData[2],aAni.pData[2]);
			}
			else{
				animationSet(animeStat,xPow,yPow,speed,angle,xFlip,yFlip);
				cntAlpha=startOffsetTime;
			}
		}
		/**
		 * All three keyframe tracks share one duration list; pow, speed and angle are zeroed, so
		 * the rotation in getPos leaves the point unchanged.
		 */
		void animationSet(int num,int[] _speed,int[] x,int[] y,int[] alpha,int[] xSinP,int[] ySinP,int[] alphaSinP){
			animeStat=TYPE_SETPOS;
			yPow=0;
			xPow=0;
			speed=0;
			angle=0;
			angleHoji=0;
			advanceCntHoji=0;
			xAni=new AnimationData(x,_speed,xSinP,num);
			yAni=new AnimationData(y,_speed,ySinP,num);
			aAni=new AnimationData(alpha,_speed,alphaSinP,num);
		}
		public int xFlip;
		public int yFlip;
		/**
		 * A speed of 0 becomes 2, then speed is rounded down to even: 7 becomes 6, and 1 becomes
		 * 0, which AnimationData raises to 2.
		 */
		public void animationSet(int _animeStat,float _xPow,float _yPow,float _speed,float _angle,int _xFlip,int _yFlip){
			float f=_speed!=0?_speed:2f;
			animeStat=_animeStat;
			xPow=_xPow;
			yPow=_yPow;
			speed=f;
			angle=_angle;
			angleHoji=angle;
			advanceCntHoji=0;
			xFlip=_xFlip;
			yFlip=_yFlip;
			speed=(int)(speed/2)*2;
			
			if(animeStat==TYPE_LINE){
				// y has amplitude 0, so the motion runs along x only until angle rotates it.
				xAni=new AnimationData(0,speed,xPow,xFlip,0);
				yAni=new AnimationData(0,speed,(float)0,yFlip,0);
			}
			else if(animeStat==TYPE_CIRCLE){
				// A start count of speed/2 is a quarter of the 2*speed cycle, so y runs as a
				// cosine against x's sine and traces an ellipse with radii xPow and yPow.
				xAni=new AnimationData(0,speed,xPow,xFlip,0);
				yAni=new AnimationData(speed/2,speed,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_STOP_LINE_STOP){
				xAni=new AnimationData(0,speed,xPow,xFlip,2);
				yAni=new AnimationData(0,speed,yPow,yFlip,2);
			}
			else if(animeStat==TYPE_STOP_LINE_STOP_LINE_STOP){
				xAni=new AnimationData(0,speed,xPow,xFlip,1);
				yAni=new AnimationData(0,speed,yPow,yFlip,1);
			}
			else if(animeStat==TYPE_V){
				xAni=new AnimationData(0,speed,xPow,xFlip,1);
				yAni=new AnimationData(0,speed,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_W){
				xAni=new AnimationData(0,speed,xPow,xFlip,3);
				yAni=new AnimationData(0,speed,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_U){
				xAni=new AnimationData(0,speed,xPow,xFlip,2);
				yAni=new AnimationData(speed/2,speed,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_IXI){
				xAni=new AnimationData(0,speed,xPow,xFlip,2);
				yAni=new AnimationData(0,speed,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_8){
				// y uses twice the half-period, so it runs at half of x's frequency.
				xAni=new AnimationData(0,speed,xPow,xFlip,0);
				yAni=new AnimationData(0,speed*2,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_E3){
				xAni=new AnimationData(0,speed,xPow,xFlip,1);
				yAni=new AnimationData(0,speed*2,yPow,yFlip,0);
			}
			else if(animeStat==TYPE_STOP_CIRCLE_STOP){
				xAni=new AnimationData(0,speed,xPow,xFlip,2);
				yAni=new AnimationData(speed/2,speed,yPow,yFlip,1);
			}
			else if(animeStat==TYPE_QUAD){
				xAni=new AnimationData(0,speed,xPow,xFlip,1);
				yAni=new AnimationData(speed,speed,yPow,yFlip,1);
			}
			else {
				// An unknown type, including TYPE_NON, clears both tracks so getX and getY return
				// 0.
				xAni=null;
				yAni=null;
			}
		}
		
		int visibleTime;
		int invisibleTime;
		int fadeTime;
		int startOffsetTime;
		/**
		 * The cycle is visible, fade out, invisible, fade in; fadeTime is split in half between
		 * the two fades.
		 */
		void alphaAniSet(int _visibleTime,int _invisibleTime,int _fadeTime,int _startOffsetTime){
			startOffsetTime=_startOffsetTime;
			cntAlpha=_startOffsetTime;
			visibleTime=_visibleTime;
			invisibleTime=_invisibleTime;
			fadeTime=_fadeTime;
		}
		/**
		 * A keyframe alpha track (0 to 255) is sampled without advancing and divided by 255;
		 * otherwise visibleTime 0 means fully visible. Visible 60, invisible 20 and fade 20 make a
		 * 100-count cycle, where count 65 gives 1-5/10 = 0.5.
		 */
		float getAlpha(){
			if(aAni!=null){
				return aAni.moveOpe(0)/255f;
			}
			if(visibleTime==0)return 1;
			float _fadeTime=fadeTime*0.5f;
			while(cntAlpha>=visibleTime+_fadeTime+invisibleTime+_fadeTime){
				cntAlpha-=visibleTime+_fadeTime+invisibleTime+_fadeTime;
			}
			if(cntAlpha<visibleTime){
				return 1;
			}
			else if(cntAlpha<visibleTime+_fadeTime){
				return 1-(cntAlpha*1f-visibleTime)/_fadeTime;
			}
			else if(cntAlpha<visibleTime+_fadeTime+invisibleTime){
				return 0;
			}
			else if(cntAlpha<visibleTime+_fadeTime+invisibleTime+_fadeTime){
				return (cntAlpha*1f-visibleTime-_fadeTime-invisibleTime)/_fadeTime;
			}
			return 1;
		}
	}
	
	/**
	 * Scratch quad filled by drawImageCenter and drawSplashImgCenter; its contents hold only until
	 * the next call that uses it.
	 */
	private float[] _vertex=new float[4*2];
	
	/**
	 * Scroll state for one axis: setScroll handles free scrolling with momentum, setPageScroll
	 * snaps to pages of fixed length, and checkCollision keeps value inside the visible range or
	 * wraps it in loop mode. value is the offset added to the content position.
	 */
	public class FlickScroll{
		private float valueHoji=0;
		private float pagePow=0;
		private int dir=0;
		private int pageCnt=-1;
		private int pageNo=0;private int pageNum=0;
		private int nextPageNo=0;
		private boolean isPageFlickRelease=true;
		private boolean isPageEnd=false;
		public float value=0;
		public float normalPow=0;
		public boolean isAllowScroll=true;
		public boolean isAllowPageScroll=true;
		public boolean isLoopScroll=false;
		
		
		
		/**
		 * While touching, the speed is this frame's drag and dir its sign; after release the speed
		 * is multiplied by lostPow each frame and drops to 0 below 0.5. A speed of 10 with 0.8
		 * reaches 0 on the 14th released frame.
		 */
		public void setScroll(float _pow,float lostPow,boolean isTouch){
			if(isTouch){
				normalPow=_pow;
				if(normalPow>0)dir=1;
				else if(normalPow<0)dir=-1;
			}
			else{
				normalPow*=lostPow;
				if(normalPow<0.5f && normalPow>-0.5f){
					dir=0;
					normalPow=0;
				}
			}
			value+=normalPow;
		}
		/**
		 * While a page change runs (pageCnt 0 or more), value eases from valueHoji to
		 * -nextPageNo*len over frame frames with sinDecele. Drag amounts add up in pagePow, and
		 * enough drag during a touch starts a change to the neighbouring page.
		 */
		void setPageScroll(float pageSize,float _pow,float len,int frame,int sinPow,boolean isTouch){
			if(!isTouch){
				normalPow*=0.8f;
				if(normalPow<0.5f && normalPow>-0.5f){
					normalPow=0;
				}
			}
			if(pageCnt>=0){
				float ratio=sinDecele(++pageCnt,frame,sinPow);
				value=valueHoji*(1-ratio)+nextPageNo*-(len)*ratio;
				if(pageCnt>=frame){
					pageCnt=-1;
				}
			}
			else{
				// With no drag this frame and no change running, the page state resets and the
				// next drag may start a change again.
				if(_pow==0){
					dir=0;
					pagePow=0;
					pageCnt=-1;
					nextPageNo=-1;
					isPageFlickRelease=true;
				}
			}
			// pagePow restarts when the drag reverses, so only travel in one direction counts
			// toward the threshold.
			if(pagePow>0 && _pow<0){
				pagePow=0;
			}
			if(pagePow<0 && _pow>0){
				pagePow=0;
			}
			pagePow+=_pow;
			// The accumulated drag must exceed a tenth of the page length: with len 320 that is 32
			// units.
			if( (pageCnt==-1 || pageCnt>frame/2 || isPageFlickRelease)
					&& ( pagePow*pagePow>len/10*len/10 ) && isTouch){
				// No change starts past the first or last page, or toward a page that is already
				// the target.
				if( (pageNo==0 && pagePow>0)
					|| (pageNum==pageNo+1 && pagePow<0)
					|| (pagePow<0 && pageNo==nextPageNo-1)
					|| (pagePow>0 && pageNo==nextPageNo+1) ){
					return;
				}
				else{
					valueHoji=value;
					pageCnt=0;dir=1;
					if(pagePow<0)dir=-1;
					// A positive drag (dir 1) moves to the previous page, because page n sits at
					// value -n*len.
					nextPageNo=pageNo-dir;
					pagePow=0;
					isPageEnd=false;
					isPageFlickRelease=false;
				}
			}
			// Whole pages that fit: pageSize 1000 with len 320 gives 3.
			pageNum=(int)(pageSize/len);
			// Rounds -value/len to the nearest page: with len 320, value -500 gives (500+160)/320
			// = 2.06, so page 2.
			pageNo=(int)((-value+len/2)/len);
		}
		public int getDir(){
			return dir;
		}
		/**
		 * Normal mode counts as moving above 2 units per frame (squared speed over 4); page mode
		 * while a change is past its first frame.
		 */
		public boolean isMoving(boolean isNormalScroll){
			if( (isNormalScroll && normalPow*normalPow>4) || (!isNormalScroll && pageCnt>0) ){
				return true;
			}
			else return false;
		}
		/**
		 * p and size give the content position and extent, startP and endP the visible range. In
		 * loop mode value wraps by size. Otherwise, past an edge a touch is resisted by taking
		 * back 0.8 of this frame's movement, while a release pulls the overshoot back each frame
		 * and cancels momentum.
		 */
		void checkCollision(float p,float size,float startP,float endP,boolean isTouch,float touchPow,float movePow,boolean isNormalScroll){
			if(isLoopScroll){
				if(endP-startP<value){
					value=-(size-(endP-startP));
				}
				if(size<-value){
					value+=size;
				}
			}
			else{
				boolean isBack=false;
				//トップorラスト
				if(isPageEnd){
					dir=0;
				}
				if(dir>0){
					if(startP<=value+p){
						isBack=true;
						dir=0;
						pageCnt=-1;
					}
				}
				else if(dir<0){
					if(p+size+value<=endP){
						isBack=true;
						dir=0;
						pageCnt=-1;
					}
				}
				else if(value>0){
					// Released past the start edge, the overshoot halves each frame: 40, 20, 10.
					if(startP<=value+p){
						isBack=true;
						if(!isTouch)value/=2;
					}
				}
				else if(value<0){
					// max is the value at which the content's far edge meets endP; on release
					// value moves halfway toward it each frame.
					float max=endP-(p+size);
					if(p+size+value<=endP){
						isBack=true;
						if(!isTouch)value=max/2+value/2;
					}
				}
				if(isBack && isTouch){
					value-=0.8f*movePow;
				}
				if(isBack && !isTouch){
					normalPow=0;
				}
				// In page mode, a drag outward on the first or last page with no change running
				// falls back to momentum scrolling with the same edge resistance, by calling
				// setScroll and running this check again in normal mode.
				if(!isNormalScroll){
					if(!isBack || !isTouch)isPageEnd=false;
					if(isPageEnd
						|| (pageNo==0 && touchPow>0 && pageCnt==-1)
						|| (pageNum==pageNo+1 && touchPow<0 && pageCnt==-1) ){
						isPageEnd=true;
						float v=value;
						setScroll(touchPow,0.8f,isTouch);
						checkCollision(p,size,startP,endP,isTouch,touchPow,value-v,true);
					}
				}
			}
		}
	}
	
	/**
	 * One scrollable panel: rect in layout coordinates, its own vertical scroll, optional buttons
	 * and touch flags; typeID identifies it in FlickSystem lookups, and marginBottom raises the
	 * lower scroll bound.
	 */
	public class FlickContents{
		public int typeID;
		public RectPos rect;
		public ImageButton[] button;
		public FlickScroll yScroll=new FlickScroll();
		public float marginTop=0;
		public float marginBottom=50;
		public boolean isTouch=false;
		public boolean isAllowTouch=true;
		public boolean isVisible=true;
		public int buttonNum=0;
		public FlickContents(){}
		public FlickContents(RectPos _rect){
			rect=_rect;
		}
		/**
		 * rectList must hold at least _buttonNum entries; each button keeps the RectPos it is
		 * given as its tapRect.
		 */
		public void initButton(int _buttonNum,RectPos[] rectList){
			buttonNum=_buttonNum;
			button=new ImageButton[buttonNum];
			for(int i=0;i<buttonNum;i++){
				button[i]=new ImageButton(rectList[i]);
			}
		}
	}
	
	/**
	 * Panels share one horizontal scroll, xScroll, and each scrolls vertically on its own. Each
	 * frame the caller runs setScroll or setPageScroll and judgeTouch. In drag-and-drop mode,
	 * buttons of the panel at dragCNo are placed onto buttons of the panel at dropCNo, and the
	 * pairs are kept in dropSakiNo and dragMotoNo.
	 */
	public class FlickSystem{
		public FlickContents[] contents;
		private boolean isMove=false;
		public RectPos rect;
		public int contentsNum=0;
		public boolean[] isAllowScrollX;
		public boolean isAllowTouch=true;
		
		
		/**
		 * The total width reaches the right edge of the farthest visible panel, and the rect spans
		 * the screen height plus the gap on both sides.
		 */
		public void initRect(){
			int maxX=0;
			for(int i=0;i<contentsNum;i++){
				if(contents[i].isVisible && maxX<contents[i].rect.x+contents[i].rect.w)maxX=(int)(contents[i].rect.x+contents[i].rect.w);
			}
			rect=Game.this.rectPosMake(
				-Global.gapRetina4X,
				-Global.gapRetina4Y,
				maxX+Global.gapRetina4X,
				Global.windowSizeY+Global.gapRetina4Y*2f
			) ;
		}
		/**
		 * Reads the shared touch state; a cntTouch above 0 counts as touching.
		 */
		public void setScroll(float lostPow){
			setScroll(Global.touch.flickPowX,Global.touch.flickPowY,lostPow,Global.touch.cntTouch>0);
		}
		/**
		 * Screen position of the dragged button before scrolling, used to move the drag start with
		 * the panel.
		 */
		private float dragNoXHoji;
		private float dragNoYHoji;
		public FlickScroll xScroll=new FlickScroll();
		private float dragStartX;
		private float dragStartY;
		private float dragStartXHoji;private float dragStartYHoji;
		private float dragX;
		private float dragY;
		/**
		 * Panel indices set by setDragAndDrop, -1 before. cntDrag counts drag frames and runs from
		 * -5 up to 0 during the snap-back; cntLag and lagNo drive a five-frame slowdown as a panel
		 * crosses the screen centre.
		 */
		private int dragCNo=-1;
		private int dropCNo=-1;
		public int dragNo=-1;
		public int dropNo=-1;
		public int cntDrag=0;
		public int cntLag=-1;
		public int lagNo=-1;
		public void setScroll(float xPow,float yPow,float lostPow,boolean isTouch){
			// Only the dominant axis scrolls: (5,-3) becomes (5,0), and a tie keeps y.
			if(xPow*xPow>yPow*yPow)yPow=0; else xPow=0;
			// During an active drag the touch counts as released, friction grows by 0.8, and the
			// dragged button's position is saved; the matching shift at the end moves dragStart
			// with the button, so the dragged image stays put on screen.
			if(cntDrag>1){
				isTouch=false;
				lostPow*=0.8f;
				dragNoXHoji=this.getRect(dragCNo,dragNo).x;
				dragNoYHoji=this.getRect(dragCNo,dragNo).y;
			}
			if(xScroll.isAllowScroll){
				float v=xScroll.value;
				xScroll.setScroll(xPow,lostPow,isTouch && isAllowTouch);
				// After release, a panel whose centre lies within twice this frame's scroll
				// distance of the screen centre starts the five-frame slowdown, unless it is
				// already the one running.
				if(!isTouch){
					for(int i=0;i<contentsNum;i++){
						if(util.distance(contents[i].rect.x+v+contents[i].rect.w/2, 0,
							Global.windowSizeX/2f,0
							)<=util.distance(xScroll.value, 0, v,0)*2
							){
							if(lagNo!=i){
								lagNo=i;
								cntLag=0;
							}
						}
					}
		    		// Takes back part of this frame's motion: ratio is 0.6 plus 0.4 times the
		    		// speed over 200, capped at 0.8, and is tapered on the first and last frames.
		    		// At cntLag 2 the sine term is 1, so up to 80 percent of the motion is
		    		// removed.
		    		if(cntLag>=0){
		    			float ratio=0.6f+0.4f*sqrt((xScroll.value-v)*(xScroll.value-v))/200;
		    			if(ratio>0.8f)ratio=0.8f;
		    			if(cntLag<2)ratio*=0.1f+0.9f*sinAccele(cntLag,2,0);
		    			if(cntLag>2)ratio*=0.1f+0.9f*sinAccele(4-cntLag,2,0);
		    			
		    			xScroll.value-=(xScroll.value-v)*pow(sin((cntLag+1)*(float)(Math.PI)/6),3)*ratio;
		    			cntLag++;
		    			if(cntLag==5)cntLag=-1;
		    		}
				}
				else{
					// While touching, the slowdown is cancelled and lagNo records a panel centred
					// within 30 units of the screen centre.
					cntLag=-1;lagNo=-1;
					for(int i=0;i<contentsNum;i++){
						if(util.distance(contents[i].rect.x+v+contents[i].rect.w/2, 0,
								Global.windowSizeX/2f,0
								)<=30
							){
							lagNo=i;
						}
					}
				}
				xScroll.checkCollision(rect.x,rect.w,-Global.gapRetina4X,Global.windowSizeX+Global.gapRetina4X,isTouch,xPow,xScroll.value-v,true);
			}
			// A panel scrolls under the finger only if judgeTouch marked it touched and it is
			// visible; otherwise its momentum keeps decaying.
			for(int i=0;i<contentsNum;i++){
				if(contents[i].yScroll.isAllowScroll){
					float v=contents[i].yScroll.value;
					contents[i].yScroll.setScroll(yPow,lostPow,contents[i].isVisible && contents[i].isTouch && isTouch && isAllowTouch);
					contents[i].yScroll.checkCollision(contents[i].rect.y,contents[i].rect.h,
						-Global.gapRetina4Y+contents[i].marginTop,Global.windowSizeY+Global.gapRetina4Y-contents[i].marginBottom,
						isTouch,yPow,contents[i].yScroll.value-v,true);
				}
			}
			if(cntDrag>1){
				dragStartX+=this.getRect(dragCNo,dragNo).x-dragNoXHoji;
				dragStartY+=this.getRect(dragCNo,dragNo).y-dragNoYHoji;
			}
		}
		public void setPageScroll(float len,int frame,int sinPow){
			setPageScroll(Global.touch.flickPowX,Global.touch.flickPowY,len,frame,sinPow,Global.touch.cntTouch>0);
		}
		/**
		 * Same dominant-axis rule; while a page change runs, every button touch is reset so a
		 * swipe does not also press a button.
		 */
		public void setPageScroll(float xPow,float yPow,float len,int frame,int sinPow,boolean isTouch){
			if(xPow*xPow>yPow*yPow)yPow=0; else xPow=0;
			
			if(xScroll.isAllowPageScroll){
				xScroll.setPageScroll(rect.w,xPow,len,frame,sinPow,isTouch && isAllowTouch);
				xScroll.checkCollision(rect.x,rect.w,-Global.gapRetina4X,Global.windowSizeX+Global.gapRetina4X,isTouch,xPow,0,false);
				if(xScroll.isMoving(false)){
					resetTouch();
				}
			}
			for(int i=0;i<contentsNum;i++){
				if(contents[i].yScroll.isAllowPageScroll){
					contents[i].yScroll.setPageScroll(contents[i].rect.h,yPow,len,frame,sinPow,isTouch && contents[i].isVisible && contents[i].isTouch && isAllowTouch);
					contents[i].yScroll.checkCollision(contents[i].rect.y,contents[i].rect.h,
							-Global.gapRetina4Y+contents[i].marginTop,Global.windowSizeY+Global.gapRetina4Y-contents[i].marginBottom,
							isTouch,yPow,0,false);
				}
			}
		}
		/**
		 * Every panel starts with horizontal scrolling allowed; initRect then sizes the combined
		 * area.
		 */
		public void init(int _contentsNum,RectPos[] rectList){
			contentsNum=_contentsNum;
			contents=new FlickContents[contentsNum];
			isAllowScrollX=new boolean[contentsNum];
			for(int i=0;i<contentsNum;i++){
				contents[i]=new FlickContents(rectList[i]);
				isAllowScrollX[i]=true;
			}
			initRect();
		}
		/**
		 * cnt -1 makes judgeTap report stat 0 for as long as the finger stays on the button, so a
		 * touch caught in a scroll cannot press it until the finger leaves or lifts.
		 */
		public void resetTouch(){
			for(int i=0;i<contentsNum;i++){
				contents[i].isTouch=false;
				for(int j=0;j<contents[i].buttonNum;j++){
					contents[i].button[j].stat=0;
					contents[i].button[j].cnt=-1;
				}
			}
		}
		public void setTypeID(int contentsNo,int typeID){
			if(contentsNo<contentsNum)contents[contentsNo].typeID=typeID;
		}
		/**
		 * Returns the first matching panel, or 0 when none matches, which looks the same as panel
		 * 0.
		 */
		public int getContentsNo(int typeID){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					return i;
				}
			}
			return 0;
		}
		public void setAllowScrollX(boolean isAllow){
			xScroll.isAllowScroll=isAllow;
		}
		/**
		 * Panels set to false stay fixed horizontally while the others scroll, in both getRect and
		 * judgeTouch.
		 */
		public void setAllowScrollX(int typeID, boolean isAllow){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					isAllowScrollX[i]=isAllow;
				}
			}
		}
		public void setAllowPageScrollX(boolean isAllow){
			xScroll.isAllowPageScroll=isAllow;
		}
		public void setAllowScrollY(int typeID, boolean isAllow){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					contents[i].yScroll.isAllowScroll=isAllow;
				}
			}
		}
		public void setAllowPageScrollY(int typeID, boolean isAllow){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					contents[i].yScroll.isAllowPageScroll=isAllow;
				}
			}
		}
		public void setAllowTouch(boolean isAllow){
			isAllowTouch=isAllow;
			if(!isAllowTouch){
				this.resetTouch();
			}
		}
		public void setAllowTouch(int typeID, boolean isAllow){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					contents[i].isAllowTouch=isAllow;
				}
			}
		}
		/**
		 * Recomputes the overall rect, because its width depends on which panels are visible.
		 */
		public void setVisible(int typeID, boolean isVisible){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==typeID){
					contents[i].isVisible=isVisible;
				}
			}
			initRect();
		}
		public void setLoopScrollX(boolean is){
			xScroll.isLoopScroll=is;
		}
		/**
		 * Changes the button's stored RectPos in place by the given deltas.
		 */
		public void addRectValue(int contentsNo,int buttonNo,float x,float y,float w,float h){
			contents[contentsNo].button[buttonNo].tapRect.x+=x;
			contents[contentsNo].button[buttonNo].tapRect.y+=y;
			contents[contentsNo].button[buttonNo].tapRect.w+=w;
			contents[contentsNo].button[buttonNo].tapRect.h+=h;
		}
		/**
		 * Screen-space rect, made new on each call: layout position plus the horizontal and the
		 * panel's vertical offset.
		 */
		public RectPos getRect(int contentsNo){
			RectPos rect=contents[contentsNo].rect;
			float x=rect.x+xScroll.value;
			float y=rect.y+contents[contentsNo].yScroll.value;
			float w=rect.w;
			float h=rect.h;
			if(!isAllowScrollX[contentsNo])x=rect.x;
			return Game.this.rectPosMake(x,y,w,h);
		}
		/**
		 * In loop mode a button beyond one screen edge is moved by the panel extent to the other
		 * side: width 1000 and windowSizeX 320 with no gap turn bx 1100 into 100.
		 */
		public RectPos getRect(int contentsNo,int buttonNo){
			RectPos rect=this.getRect(contentsNo);
			RectPos tapRect=contents[contentsNo].button[buttonNo].tapRect;
			float bx=rect.x+tapRect.x;
			float by=rect.y+tapRect.y;
			float bw=tapRect.w;
			float bh=tapRect.h;
			
			if(xScroll.isLoopScroll){
				if(bx>Global.windowSizeX+Global.gapRetina4X)bx-=rect.w;
				if(bx+bw<-Global.gapRetina4X)bx+=rect.w;
			}
			if(contents[contentsNo].yScroll.isLoopScroll){
				if(by>Global.windowSizeY+Global.gapRetina4Y)by-=rect.h;
				if(by+bh<-Global.gapRetina4Y)by+=rect.h;
			}
			return Game.this.rectPosMake(bx,by,bw,bh);
		}
		public void judgeTouch(){
			this.judgeTouch(Global.touch.cntTouch,Global.touch.x,Global.touch.y);
		}
		void judgeTouch(int touchCnt,float x,float y){
			// While a drag is active every frame goes to drop instead of button testing.
			if(dragNo>=0){
				this.drop(touchCnt, x, y);
				return;
			}
			// Without a touch the point is moved far off screen, so each button sees a miss and
			// can report its release.
			if(touchCnt<=0){
				x=-9999;
				y=-9999;
			}
			if(!isAllowTouch)return;
			for(int i=0;i<contentsNum;i++){
				if(contents[i].isAllowTouch && contents[i].isVisible){
					float cx=contents[i].rect.x+xScroll.value;
					if(!isAllowScrollX[i])cx=contents[i].rect.x;
					float cy=contents[i].rect.y+contents[i].yScroll.value;
					contents[i].isTouch=judge.point_box(x,y,
						cx,cy,
						contents[i].rect.w,contents[i].rect.h
					);
					for(int j=0;j<contents[i].buttonNum;j++){
						// Buttons already placed on a drop slot are not tested here.
						if(contents[i].button[j].dropSakiNo<0){
							float _cx=cx;
							if(xScroll.isLoopScroll){
								if(contents[i].button[j].tapRect.x+_cx
									+contents[i].button[j].tapRect.w< -Global.gapRetina4X){
									_cx+=contents[i].rect.w;
								}
								if(contents[i].button[j].tapRect.x+_cx> Global.windowSizeX+Global.gapRetina4X){
									_cx-=contents[i].rect.w;
								}
							}
							// Buttons are tested in panel-local coordinates, applying the same
							// loop wrap as getRect.
							contents[i].button[j].judgeTap(touchCnt, (int)(x-_cx),(int)(y-cy));
							// A drag that starts ends this pass, so no other button sees this
							// touch.
							if(this.isDrag(touchCnt, x, y,i,j))return;
							// A release after the content scrolled is cancelled, so a scroll does
							// not count as a tap.
							if(contents[i].button[j].stat==3 && isMove){
								contents[i].button[j].stat=0;
							}
						}
					}
					
					if(!isMove){
						if(contents[i].yScroll.isMoving(true) || contents[i].yScroll.isMoving(false)
							|| xScroll.isMoving(true)|| xScroll.isMoving(false)){
							isMove=true;
						}
					}
				}
				else{
					contents[i].isTouch=false;
					for(int j=0;j<contents[i].buttonNum;j++){
						contents[i].button[j].stat=0;
					}
				}
			}
			// isMove latches once any scroll moves during a touch and clears only when the finger
			// lifts.
			if(touchCnt<=0)isMove=false;
		}
		/**
		 * When several panels share a typeID, the last one wins.
		 */
		public void setDragAndDrop(int dragTypeID,int dropTypeID){
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==dragTypeID){
					dragCNo=i;
				}
			}
			for(int i=0;i<contentsNum;i++){
				if(contents[i].typeID==dropTypeID){
					dropCNo=i;
				}
			}
		}
		/**
		 * Clears every pairing and re-enables dragging and dropping; setDragAndDrop must run
		 * first, since dragCNo and dropCNo index contents.
		 */
		public void resetDragData(){
			for(int i=0;i<contentsNum;i++){
				for(int j=0;j<contents[i].buttonNum;j++){
					ImageButton button=contents[i].button[j];
					contents[i].button[j].dropSakiNo=-1;
					button.dragMotoNo=-1;
				}
			}
			for(int i=0;i<contents[dragCNo].buttonNum;i++)contents[dragCNo].button[i].isAllowDrag=true;
			for(int i=0;i<contents[dropCNo].buttonNum;i++)contents[dropCNo].button[i].isAllowDrop=true; 
		}
		public void setDragData(int dragButtonNo,int dropButtonNo){
			contents[dragCNo].button[dragButtonNo].dropSakiNo=dropButtonNo;
			contents[dropCNo].button[dropButtonNo].dragMotoNo=dragButtonNo;
		}
		/**
		 * Snaps to the nearest drop slot within range; otherwise the source button's rect is moved
		 * by the finger's offset.
		 */
		public RectPos getDragRect(){
			RectPos rect;
			if(dropNo>=0){
				rect=this.getRect(dropCNo,dropNo);
			}
			else{
				rect=this.getRect(dragCNo,dragNo);
				rect.x+=dragX;
				rect.y+=dragY;
			}
			return rect;
		}
		public int getDropSakiNo(int dragMotoButtonNo){
			return contents[dragCNo].button[dragMotoButtonNo].dropSakiNo;
		}
		public RectPos getDropSakiRect(int dragMotoButtonNo){
			return this.getRect(dropCNo, contents[dragCNo].button[dragMotoButtonNo].dropSakiNo);
		}
		public int getDragMotoNo(int dropSakiButtonNo){
			return contents[dropCNo].button[dropSakiButtonNo].dragMotoNo;
		}
		public RectPos getDragMotoRect(int dropSakiButtonNo){
			return this.getRect(dragCNo, contents[dropCNo].button[dropSakiButtonNo].dragMotoNo);
		}
		public void setAllowDrag(int buttonNo,boolean isAllow){
			contents[dragCNo].button[buttonNo].isAllowDrag=isAllow;
		}
		public void setAllowDrop(int buttonNo,boolean isAllow){
			contents[dropCNo].button[buttonNo].isAllowDrop=isAllow;
		}
		public boolean isDrag(int touchCnt,float x,float y,int i,int j){
			// A drag starts when a draggable button is held into a second frame (stat 2).
			if(contents[i].button[j].isAllowDrag && contents[i].button[j].stat==2){
				// Pressing a filled drop slot picks up the button placed there; the start point
				// makes the picked rect appear centred on the slot under the finger, and cntDrag 4
				// skips the direction test.
				if(i==dropCNo && contents[i].button[j].dragMotoNo>=0){
					RectPos dRect=this.getRect(dragCNo, contents[i].button[j].dragMotoNo);
					RectPos rect=this.getRect(i,j);
					dragNo=contents[i].button[j].dragMotoNo;
					dragStartX=dRect.x+(dRect.w-rect.w)/2+(x-rect.x);
					dragX=x-dragStartX;
					dragStartY=dRect.y+(dRect.h-rect.h)/2+(y-rect.y);
					dragY=y-dragStartY;
					cntDrag=4;
				}
				else{
					if(i!=dragCNo)return false;
					dragNo=j;
					dragStartX=x;
					dragStartY=y;
					dragY=0;
					dragX=0;			
				}
				dragStartXHoji=x;
				dragStartYHoji=y;
				// drop runs at once, so the first drag frame is handled in the same pass.
				drop(touchCnt,x,y);
				return true;
			}
			return false;
		}
		public void drop(int touchCnt,float x,float y){
			// A new touch during the snap-back cancels the drag.
			if(touchCnt>0 && cntDrag<0){
				dragNo=-1;
				cntDrag=0;
				return;
			}
			cntDrag++;
			if(touchCnt>0){
				// On the first drag frame, motion away from the drop panel across the scroll axis,
				// or a move under 20 units that mostly follows the scroll axis, counts as a
				// scroll; cntDrag then falls back to 0 and the test repeats next frame.
				if(cntDrag==1){
					boolean isFlick=false;
					if(xScroll.isAllowScroll && (getRect(dragCNo,dragNo).y>getRect(dropCNo,0).y)==(y>dragStartY))isFlick=true;
					if(!xScroll.isAllowScroll && (getRect(dragCNo,dragNo).x>getRect(dropCNo,0).x)==(x>dragStartX))isFlick=true;
					int dragLength=(int)(util.distance(dragStartXHoji,dragStartYHoji,x,y));
					if(dragLength<20 && xScroll.isAllowScroll && (util.distance(0, dragStartY, 0, y)<10 || util.distance(0, dragStartY, 0, y)<util.distance(0, dragStartX, 0, x))){
						isFlick=true;
					}
					if(dragLength<20 && !xScroll.isAllowScroll && (util.distance(0, dragStartX, 0, x)<10 || util.distance(0, dragStartX, 0, x)<util.distance(0, dragStartY, 0, y))){
						isFlick=true;
					}
					if(isFlick)cntDrag--;
				}
				// For the first frames the drag start follows the finger along the scroll axis, so
				// the dragged image moves only across it.
				if(cntDrag<3){
					if(!xScroll.isAllowScroll)dragStartY=y;
					if(xScroll.isAllowScroll)dragStartX=x;
				}
				if(cntDrag!=0){
					dragX=x-dragStartX;
					dragY=y-dragStartY;
					float length=99999;
					dropNo=-1;
					// Picks the nearest allowed drop slot whose centre lies within 30 units, and
					// empties any slot that held this button, so lifting it out frees its old
					// place.
					for(int j=0;j<contents[dropCNo].buttonNum;j++){
						if(contents[dropCNo].button[j].dragMotoNo==dragNo){
							contents[dropCNo].button[j].dragMotoNo=-1;
						}
						if(contents[dropCNo].button[j].isAllowDrop){
							RectPos rect=this.getRect(dropCNo, j);
							float bx=rect.x;
							float by=rect.y;
							float bw=rect.w;
							float bh=rect.h;
							float _l=util.distance(x, y, bx+bw/2, by+bh/2);
							if(_l<30 && (dropNo==-1 || _l<length)){
								length=_l;
								dropNo=j;
							}
						}
					}
				}
			}
			else if(dropNo==-1){
				// Released with no target: the source loses its placement and a five-frame
				// snap-back starts, dividing the offset each frame by 2 plus 5 times sinDecele; at
				// 0 the drag ends.
				if(cntDrag>0){
					contents[dragCNo].button[dragNo].dropSakiNo=-1;
					cntDrag=-5;
				}
				if(cntDrag<=0){
					float ratio=2+5*sinDecele(cntDrag+5,5,0);
					dragX/=ratio;
					dragY/=ratio;
				}
				if(cntDrag==0){
					dragNo=-1;
				}
			}
			else if(dropNo>=0){
				// Released on a slot: a button A already there moves to the dragged button's
				// former slot O, or becomes unplaced if there was none. Button 2 from slot 5
				// dropped on slot 7 holding button 3 sends button 3 to slot 5.
				int A=contents[dropCNo].button[dropNo].dragMotoNo;
				int O=contents[dragCNo].button[dragNo].dropSakiNo;
				if(A>=0 && A!=dragNo){
					if(O>=0){
						contents[dragCNo].button[A].dropSakiNo=O;
						contents[dropCNo].button[O].dragMotoNo=A;
					}
					else{
						contents[dragCNo].button[A].dropSakiNo=-1;
					}
				}
				contents[dragCNo].button[dragNo].dropSakiNo=dropNo;
				contents[dropCNo].button[dropNo].dragMotoNo=dragNo;
				dropNo=-1;
				dragNo=-1;
				cntDrag=0;
			}
		}
		
	}
	
	/**
	 * Per-frame press state: 0 idle, 1 first pressed frame, 2 held, 3 released while last inside,
	 * 4 slid off while still touching; the value is negated when the touch did not begin on this
	 * button. judgeOffsetRect enlarges the hit area.
	 */
	public class ImageButton{
		public RectPos tapRect=Game.this.rectPosMake(0,0,0,0);
		public RectPos judgeOffsetRect=Game.this.rectPosMake(0,0,0,0);
		public int cnt=0;
		public int stat=0;
		public boolean isFirstTouch=false;
		public float scale=1;
		public float alpha=1;
		public boolean isAllowDrag=true;
		public boolean isAllowDrop=true;
		public int dragMotoNo=-1;
		public int dropSakiNo=-1;
		public ImageButton(){}
		/**
		 * Sets cnt to 0 after reset has set -1, so a new button accepts a touch at once, unlike
		 * one that was reset.
		 */
		ImageButton(RectPos _tapRect){
			reset(_tapRect);
			stat=0;
			cnt=0;
		}
		public void reset(RectPos _tapRect){
			tapRect=_tapRect;
			stat=0;
			cnt=-1;
		}
		public void judgeTap(){
			judgeTap(Global.touch.cntTouch,(int)Global.touch.x,(int)Global.touch.y);
		}
		void judgeTap(int touchCnt,int x,int y){
			// A rect with zero width or height never registers a hit.
			if(touchCnt>0 && tapRect.w!=0 && tapRect.h!=0 && judge.point_box(x,y,
					tapRect.x+judgeOffsetRect.x,tapRect.y+judgeOffsetRect.y,
					tapRect.w+judgeOffsetRect.w,tapRect.h+judgeOffsetRect.h)){
				// cnt -1 keeps the button at 0 until the finger leaves or lifts.
				if(cnt==-1)stat=0;
				else if(cnt++==0)stat=1;
				else stat=2;
			}
			else{
				// cnt above 0 means the button was pressed last frame: still touching means the
				// finger slid off (4), no touch means release (3).
				if(cnt>0 && touchCnt>0)stat=4;
				else if(cnt>0)stat=3;
				else stat=0;
				cnt=0;
			}
			// On a touch's first frame the button records whether the press began on it; sliding
			// onto it later gives negative states.
			if(touchCnt==1){
				if(stat==1)isFirstTouch=true;
				else isFirstTouch=false;
			}
			if(!isFirstTouch && stat>0)stat=-stat;
		}
	}
	
	/**
	 * List wrappers whose add returns the new size.
	 */
	public static class MutableArray{
		ArrayList<Object> array=new ArrayList<Object>();
		public int length(){
			return array.size();
		}
		public void clear(){
			array.clear();
		}
		public void remove(int index){
			array.remove(index);
		}

	}
	public static class StringArray extends MutableArray{
		public String get(int index){
			return (String) array.get(index);
		}
		public int add(String value){
			array.add(value);
			return array.size();
		}
		public void set(int index,String value){
			array.set(index, value);
		}
		public int search(String value){
			for(int i=0;i<array.size();i++){
				if(value.equals((String) array.get(i))){
					return i;
				}
			}
			return -1;
		}
	}
	public static class IntArray extends MutableArray{
		public int get(int index){
			return (int)(Integer) array.get(index);
		}
		public int add(int value){
			array.add(value);
			return array.size();
		}
		public void set(int index,int value){
			array.set(index, value);
		}
		public int search(int value){
			for(int i=0;i<array.size();i++){
				if(value==((int)(Integer) array.get(i))){
					return i;
				}
			}
			return -1;
		}
	}
	/**
	 * One row of strings, as CsvUtil uses.
	 */
	public static class NSArray extends ArrayList<String>{
		public NSArray(Collection<? extends String> a){
			super(a);
		}
		public NSArray(String[] data){
			for(int i=0;i<data.length;i++){
				this.add(data[i]);
			}
		}
	}
	public static class NSMutableArray<E> extends ArrayList<E>{
		
	}
	/**
	 * Joins the non-null arguments by string conversion: str("a",null,3) gives "a3".
	 */
	public static String str(Object...data){
		String res="";
		for(int i=0;i<data.length;i++){
			if(data[i]!=null)res+=data[i];
		}
		return res;
	}
	public static String str(String data){
		return data;
	}
	public static String getChar(String s){
		return s;
	}
	/**
	 * Either argument null gives false.
	 */
	public static boolean isEqual(String strA,String strB){
		if(strA==null || strB==null)return false;
		return strA.equals(str(strB));
	}
	/**
	 * A limit of -1 keeps trailing empty fields: "a;;" split by ";" gives three items; del is a
	 * regular expression.
	 */
	public static String[] split(String str,String del){
		return str.split(del,-1);
	}
	public static String retain(String str){
		return str;
	}
	public static void release(String str){
		
	}
	public void userDataPostServer(String... data){
		// Every argument except the last is sent: ("a","b","c") sends ["a","b"].
		String[] _data=new String[data.length-1];
		for(int i=0;i<_data.length;i++){
			_data[i]=data[i];
		}
		new WebDataGetUtility(global).initWithPostPlayerDataUPDATE(_data);
	}
	/**
	 * The reply alternates key and value separated by "~"; reading stops at the first missing key
	 * or value, and existing keys are overwritten.
	 */
	public void userDataGetServer(){
		postDataUtilityMake(new PostDataUtility("playerDataGet.php") {
			public void SUCCESS() {
				System.out.println("playerDataGet SUCCESS "+pd.data);
				for(int i=0;true;i++){
					String key=pd.getString("~",i*2);
					if(key==null)break;
					String value=pd.getString("~",i*2+1);
					if(value==null)break;
					playerServerDataArray.put(key,value);
					System.out.println(key+" "+value);
				}
			}
		}).post();
	}
	public String getPlayerData(String key){
		return playerServerDataArray.get(key);
	}
	public String setPlayerData(String key,String value){
		return playerServerDataArray.put(key,value);
	}
	
	public void getNewAppIconWide(){
		util.loadNewAppIcon();
	}
	public void setTitleAdIconPos(float sx,float sy,float ex,float ey){
		global.titleUpperView.setTitleAdIconPos(sx, sy, ex, ey);
	}
	public void get_AKU_NO_SOSIKI_WebSite(int a){
		util.get_AKU_NO_SOSIKI_WebSite();
	}
	public void GameCenter_cardShow(boolean b){
		gameCenter.cardShow(b);
	}
	public void GameCenter_cardPos(int No,float x,float y,float r){
		gameCenter.cardPos(No, x, y, r);
	}
	public void hideNewAppIconWide(){
		util.hideNewAppIcon_and_loading();
	}
	public void addTwitter(){
		util.addTwitter();
	}
	public void addFaceBook(){
		util.addFaceBook();
	}
	public void getWebSite(String url){
		util.getWebSite(url);
	}
	public void addLineText(String str){
		util.addLineText(str);
	}
	public void showNewAppIconWide(){
		util.showNewAppIcon();
	}
	public void setTwitterText(String v){
		util.setTwitterText(v);
	}

	public boolean isOpAdShow(){
		return false;
	}
	
	/**
	 * Copies service references from global and builds the score checker; it must run before op or
	 * any drawing helper, and it ends by calling the saveDataLoad hook.
	 */
	public void init(Global _global){
		global=_global;
		local=_global.local;
		util=global.util;
		judge=global.judge;
		g=global.g;
		gameCenter=global.gameCenter;
		adCtr=global.adCtr;
		sound=global.sound;
		checkScore=new CheckScore(_global);
		
		this.saveDataLoad();
	}
	public void setOkSENo(int No){
		okSENo=No;
	}
	
	/**
	 * Called once per frame for the opening. The first call loads the textures and sound, starts
	 * gameCenter, enables the finger overlay if that drawable exists, and sets cntOp. While cntOp
	 * is positive it draws the logo and its fades; at zero it finishes by starting ads, clearing
	 * isOpening, freeing opImg, requesting title ad data and loading the button textures.
	 */
	public void op(){
		// Frame counts are written for 30 FPS and scaled, so at 60 FPS the 60-frame opening lasts
		// 120 frames.
		float tmpf=local.FPS/30f;
		if(opImg==null && cntOp<0){
			Context context=global.activity.getApplicationContext();
			cntOp=(int)(60*tmpf);
			if(local.isOpeningSkip){
				cntOp=(int)(12*tmpf);
				if(Texture2D.isCanOpenFile(context, "biglogo"))biglogo=new Texture2D(g, context, "biglogo");
			}
			opImg=new Texture2D(g,context,"op_jp");
			dialogImg=new Texture2D(g, context, "alert");
			sound.loadSE("bevil_wink",99999);
			
			gameCenter.init();
			
			// getIdentifier returns 0 when no drawable of that name exists, so the finger overlay
			// is enabled only when the resource is bundled.
			int id=context.getResources().getIdentifier("finger","drawable", context.getPackageName() );
			if(id!=0){
				fingerImg=new Texture2D(g,context,"finger");
				isDrawFinger=true;
			}
			else{
				fingerImg=null;
			}
		}
		cntOp--;
		if(isOPStop && cntOp<58*tmpf){
			cntOp=(int)(58*tmpf);
		}
		if(cntOp>0){
			this.g.fillScreen(255,255,255,255);
			// Offset from the mid point of the opening: the extra image region is drawn on four
			// fixed offsets and the sound plays at offset 7.
			int tmp=(int)(cntOp-50*tmpf);
			
			if(global.isLandScape){
				g.drawImage(opImg, 107.5f, 123.5f,256,72.5f,0,0,512,145);
				if(tmp==6 || tmp==5 || tmp==-4 || tmp==-5)g.drawImage(opImg, 107.5f, 123.5f,65,72,0,246,130,144);
				g.drawImage(opImg, 187, 293,114,10.5f, 1,225,228,21);
			}
			else{
				g.drawImage(opImg, 27.5f, 203.5f,256,72.5f,0,0,512,145);
				if(tmp==6 || tmp==5 || tmp==-4 || tmp==-5)g.drawImage(opImg, 27.5f, 203.5f,65,72,0,246,130,144);
				g.drawImage(opImg, 107.5f, 454,114,10.5f, 1,225,228,21);
			}
			
			if(tmp==7)sound.play(99999);
			g.drawImage(opImg, Global.windowSizeX/2f-55-5, Global.windowSizeY/2f-94+80,205,39,1,146,410,78);
			tmp=cntOp-1;
			// White fades in over the last 30 counts: at count 30 sinDecele gives alpha 0, and at
			// count 0 it gives full white.
			if(local.isOtherLogoOpening){
				if(tmp<0)tmp=0;
				if(tmp>30)tmp=30;
				g.setColor(255,255,255,255*sinDecele(30-tmp, 30, 0));
				g.fillRect(-Global.gapRetina4X,-Global.gapRetina4Y, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
			}
			else{
				// Otherwise black covers the last 10 scaled counts, with alpha 255 at count 0 and
				// 0 at the top of that range.
				if(tmp<10*tmpf){
					if(tmp<0)tmp=0;
					g.setColor(0,0,0,(int)(255-255*sin((tmp)*(float)Math.PI/20/tmpf)));
					g.fillRect(-Global.gapRetina4X,-Global.gapRetina4Y, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
				}
			}
			
			// first_init runs as soon as the count drops below 59 scaled frames, so setup overlaps
			// the logo screen.
			if(cntOp<59*tmpf && !isInit){
				this.first_init();
			}
		}
		else{
			if(!isInit){
				this.first_init();
			}
			adCtr.OPEndAndAdStart();
			isOpening=false;
			if(opImg!=null)opImg.deleteTexture();
			opImg=null;
			WebDataGetUtility wdUti=new WebDataGetUtility(global);
			wdUti.initWithGetTitleAdData();

			buttonImg=new Texture2D(g,global.activity.getApplicationContext(),"cardbutton");
			if(Texture2D.isCanOpenFile(global.activity, "minicard"))miniCardImg=new Texture2D(g,global.activity.getApplicationContext(),"minicard");
		}
		// When skipping, a black screen with the centred large logo is drawn after everything else
		// and covers it.
		if(local.isOpeningSkip){
			g.setColor(0, 0, 0, 255);
			g.fillRect(-Global.gapRetina4X,-Global.gapRetina4Y, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
			if(biglogo!=null){
				g.setColor(255, 255, 255, 255);
				g.drawImage(biglogo, -Global.gapRetina4X+Global.orijinalScreenSizeX/2f-biglogo.contentSize.width/2,
						-Global.gapRetina4Y+Global.orijinalScreenSizeY/2f-biglogo.contentSize.height/2 );
			}
		}
	}
	
	/**
	 * Sets the flag that stops op from calling this again.
	 */
	public void first_init(){
		isInit=true;
	}
	public void first_init2(){
		
	}
	/**
	 * main_ope, mainloop and main_draw have empty bodies here, like most of the handlers below; a
	 * subclass supplies behaviour by overriding them.
	 */
	public void main_ope(){
		
	}
	public void mainloop(){
		
	}
	public void main_draw(){
		
	}
	public Texture2D buttonImg;
	public Texture2D miniCardImg;
	public Texture2D discImg;
	
	public void appTouchEvent(){
		
		// The loop runs over a copy while removing from the shared list, so events queued during
		// the loop stay for the next frame.
		final ArrayList<Global.mMotionEvent> array = new ArrayList<>(Global.motionEventList);
		for (final Global.mMotionEvent event : array){
			if(event!=null)global.GlobalOnTouchEventOnMainLoop(event);
			Global.motionEventList.remove(event);
	    }
		if(Global.touch.cntTouch>=0){
			Global.touch.flickPowX=Global.touch.x-Global.touch.prevX;
			Global.touch.flickPowY=Global.touch.y-Global.touch.prevY;
			Global.touch.cntTouch++;
			// During the first frames small moves count as no flick: after the increment, at
			// cntTouch 2 any move under 6 units is zeroed.
			if(Global.touch.cntTouch<8 && Global.touch.flickPowX*Global.touch.flickPowX < (8-Global.touch.cntTouch)*(8-Global.touch.cntTouch) )Global.touch.flickPowX=0;
			if(Global.touch.cntTouch<8 && Global.touch.flickPowY*Global.touch.flickPowY < (8-Global.touch.cntTouch)*(8-Global.touch.cntTouch) )Global.touch.flickPowY=0;
		}
		else{
			Global.touch.flickPowY=Global.touch.flickPowX=0;
		}
		// The previous position updates every frame, touching or not, so the next flick is
		// measured from here.
		Global.touch.prevX=Global.touch.x;
		Global.touch.prevY=Global.touch.y;
	}
	
	public void appTouchesBeganAsync(){
		
	}
	
	public void appTouchesBegan(int index,int x,int y){
		Trace.trace("isRankingScene",isRankingScene,x,y);
		
		// On the ranking scene, a touch in the top band opens the gameCenter text box; the band
		// differs by orientation.
		if(isRankingScene && (
				(global.isLandScape && judge.point_box_lineIn(x,y,50,0,480,70)) ||
				(global.isPortrait && judge.point_box_lineIn(x,y,0,30+(2-Global.gapRetina4Y),320,100))) ){
			gameCenter.createTextBox();
		}
	}
	public void appTouchesMoved(int index,int x,int y){
		
	}
	public void appTouchesEnded(int index,int x,int y){
		
	}
	public void applicationDidEnterBackground(){
		
	}
	public void applicationWillEnterForeground(){
		
	}
	public void returnServerOtherValue(HashMap<String, String> data){
		
	}
	public boolean onClickMsgIcon(String iconName,int stat){
		
		return false;
	}
	public void purchaseCanceld(){
		
	}
	public boolean check_kakin_selfMake(){return false;}
	public void game_init(){}
	public boolean check_soldout_selfMake(){return false;}
	public boolean create_shop_selfMake(){return false;}
	public void closeShop(){}
	public void videoAdCompleted(String adType,boolean isSkipped){}
	public void videoAdClosed(String adType){}
	public void checkQTStageUnLock(boolean isCreateAlert){}
	public boolean onPressBackButton(){
		return false;
	}
	public void purchaseEnd(String name,int No){
		
	}
	public void purchaseEnd(int No,int stat){
		
	}
	public void onCheckKakin(String name,int No){
		
	}
	public int rect(int i,int j,int k){return 0;}
	public int rectTitle(int i,int j,int k){return 0;}
	
	public void drawImageDialogOver(float alpha){}
	public void drawHeroGlobalUnderContinue(){
		
	}
	public void upperDraw(){
		
	}
	public void pushNotification(String message,String No,String value){
		
	}
	public void onDestroy(){
		
	}
	public void onRankingClose(int scoreNo,boolean isOnCardGet){
		
	}
	public boolean onGKCardClose(int a,boolean b){
		return false;
	}
	public void onDisableBannerTouch(int bannerNo){
		
	}
	public void onGetAdPoint(int num){
		
	}
	public void setTwitterText(int modeNo){
		
	}
	public void checkDeviceBrand(){
		// Sends the device fingerprint as "check"; the reply's first "~" field sets isDeviceAU at
		// 0 and isDeviceSoftbank at 1, and any successful reply sets isCheckDeviceBrand.
		postDataUtilityMake(new PostDataUtility("http://ap.appmaker.example/redirect.php") {
			public void SUCCESS() {
				int res=this.pd.getInt("~", 0);
				System.out.println("checkDeviceBrand "+res);
				isCheckDeviceBrand=true;
				if(res==0)isDeviceAU=true;
				if(res==1)isDeviceSoftbank=true;
			}
		}).set("check",Build.FINGERPRINT).post();
	}
	public void checkTimeUnixEpoch(){
		checkTimeUnixEpochStat=0;
		postDataUtilityMake(new PostDataUtility(str("getTimeFromUnixEpoch.php")){
			public void SUCCESS(){
				long seconds=0;
				try{
					seconds=longValue(pd.getString());
				}
				catch(NumberFormatException e){
					checkTimeUnixEpochStat=-1;
					
				}
				if(seconds!=0){
					// The offset is server time minus local time, so getSecondsSince1970 and the
					// calendar helpers follow the server clock: server 1000 against local 990
					// stores 10. A reply of 0 leaves the status at 0.
					unixEpochSecondsDiff=seconds-System.currentTimeMillis()/1000;
					Trace.trace("unixEpochSecondsDiff",unixEpochSecondsDiff);
					checkTimeUnixEpochStat=1;
				}
			}
			public void FAIL(){
				checkTimeUnixEpochStat=-1;
			}
		}).post();
	}
	public static final int[] fingerRect=new int[]{
			0,0,
			665,
			579,
	};
	public static final int[][] buttonRect=new int[][]{
			{ 1,1	,80,80 },{ 82,1		,80,80 },{ 163,1	,82,82 },{},{},
			{ 1,163	,80,80 },{ 1,82		,80,80 },{ 82,82	,80,80 },	{ 163,84	,54,31 }
	};
	public static final int[][] miniCardRect=new int[][]{
			{ 0,0,97,62 },{ 98,0,97,62},{ 98,189,97,62},{ 98,126,97,62},{ 98,63,97,62},{ 0,126,97,62},{ 0,189,97,62},{ 196,0,38,29},{ 0,63,97,62}
	};
	
	/**
	 * Seconds added to the local clock by every time helper below.
	 */
	static long unixEpochSecondsDiff=0;
	public long getSecondsSince1970(){
		return System.currentTimeMillis()/1000+unixEpochSecondsDiff;
	}
	/**
	 * The month is 1-based, the time is read in the fetched timezone, and clear() zeroes minutes,
	 * seconds and milliseconds.
	 */
	public long getSecondsSince1970(int y,int m,int d,int h){
		Calendar c=getCalendar();
		c.clear();
		c.set(y,m-1,d,h,0);
		return c.getTime().getTime()/1000;
	}
	public long getSecondsSinceUnixSeconds(long unixSeconds){
		return getSecondsSince1970()-unixSeconds;
	}
	/**
	 * Null until loaded or fetched; getCalendar then falls back to the device timezone.
	 */
	static String checkLocationTimezone=null;
	boolean checkLocationFromSaveData(){
		String timeZone=util.openFileForReadOneString("checkLocationTimezone");
		if(timeZone!=null){
			checkLocationTimezone=timeZone;
			return true;
		}
		return false;
	}
	static boolean isCheckingLocation=false;
	void checkLocation(){
		// A saved timezone ends the check; isCheckingLocation stops a second request while one is
		// pending and is not cleared here.
		if(checkLocationFromSaveData())return;
		if(isCheckingLocation)return;
		isCheckingLocation=true;
		postDataUtilityMake(new PostDataUtility(str("getLocation.php")){
			public void SUCCESS(){
				Trace.trace("checkLocation SUCCESS",pd.data);
				// The timezone is the second "~" field; an ID unknown to TimeZone falls back to
				// the device default, and the result is saved only outside debug builds.
				checkLocationTimezone=pd.getString("~",1);
				String[] ids=TimeZone.getAvailableIDs();
				boolean isOK=false;
				for(String id:ids){
					if(id.equals(checkLocationTimezone)){
						isOK=true;
						break;
					}
				}
				if(!isOK)checkLocationTimezone=TimeZone.getDefault().getID();
				Trace.trace("checkLocationTimezone = ",checkLocationTimezone);
				if(!Local.isDebug){
					util.openFileForWriteOneString("checkLocationTimezone",checkLocationTimezone);
				}
			}
			public void FAIL(){
				// On failure the device default is used and nothing is saved.
				checkLocationTimezone=TimeZone.getDefault().getID();
				Trace.trace("checkLocation FAIL",checkLocationTimezone);
			}
		}).post();
	}
	static Calendar getCalendar(){
		if(checkLocationTimezone==null)checkLocationTimezone=TimeZone.getDefault().getID();
		return Calendar.getInstance(TimeZone.getTimeZone(checkLocationTimezone));
	}
	
	/**
	 * Reads one field of the server-adjusted current time in the chosen timezone.
	 */
	private static int getYMD(int field){
		Date d=new Date(System.currentTimeMillis()+unixEpochSecondsDiff*1000);
		Calendar c=getCalendar();
		c.setTime(d);
		return c.get(field);
	}
	public static void getYMD(int[] value){
		int[] v=new int[6];
		getYMDHMW(v);
		value[0]=v[0];
		value[1]=v[1];
		value[2]=v[2];
	}
	/**
	 * Fills six values: year, month from 1, day, hour, minute and weekday, where 0 is Sunday,
	 * since DAY_OF_WEEK starts at 1 for Sunday.
	 */
	public static void getYMDHMW(int[] value){
		Date d=new Date(System.currentTimeMillis()+unixEpochSecondsDiff*1000);
		Calendar c=getCalendar();
		c.setTime(d);
		value[0]=c.get(Calendar.YEAR);
		value[1]=c.get(Calendar.MONTH)+1;
		value[2]=c.get(Calendar.DATE);
		value[3]=c.get(Calendar.HOUR_OF_DAY);
		value[4]=c.get(Calendar.MINUTE);
		value[5]=c.get(Calendar.DAY_OF_WEEK)-1;
	}
	public static int getYear(){
		return getYMD(Calendar.YEAR);
	}
	public static int getMonth(){
		return getYMD(Calendar.MONTH)+1;
	}
	public static int getDay(){
		return getYMD(Calendar.DAY_OF_MONTH);
	}
	public static int getHour(){
		return getYMD(Calendar.HOUR_OF_DAY);
	}
	public static int getMinute(){
		return getYMD(Calendar.MINUTE);
	}
	public static int getWeek(){
		return getYMD(Calendar.DAY_OF_WEEK)-1;
	}
	public static int getWeek(int[] ymd){
		return getWeek(ymd[0], ymd[1], ymd[2]);
	}
	public static int getWeek(int y,int m,int d){
		Calendar c=getCalendar();
		c.clear();
		c.set(y,m-1,d);
		return c.get(Calendar.DAY_OF_WEEK)-1;
	}
	public static int getDifferentDay(int from_year,int from_month,int from_day,int today_year,int today_month,int today_day){
		Calendar from=getCalendar();
		from.clear();
		from.set(from_year, from_month-1,from_day);
		Calendar today=getCalendar();
		today.clear();
		today.set(today_year, today_month-1, today_day);
		// Rounding absorbs days of 23 or 25 hours: across a 23-hour day the raw quotient is about
		// 0.958, which rounds to 1.
		return (int)Math.round((today.getTime().getTime()-from.getTime().getTime())/(1000.0*60*60*24));
	}
	/**
	 * Calendar is lenient by default, so fields out of range roll over: day 31 of month 1 plus one
	 * month rolls past the end of month 2 into month 3, and hour -1 becomes hour 23 of the day
	 * before.
	 */
	public static void addYMDH(int[] ymdh,int y,int m,int d,int h){
		Calendar c=getCalendar();
		c.clear();
		c.set(ymdh[0]+y,ymdh[1]-1+m,ymdh[2]+d,ymdh[3]+h,0);
		ymdh[0]=c.get(Calendar.YEAR);
		ymdh[1]=c.get(Calendar.MONTH)+1;
		ymdh[2]=c.get(Calendar.DATE);
		ymdh[3]=c.get(Calendar.HOUR_OF_DAY);
	}
	public static void addYMD(int[] ymd,int y,int m,int d){
		int[] ymdh=new int[4];
		ymdh[0]=ymd[0];
		ymdh[1]=ymd[1];
		ymdh[2]=ymd[2];
		addYMDH(ymdh, y, m, d, 0);
		ymd[0]=ymdh[0];
		ymd[1]=ymdh[1];
		ymd[2]=ymdh[2];
	}
	
	/**
	 * Debug-only timer: each call with isPrevCheck logs the whole seconds since the previous tag
	 * (milliseconds divided by 1000), and every call restarts the clock.
	 */
	public static void checkTime(String tag,boolean isPrevCheck){
		if(!Local.isDebug)return;
		if(isPrevCheck){
			if(checkLoadTagPrev==null){
				Trace.trace("負荷測定開始", tag);
			}
			else{
				Trace.trace(checkLoadDate,System.currentTimeMillis()-checkLoadDate);
				Trace.trace(str("負荷:",checkLoadTagPrev,"→",tag,"= ",(System.currentTimeMillis()-checkLoadDate)/1000,"秒"));
			}
		}
		checkLoadDate=System.currentTimeMillis();
		Trace.trace(checkLoadDate);
		
		checkLoadTagPrev=tag;
	}
	public static long checkLoadDate=0;
	public static String checkLoadTagPrev=null;
	public static int length(String str){
		return str.length();
	}
	
	static public boolean isExistWord(String txt,String word){
		if(txt!=null && word!=null){
			return txt.indexOf(word)>=0;
		}
		return false;
	}
	/**
	 * Counts non-overlapping matches from the length lost by removing them: "abab" with "ab" gives
	 * (4-0)/2 = 2.
	 */
	static public int countWord(String txt,String word){
		if(txt!=null && word!=null){
			int s=txt.length();
			int s2=txt.replace(word,"").length();
			return (s-s2)/word.length();
		}
		return 0;
	}
	static public int locationWord(String txt,String word){
		if(txt!=null && word!=null){
			return txt.indexOf(word);
		}
		return -1;
	}
	static public String replace(String txt,String wordBefore,String wordAfter){
		if(txt!=null && wordBefore!=null && wordAfter!=null){
			return txt.replace(wordBefore, wordAfter);
		}
		return null;
	}
	/**
	 * Returns null when startPos is past the last character, including startPos equal to the
	 * length.
	 */
	static public String substring(String str,int startPos){
		if(str.length()-1<startPos){
			return null;
		}
		return str.substring(startPos);
	}
	/**
	 * The end is clamped to the length: ("abc",1,10) gives "bc"; an end before the start gives
	 * null.
	 */
	static public String substring(String str,int startPos,int endPos){
		if(endPos<startPos || str.length()-1<startPos){
			return null;
		}
		return str.substring(startPos,str.length()<endPos?str.length():endPos);
	}
	/**
	 * Counts digits without the sign: -120 gives 3.
	 */
	static public int intLength(int value){
		return (""+(value<0?value*-1:value)).length();
	}
	/**
	 * Digit at position digits, counting the ones as 0: (4567,1) gives 6, and a negative value
	 * gives a negative digit.
	 */
	static public int getIntWithDigits(int value,int digits){
		for(int i=0;i<digits;i++)value/=10;
		return value%10;
	}
	public static int intValue(String str){
		return getInt(str);
	}
	/**
	 * null or empty gives 0; any other text goes to Integer.parseInt, which throws
	 * NumberFormatException if it is not a plain integer.
	 */
	public static int getInt(String str){
		if(str==null || str.length()==0)return 0;
		return Integer.parseInt(str);
	}
	public static int intValue(Number number){
		return number==null?0:number.intValue();
	}
	public static float floatValue(String str){
		return getFloat(str);
	}
	public static float getFloat(String str){
		if(str==null || str.length()==0)return 0;
		return Float.parseFloat(str);
	}
	public static long longValue(String str){
		return getLong(str);
	}
	public static long getLong(String str){
		if(str==null || str.length()==0)return 0;
		return Long.parseLong(str);
	}
	/**
	 * Accepts only what Long.parseLong accepts; null also ends in the caught exception and returns
	 * false.
	 */
	public static boolean isNumber(String inString){
		boolean flag = false;
		try{
			Long.parseLong(inString);
			flag=true;
		}catch(NumberFormatException e){
	    	flag = false;
		}
		return flag;
	}
	public void saveDataLoad(){

	}
	/**
	 * rect is {x, y, w, h} in texture pixels; the overloads below draw it at half size, so a width
	 * of 80 covers 40 units.
	 */
	public void drawImage(Texture2D img,int[] rect,float x,float y,float width,float height){
		g.drawImage(img, x, y, width, height, rect[0], rect[1], rect[2], rect[3]);
	}
	public void drawImage(Texture2D img,int[] rect,float x,float y){
		this.drawImage(img,rect,x,y,rect[2]/2f,rect[3]/2f);
	}
	public void drawImage(Texture2D img,int[] rect,float x,float y,float scale){
		this.drawImage(img,rect,x,y,rect[2]*scale/2f,rect[3]*scale/2f);
	}
	public void drawImageScale(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY){
		this.drawImage(img,rect,x,y,rect[2]*scaleX/2f,rect[3]*scaleY/2f);
	}
	/**
	 * Corner order is (x,y), (x,y+h), (x+w,y+h), (x+w,y); drawSplashImg's texture mapping relies
	 * on this order.
	 */
	static public void makeVertex(float[] vertex,float x,float y,float w,float h){
		vertex[0]=vertex[2]=x;
		vertex[1]=vertex[7]=y;
		vertex[3]=vertex[5]=y+h;
		vertex[4]=vertex[6]=x+w;
	}
	static public void makeVertexScale(float[] vertex,int[] rect,float x,float y,float scaleX,float scaleY){
		makeVertex(vertex,x,y,rect[2]*scaleX/2f,rect[3]*scaleY/2f);
	}
	static public void makeVertex(float[] vertex,int[] rect,float x,float y){
		makeVertexScale(vertex,rect,x,y,1,1);
	}
	static public void makeVertex(float[] vertex,int[] rect,float x,float y,float scale){
		makeVertexScale(vertex,rect,x,y,scale,scale);
	}
	/**
	 * Centred form of the half-size rule: the quad is rect*scale/2 wide, so it starts a quarter of
	 * rect*scale left of the centre.
	 */
	static public void makeVertexCenter(float[] vertex,int[] rect,float centerX,float centerY,float scaleX,float scaleY){
		makeVertex(vertex,centerX-rect[2]*scaleX/4f,centerY-rect[3]*scaleY/4f,rect[2]*scaleX/2f,rect[3]*scaleY/2f);
	}
	static public void makeVertexCenter(float[] vertex,int[] rect,float centerX,float centerY,float scale){
		makeVertexCenter(vertex,rect,centerX,centerY,scale,scale);
	}
	static public void makeVertexCenter(float[] vertex,int[] rect,float centerX,float centerY){
		makeVertexCenter(vertex,rect,centerX,centerY,1,1);
	}
	/**
	 * The offset is scaled, then the quad rotates about (x,y), not about the offset point, by the
	 * angle in degrees turned into radians.
	 */
	public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY,float offsetX,float offsetY,float angle0to360){
		makeVertexCenter(_vertex,rect,x+offsetX*scaleX,y+offsetY*scaleY,scaleX,scaleY);
		util.rotatPolygon(_vertex, x, y,(float)Math.PI*angle0to360/180);
		g.drawImage(img, _vertex, rect[0], rect[1], rect[2], rect[3]);
	}
	public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY){
		this.drawImage(img,rect,x-rect[2]*scaleX/4f,y-rect[3]*scaleY/4f,rect[2]*scaleX/2f,rect[3]*scaleY/2f);
	}
	public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scale){
		this.drawImage(img,rect,x-rect[2]*scale/4f,y-rect[3]*scale/4f,rect[2]*scale/2f,rect[3]*scale/2f);
	}
	public void drawImageCenter(Texture2D img,int[] rect,float x,float y){
		this.drawImageCenter(img,rect,x,y,1);
	}
	/**
	 * Digits are drawn from the least significant. Position "0" starts at x, "1" ends at x, and
	 * "2" centres on x; each digit takes its image from rect[digit+startImNo] but its size from
	 * rect[startImNo]. For 305 with spacing 20 under "0", the digits land at x+40, x+20 and x, and
	 * the call returns x+60.
	 */
	public float drawNumber(Texture2D img,int[][] rect,int startImNo,int value,float x,float y,String position,float ofsetX,float scale){
		if(position==null)position="0";
		int len=Game.intLength(value);
		float tmpf=0;
		float f=ofsetX*scale;
		for(int i=0;i<len;i++,value/=10){
			if(Game.isEqual(position,"0"))tmpf=(len-i-1)*f;
			if(Game.isEqual(position,"1"))tmpf=(len-i-1)*f-len*f;
			if(Game.isEqual(position,"2"))tmpf=(len-i-1)*f-len*f/2;
			this.drawImage(img, rect[value%10+startImNo], x+tmpf,y, rect[startImNo][2]*scale/2f, rect[startImNo][3]*scale/2f);
		}
		// The return is the right end for "0", the left end for "1", and the total width (not a
		// position) for "2".
		return Game.isEqual(position,"0")?len*f+x:Game.isEqual(position,"1")?x+tmpf:len*(rect[startImNo][2]*scale/2f);
	}
	public float drawNumber(Texture2D img,int[][] rect,int startImNo,int value,float x,float y,String position,float ofsetX){
		return this.drawNumber(img, rect, startImNo, value, x, y, position, ofsetX, 1);
	}
	public float drawNumber(Texture2D img,int[][] rect,int startImNo,int value,float x,float y,String position){
		// The default spacing is half the first digit's width, matching the half-size drawing.
		return this.drawNumber(img, rect, startImNo, value, x, y, position, rect[startImNo][2]/2f);
	}
	
	/**
	 * Text is drawn from g's debug string textures with the bottom 5 pixels trimmed. The return is
	 * x plus the width for "0", x minus the width for "1", and half the width for "2".
	 */
	public float drawString(String str,float x,float y,String fontName,String position,float scale){
		if(position==null)position="0";
		if(str!=null){
			float len=(g.getDebugStringWidth(str,fontName)*scale);
			int No=g.getDebugStringTexNo(str,fontName);
			float drawX=x;
			if(Game.isEqual(position, "2"))drawX-=len/2;
			if(Game.isEqual(position, "1"))drawX-=len;
			g.drawImage(g.debug_str_tex[No], drawX, y, g.debug_str_tex[No].getWidth()*scale, (g.debug_str_tex[No].getHeight()-5)*scale,
					0,0,g.debug_str_tex[No].getWidth(),g.debug_str_tex[No].getHeight()-5);
			if(Game.isEqual(position, "0"))x+=len;
			else if(Game.isEqual(position, "2"))x=0+len/2;
			else if(Game.isEqual(position, "1"))x+=0-len;
		}
		return x;
	}
	public float drawString(String str,float x,float y,String fontName,String position){
		return drawString(str,x,y,fontName,position,1f);
	}
	public float drawString(String str,float x,float y,String position){
		return this.drawString(str,x,y,null,position,1f);
	}
	public float drawStringCenter(String str,float x,float y,float scale){
		return this.drawString(str,x,y,null,"2",scale);
	}
	public float drawStringCenter(String str,float x,float y){
		return this.drawString(str,x,y,null,"2",1f);
	}
	
	private int bendDivideHoji=-1;
	/**
	 * Splits a quad into a divide by divide grid, moves each grid point by the effects listed in
	 * data, and draws the grid column by column as strips of divide*2+2 vertices.
	 */
	public void drawBendImg(Texture2D img,float[] _vertex,float tx,float ty,float tw,float th,float[][] data,int num,int divide){
		if(bendDivideHoji!=divide){
			bendDivideHoji=divide;
			tmpVertex=new float[divide+1][divide+1][2];
			tmpVertex2=new float[divide+1][divide+1][2];
			bendVertex=new float[(divide*2+2)*(2)];
			bendTexVer=new float[(divide*2+2)*(2)];
		}
		// A zero in tmpVertex marks a point not yet moved; points shared by neighbouring cells are
		// moved once and then reused.
		for(int i=0;i<arrayLength(tmpVertex);i++){
			for(int j=0;j<arrayLength(tmpVertex[0]);j++){
				tmpVertex[i][j][1]=tmpVertex[i][j][0]=0;
			}
		}
		// Bilinear grid: each row blends corners 0 and 3 and corners 1 and 2, then blends along j,
		// so with divide 2 the middle point is the average of the four corners.
		for(int k=0;k<2;k++){
			for(int i=0;i<arrayLength(tmpVertex);i++){
				float tmpf=(_vertex[0+ k]*(divide-i)+_vertex[6+ k]*i)/(divide);
				float tmpf1=(_vertex[2+ k]*(divide-i)+_vertex[4+ k]*i)/(divide);
				for(int j=0;j<arrayLength(tmpVertex[0]);j++){
					tmpVertex2[i][j][k]=((divide-j)*tmpf+j*tmpf1)/(divide);
				}
			}
		}
		float[] center=new float[]{
			(_vertex[0]+_vertex[2]+_vertex[4]+_vertex[6])/4,
			(_vertex[1]+_vertex[3]+_vertex[5]+_vertex[7])/4
		};
		// In each cell, corners (i,j), (i+1,j), (i,j+1) and (i+1,j+1) go to offsets 0, 2, 4 and 6,
		// alternating the two edges of the column down the strip.
		int[] list=new int[]{0,4,6,2};
		for(int i=0;i<divide;i++){
			for(int j=0;j<divide;j++){
				for(int k=0;k<4;k++){
					int _i=i+k/2;
					int _j=j+(k+1)%4/2;
					int No=list[k]+j*4;
					if(tmpVertex[_i][_j][0]==0){
						bendVertex[No+0]=tmpVertex2[_i][_j][0];
						bendVertex[No+1]=tmpVertex2[_i][_j][1];

						for(int l=0;l<num;l++){
							// Type 0 ripple around (d1,d2): strength is 5*(1-((d3-d5-dist)/d5)^2),
							// clipped at 0, so only points within d5 of radius d3-d5 move, pushed
							// outward by sin(d4*dist) times strength times d6.
							if(data[l][0]==0){
								float dx=bendVertex[No+0]-data[l][1];
								float dy=bendVertex[No+1]-data[l][2];
								float theta=atan2(dy, dx);
								float dist=sqrt(dx*dx+dy*dy);
								
								float tmpf=(data[l][3]-data[l][5]-(dist))*(data[l][3]-data[l][5]-(dist));
								tmpf=5*(1-tmpf/(data[l][5]*data[l][5]));
								if(tmpf<0)tmpf=0;
								
								dist+=(sin(data[l][4]*dist)*tmpf*data[l][6]);
								
								bendVertex[No+0]=data[l][1]+cos(theta)*dist;
								bendVertex[No+1]=data[l][2]+sin(theta)*dist;
							}
							else if(data[l][0]==1){
								// Type 1 shift by d4 along angle d3: ratio0 is d5 minus the
								// judge.line_point_distance to the line through (d1,d2) at angle
								// d3, and ratio1 is d6 minus the distance to the line at right
								// angles to it. A zero d5 or d6 leaves that ratio at 1, points
								// move only where both are positive, and d7 picks the falloff
								// curve.
								float ratio0=1;
								float powA=1;
								if(data[l][5]!=0){
									powA=data[l][5];
									ratio0=powA-judge.line_point_distance(data[l][1],data[l][2],
										data[l][1]+cos(data[l][3])*10,data[l][2]+sin(data[l][3])*10,
										bendVertex[No+0], bendVertex[No+1]);
								}
								float ratio1=1;
								float powB=1;
								if(data[l][6]!=0){
									powB=data[l][6];
									ratio1=powB-judge.line_point_distance(data[l][1],data[l][2],
										data[l][1]+cos(data[l][3]+(float)(Math.PI/2))*10,data[l][2]+sin(data[l][3]+(float)(Math.PI/2))*10,
										bendVertex[No+0], bendVertex[No+1]);
								}
								if(ratio0>0 && ratio1>0){
									float _ratio=ratio0;
									if(data[l][7]==0)_ratio=ratio0/powA*ratio1/powB;
									else if(data[l][7]==1)_ratio=sin((float)(Math.PI)*(ratio0)/(powA*2))*sin((float)(Math.PI)*ratio1/(powB*2));
									else if(data[l][7]==2)_ratio=(1+sin((ratio0-powA)*(float)(Math.PI)/(powA*2)))*(1+sin((ratio1-powB)*(float)(Math.PI)/(powB*2)));
									bendVertex[No+0]+=cos(data[l][3])*data[l][4]*_ratio;
									bendVertex[No+1]+=sin(data[l][3])*data[l][4]*_ratio;
								}
							}
							else if(data[l][0]==2){
								// Type 2 makes concentric rings: each point keeps its direction
								// from the quad centre and is set at radius d1 times its ring
								// index over divide/2. With divide 4, point (0,2) lands at radius
								// d1 and point (2,2) at the centre.
								float tmpf=_i-divide*0.5f;
								if(tmpf<0)tmpf*=-1;
								float tmpf1=_j-divide*0.5f;
								if(tmpf1<0)tmpf1*=-1;
								if(tmpf<tmpf1)tmpf=tmpf1;
								tmpf1=atan2(bendVertex[No+1]-center[1],bendVertex[No+0]-center[0]);
								bendVertex[No+0]=center[0]+cos(tmpf1)*data[l][1]*tmpf/(divide*0.5f);
								bendVertex[No+1]=center[1]+sin(tmpf1)*data[l][1]*tmpf/(divide*0.5f);
							}
						}
						tmpVertex[_i][_j][0]=bendVertex[No+0];
						tmpVertex[_i][_j][1]=bendVertex[No+1];
					}
					else{
						bendVertex[No+0]=tmpVertex[_i][_j][0];
						bendVertex[No+1]=tmpVertex[_i][_j][1];
					}
				}
				// Texture coordinates for the cell in column i, row j, in the same order as the
				// strip, turned from texture pixels into the 0 to 1 range.
				if(img!=null){
					
					bendTexVer[j*4+0]=bendTexVer[j*4+4]=(tx+i*tw/divide)/img.getWidth();
					bendTexVer[j*4+1]=bendTexVer[j*4+3]=(ty+j*th/divide)/img.getHeight();
					bendTexVer[j*4+2]=bendTexVer[j*4+6]=(tx+(i+1)*tw/divide)/img.getWidth();
					bendTexVer[j*4+5]=bendTexVer[j*4+7]=(ty+(j+1)*th/divide)/img.getHeight();
				}
			}
			// With no image the warped grid is filled as polygons.
			if(img==null){
				g.fillPolygon(bendVertex, divide*2+2,5);
			}
			else {
				g.drawImage(img,bendVertex,bendTexVer, divide*2+2,5);
			}
		}
	}
	
	/**
	 * Cuts a textured quad into slices along the direction rad and pushes slices near the cut
	 * point along rad by up to pow, fading linearly to nothing at distance size; it then draws the
	 * slices and the two end triangles. _vertex must use makeVertex's corner order for the texture
	 * mapping to fit.
	 */
	public void drawSplashImg(Texture2D img,float[] _vertex,float tx,float ty,float tw,float th,float pos,float rad,float pow,float size,int divide){
		float[] vertex=new float[8];
		float[][] line=new float[divide+7][4];
		int lineNum=0;
		int[] tORb=new int[2];
		float[] sliceCenter=new float[2];
		
		// A very long line through each corner along rad is tested against the two far edges; a
		// crossing records a first cut line and, in tORb, a corner at one end of the axis along
		// which slices are spaced.
		for(int i=0;i<4;i++){
			vertex[0]=_vertex[i*2+0]-cos(rad)*99999;
			vertex[1]=_vertex[i*2+1]-sin(rad)*99999;
			vertex[2]=_vertex[i*2+0]+cos(rad)*99999;
			vertex[3]=_vertex[i*2+1]+sin(rad)*99999;
			for(int k=0;k<2;k++){
				vertex[4]=_vertex[(i*2+0+2+k*2)%8];
				vertex[5]=_vertex[(i*2+1+2+k*2)%8];
				vertex[6]=_vertex[(i*2+0+4+k*2)%8];
				vertex[7]=_vertex[(i*2+1+4+k*2)%8];
				if(judge.line_line(vertex[0],vertex[1],vertex[2],vertex[3],vertex[4],vertex[5],vertex[6],vertex[7])){
					Global.CGPoint c=judge.line_line_point(vertex[0],vertex[1],vertex[2],vertex[3],vertex[4],vertex[5],vertex[6],vertex[7]);
						if((lineNum>=1 && tORb[0]==i) || (lineNum>=2 && tORb[1]==i) )continue;
						int tmp1=0;
						if(i==1 && k==1)tmp1=2;
						if(i==2)tmp1=2;
						if(i==3 && k==0)tmp1=2;
						tORb[lineNum]=(i+1+k*2)%4;
						line[lineNum][0+tmp1+0]= _vertex[i*2+0];
						line[lineNum][0+tmp1+1]= _vertex[i*2+1];
						line[lineNum][2-tmp1]=c.x;
						line[lineNum][2+1-tmp1]=c.y;
						lineNum++;
						break;
				}
			}
		}
		// A pos within 0.01 of 1 becomes 1.01 so the cut line does not pass exactly through a
		// corner.
		if((pos-1)*(pos-1)<0.0001f)pos=1.01f;
		float tmpf=_vertex[tORb[0]*2]*pos+_vertex[tORb[1]*2]*(1-pos);
		float tmpf1=_vertex[tORb[0]*2+1]*pos+_vertex[tORb[1]*2+1]*(1-pos);
		vertex[0]=tmpf-cos(rad)*99999;
		vertex[1]=tmpf1-sin(rad)*99999;
		vertex[2]=tmpf+cos(rad)*99999;
		vertex[3]=tmpf1+sin(rad)*99999;
		int tmp=judge.line_point_pos(vertex[0],vertex[1],vertex[2],vertex[3],
				_vertex[tORb[0]*2],_vertex[tORb[0]*2+1]);
		// A corner lying exactly on the cut line leaves no side to cut from, so nothing is drawn.
		if(tmp==0){
			Trace.trace(9999,tmp,vertex[0],vertex[1],vertex[2],vertex[3],_vertex[tORb[0]*2],_vertex[tORb[0]*2+1]);
			return;
		}
		if(pos>=1)tmp=-tmp;
		if(tmp<0){
			pos=1-pos;
		}
			// The first three cuts are the cut point and its shifts by -size and +size at right
			// angles to rad; the rest are divide cuts spaced evenly between the two tORb corners.
			for(int k=0;k<divide+3;k++){
				
				float tmpX;
				float tmpY;
				float s=((k+1)/2)*size*(1-(k%2*2));
				if(k<3){
					tmpX=_vertex[tORb[0]*2]*pos+_vertex[tORb[1]*2]*(1-pos)+cos((float)(Math.PI)/2+rad)*s;
					tmpY=_vertex[tORb[0]*2+1]*pos+_vertex[tORb[1]*2+1]*(1-pos)+sin((float)(Math.PI)/2+rad)*s;
				}
				else{
					tmp=k-3+1;
					tmpX=_vertex[tORb[0]*2]*(divide+1-tmp)/(divide+1)+_vertex[tORb[1]*2]*tmp/(divide+1);
					tmpY=_vertex[tORb[0]*2+1]*(divide+1-tmp)/(divide+1)+_vertex[tORb[1]*2+1]*tmp/(divide+1);
				}
				if(k==0){
					sliceCenter[0]=tmpX;
					sliceCenter[1]=tmpY;
				}
				vertex[0]=tmpX-cos(rad)*999;
				vertex[1]=tmpY-sin(rad)*999;
				vertex[2]=tmpX+cos(rad)*999;
				vertex[3]=tmpY+sin(rad)*999;
				Global.CGPoint[] newP=new Global.CGPoint[2];
				int newPnum=0;
				
				// Each cut line is clipped to the quad edges, and a crossing at an edge's far
				// corner is skipped so a corner is not counted twice.
				for(int i=0;i<4;i++){
					vertex[4]=_vertex[i*2+0];
					vertex[5]=_vertex[i*2+1];
					vertex[6]=_vertex[(i*2+2)%8];
					vertex[7]=_vertex[(i*2+3)%8];
					if(judge.line_line(vertex[0],vertex[1],vertex[2],vertex[3],vertex[4],vertex[5],vertex[6],vertex[7])){
						Global.CGPoint c=judge.line_line_point(vertex[0],vertex[1],vertex[2],vertex[3],vertex[4],vertex[5],vertex[6],vertex[7]);
						if(floor(c.x)==floor(vertex[6])&&floor(c.y)==floor(vertex[7])){
							continue;
						}
						if(newPnum==1 && newP[0].x==c.x && newP[0].y==c.y)continue;
						newP[newPnum++]=c;
						if(newPnum==2)break;
					}
				}
				if(newPnum==2){
					tmpX=rad+(float)(Math.PI)/2;
					
					tmp=judge.line_point_pos( line[1][0]-cos(tmpX)*999, line[1][1]-sin(tmpX)*999,
							line[1][0]+cos(tmpX)*999, line[1][1]+sin(tmpX)*999,
							line[1][0+2], line[1][2+1]);
					int tmp1=judge.line_point_pos( newP[0].x-cos(tmpX)*999, newP[0].y-sin(tmpX)*999,
						newP[0].x+cos(tmpX)*999, newP[0].y+sin(tmpX)*999,
						newP[1].x, newP[1].y);
					if(tmp==tmp1){
						line[lineNum][0]=newP[0].x;
						line[lineNum][1]=newP[0].y;
						line[lineNum][2]=newP[1].x;
						line[lineNum][2+1]=newP[1].y;
					}
					else{
						line[lineNum][0]=newP[1].x;
						line[lineNum][1]=newP[1].y;
						line[lineNum][2]=newP[0].x;
						line[lineNum][2+1]=newP[0].y;
					}
					lineNum++;
				}	
				// Stops once the line array is full.
				if(arrayLength(line)==lineNum)break;
			}
			if(lineNum==0)return;
			
			float[][] newLine=new float[lineNum][4];
			boolean[] isEnd=new boolean[lineNum];
			for(int i=0;i<lineNum;i++){
				isEnd[i]=false;
			}
			// sort the cut lines by their distance from the first corner
			for(int i,j=0;j<lineNum;j++){
				tmpf1=-1;
				tmpf=999999;
				for(i=0;i<lineNum;i++){
					if(!isEnd[i]){
						float tmpf2=judge.line_point_distance(line[i][0],line[i][1],line[i][0+2],line[i][2+1],_vertex[tORb[0]*2],_vertex[tORb[0]*2+1]);
						if(tmpf>tmpf2){
							tmpf=tmpf2;
							tmpf1=i;
						}
					}
				}
				if(tmpf1==-1){
					break;
				}
				newLine[j][0]=line[(int)(tmpf1)][0];
				newLine[j][1]=line[(int)(tmpf1)][1];
				newLine[j][2]=line[(int)(tmpf1)][2];
				newLine[j][2+1]=line[(int)(tmpf1)][2+1];
				isEnd[(int)(tmpf1)]=true;
			}
			float[][] newPoint=new float[2][2];
			for(int i=0;i<2;i++){
				newPoint[i][0]=_vertex[tORb[i]*2];
				newPoint[i][1]=_vertex[tORb[i]*2+1];
			}
			// Texture coordinates come from each end's relative distance between the left and
			// right edges and between the top and bottom edges of the quad.
			float[][] texLine=new float[lineNum][4];
			for(int m,i=0;i<lineNum;i++){
				for(m=0;m<2;m++){
					int k;
					for(k=0;k<2;k++){
						tmpf=judge.line_point_distance(_vertex[k*2],_vertex[k*2+1],_vertex[k*2+2],_vertex[k*2+3],newLine[i][m*2+0],newLine[i][m*2+1]);
						tmpf1=judge.line_point_distance(_vertex[k*2+4],_vertex[k*2+5],_vertex[(k*2+6)%8],_vertex[(k*2+7)%8],newLine[i][m*2+0],newLine[i][m*2+1]);
						if(k==0)texLine[i][m*2+k]=tw*tmpf/(tmpf+tmpf1)+tx;
						else texLine[i][m*2+k]=ty+th-th*tmpf/(tmpf+tmpf1);
					}
				}
			}
			
			// A slice within size of the cut point moves along rad by pow*(size-d)/size: size 20,
			// pow 10 and d 5 give 7.5.
			for(int j=0;j<lineNum;j++){
				tmpf1=judge.line_point_distance(newLine[j][0], newLine[j][1], newLine[j][2], newLine[j][2+1],sliceCenter[0],sliceCenter[1]);
				if(tmpf1>=size)continue;
				newLine[j][0]+=cos(rad)*pow*(size-tmpf1)/size;
				newLine[j][1]+=sin(rad)*pow*(size-tmpf1)/size;
				newLine[j][0+2]+=cos(rad)*pow*(size-tmpf1)/size;
				newLine[j][2+1]+=sin(rad)*pow*(size-tmpf1)/size;
			}
			// The two end corners get the same push, so the end triangles stay joined to their
			// slices.
			for(int i=0;i<2;i++){
				tmpf1=util.distance(_vertex[tORb[i]*2], _vertex[tORb[i]*2+1],sliceCenter[0],sliceCenter[1]);
				if(tmpf1>=size)continue;
				newPoint[i][0]+=cos(rad)*pow*(size-tmpf1)/size;
				newPoint[i][1]+=sin(rad)*pow*(size-tmpf1)/size;
			}
			
			float[] texVer=new float[8];
			// Each neighbouring pair of cut lines forms one quad.
			for(int i=0;i<lineNum-1;i++){
				vertex[0]=newLine[i][0];vertex[1]=newLine[i][1];
				vertex[2]=newLine[i+1][0];vertex[3]=newLine[i+1][1];
				vertex[4]=newLine[i+1][0+2];vertex[5]=newLine[i+1][2+1];
				vertex[6]=newLine[i][0+2];vertex[7]=newLine[i][2+1];
				texVer[0]=texLine[i][0];texVer[1]=texLine[i][0+1];
				texVer[2]=texLine[i+1][0];texVer[3]=texLine[i+1][0+1];
				texVer[4]=texLine[i+1][0+2];texVer[5]=texLine[i+1][0+3];
				texVer[6]=texLine[i][0+2];texVer[7]=texLine[i][0+3];
				g.drawImage(img,vertex,texVer);
			}
			// Each end triangle repeats its corner as the first and last vertex and joins it to
			// the nearest slice line.
			for(int i=0;i<2;i++){
				int No=0+(lineNum-1)*i;
				vertex[0]=vertex[6]=newPoint[i][0];
				vertex[1]=vertex[7]=newPoint[i][1];
				vertex[2]=newLine[No][0];
				vertex[3]=newLine[No][1];
				vertex[4]=newLine[No][0+2];
				vertex[5]=newLine[No][2+1];
				texVer[0]=texVer[6]=tORb[i]/2*tw+tx;
				texVer[1]=texVer[7]=((tORb[i]+1)%4/2)*th+ty;
				texVer[2]=texLine[No][0];texVer[3]=texLine[No][0+1];
				texVer[4]=texLine[No][0+2];texVer[5]=texLine[No][0+3];
				g.drawImage(img,vertex,texVer);
			}
	}
	
	/**
	 * Builds the same centred, rotated quad as drawImageCenter and slices it.
	 */
	void drawSplashImgCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY,float offsetX,float offsetY,float angle0to360,float pos,float rad,float pow,float size,int divide){
		makeVertexCenter(_vertex,rect,x+offsetX*scaleX,y+offsetY*scaleY,scaleX,scaleY);
		util.rotatPolygon(_vertex, x, y,(float)Math.PI*angle0to360/180);
		drawSplashImg(img,_vertex,rect[0],rect[1],rect[2],rect[3],pos,rad,pow,size,divide);
	}
	
	/**
	 * Tiles a texture region over a sizeW by sizeH area at (_x,_y), scrolled by the offsets, with
	 * partial tiles at the edges; with several textures, tiles cycle through img in a texNumX by
	 * texNumY pattern.
	 */
	void drawLoopImage(Texture2D[] img,int[] rect,float _x,float _y,float offsetX,float offsetY,float sizeW,float sizeH,int texNumX,int texNumY,float scale){
		float y=0;
		float my=offsetY/scale;
		int _j=0;
		// Offsets wrap in steps of half the rect, the on-screen tile size, and _i and _j count the
		// steps so the texture pattern stays aligned.
		while(my>rect[3]){
			my-=rect[3]/2;
			_j++;
		}
		while(my<0){
			my+=rect[3]/2;
			_j++;
		}
		for(int j=0;;j++){
			float x=0;
			float mx=offsetX/scale;
			int _i=0;
			while(mx>rect[2]){
				mx-=rect[2]/2;
				_i++;
			}
			while(mx<0){
				mx+=rect[2]/2;
				_i++;
			}
			float _my=my;
			if(_my<0)_my=0;
			// A first row or column can come out with no positive size; the w>0 and h>0 checks
			// skip it.
			float h=(rect[3]/2-_my)*scale;
			if(h>sizeH)h=sizeH;
			if(y+h>sizeH)h=sizeH-y;
			for(int i=0;;i++){
				float _mx=mx;
				if(_mx<0)_mx=0;
				float w=(rect[2]/2-_mx)*scale;
				if(w>sizeW)w=sizeW;
				if(x+w>sizeW)w=sizeW-x;
				// Source coordinates are twice the on-screen size, the half-size rule. Rect width
				// 100 with offsetX 30 and sizeW 120 draws widths 20, 50 and 50, the first from
				// source x+60.
				if(w>0 && h>0){
					g.drawImage(img[(i+_i)%texNumX+(j+_j)%texNumY*texNumX], x+_x, y+_y, w, h,
							rect[0]+2*_mx, rect[1]+2*_my, 2*w/scale, 2*h/scale);
				}
				if(w>0)x+=w;
				mx-=rect[2]/2;
				if(x>=sizeW)break;
			}
			if(h>0)y+=h;
			my-=rect[3]/2;
			if(y>=sizeH)return;
		}
	}
	void drawLoopImage(Texture2D[] img,int[] rect,float _x,float _y,float offsetX,float offsetY,float sizeW,float sizeH,int texNumX,int texNumY){
		drawLoopImage(img,rect,_x,_y,offsetX,offsetY,sizeW,sizeH,texNumX,texNumY,1);
	}
	void drawLoopImage(Texture2D img,int[] rect,float _x,float _y,float offsetX,float offsetY,float sizeW,float sizeH,float scale){
		Texture2D[] _img=new Texture2D[]{img};
		drawLoopImage(_img,rect,_x,_y,offsetX,offsetY,sizeW,sizeH,1,1,scale);
	}
	void drawLoopImage(Texture2D img,int[] rect,float _x,float _y,float offsetX,float offsetY,float sizeW,float sizeH){
		Texture2D[] _img=new Texture2D[]{img};
		drawLoopImage(_img,rect,_x,_y,offsetX,offsetY,sizeW,sizeH,1,1,1);
	}
	
	public void makeRainbow(){
		// Six phases move the colour stepwise; with the default step 24, phase 0 raises green by
		// 12 per call and reaches 255 on the 22nd call.
		if(rainbowCt==0){
			rainbowG+=rainbowSpd/2;
			if(rainbowG>=255){
				rainbowG=255;
				rainbowCt=1;
			}
		}
		else if(rainbowCt==1){
			rainbowB+=rainbowSpd/2;
			rainbowG-=rainbowSpd/2;
			if(rainbowB>=255){
				rainbowB=255;
				rainbowG=0;
				rainbowCt=2;
			}
		}
		else if(rainbowCt==2){
			rainbowG+=rainbowSpd/2;
			rainbowR-=rainbowSpd/2;
			if(rainbowG>=255){
				rainbowG=255;
				rainbowR=0;
				rainbowCt=3;
			}
		}
		else if(rainbowCt==3){
			rainbowB-=rainbowSpd;
			if(rainbowB<=0){
				rainbowB=0;
				rainbowCt=4;
			}
		}
		else if(rainbowCt==4){
			rainbowG-=rainbowSpd/2;
			rainbowR+=rainbowSpd/3;
			rainbowB+=rainbowSpd;
			if(rainbowR>=128)rainbowR=128;
			if(rainbowB>=128)rainbowB=128;
			if(rainbowG<=0){
				rainbowG=0;
				rainbowCt=5;
			}
		}
		else if(rainbowCt==5){
			rainbowR+=rainbowSpd/3;
			rainbowB-=rainbowSpd/3;
			if(rainbowB<=0)rainbowB=0;
			if(rainbowR>=255){
				rainbowR=255;
				rainbowCt=0;
			}
		}
	}
	public void makeRainbow(int[] rgb,int timer,int spd){
		if(spd==0)return;
		while(timer<0)timer+=spd*6;
		// Six segments of spd steps each cycle the hue; a negative timer is first raised by whole
		// cycles. spd 24 and timer 30 give segment 1 with ratio 0.25, that is (191,255,0).
		int ct=timer/spd%6;
		float ratio=timer%spd*1f/spd;
		if(ct==0){
			rgb[0]=255;
			rgb[1]=(int)(255*ratio);
			rgb[2]=0;
		}
		else if(ct==1){
			rgb[0]=(int)(255-255*ratio);
			rgb[1]=255;
			rgb[2]=0;
		}
		else if(ct==2){
			rgb[0]=0;
			rgb[1]=255;
			rgb[2]=(int)(255*ratio);
		}
		else if(ct==3){
			rgb[0]=0;
			rgb[1]=(int)(255-255*ratio);
			rgb[2]=255;
		}
		else if(ct==4){
			rgb[0]=(int)(255*ratio);
			rgb[1]=0;
			rgb[2]=255;
		}
		else if(ct==5){
			rgb[0]=255;
			rgb[1]=0;
			rgb[2]=(int)(255-255*ratio);
		}
	}
	public void makeRainbow(int[] rgb,int timer){
		makeRainbow(rgb,timer,24);
	}
	
	/**
	 * One method for both directions: with w it writes the value, with r it reads one and returns
	 * it, so save and load can run the same call sequence; an IOException leaves the passed value.
	 */
	public boolean writeOrRead(boolean value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		try{
			if(w!=null)w.writeBoolean(value);
			if(r!=null)value=r.readBoolean();
		}
		catch(IOException e){
			
		}
		return value;
	}
	/**
	 * isNonUseCode picks the plain DataStream int over util's own encoding; a read that yields no
	 * number gives 0.
	 */
	public int writeOrRead(int value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		if(w!=null){
			if(w.isNonUseCode){
				try{
					w.writeInt(value);
				}
				catch(IOException e){
					
				}
			}
			else{
				util.writeDataInt(value,w);
			}
		}
		if(r!=null){
			if(r.isNonUseCode){
				try{
					value=r.readInt();
				}
				catch(IOException e){
					
				}
			}
			else{
				Number n=util.readDataInt(r);
				if(n!=null)value=n.intValue();
				else value=0;
			}
		}
		return value;
	}
	/**
	 * Stored as an int count of thousandths, truncated: 1.2345 comes back as 1.234.
	 */
	public float writeOrRead(float value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		return writeOrRead((int)(1000*value),w,r)*0.001f;
	}
	public float writeOrRead(double value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		return writeOrRead((int)(1000.0*value),w,r)*0.001f;
	}
	/**
	 * Written as a length followed by bytes in the default charset.
	 */
	public String writeOrRead(String value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		try{
			if(w!=null){
				byte[] bb=value.getBytes();
				writeOrRead(bb.length,w,r);
				w.write(bb);
			}
			if(r!=null){
				byte[] bb=new byte[writeOrRead(0,w,r)];
				r.read(bb);
				value=new String(bb);
			}
		}
		catch(IOException e){
			
		}
		return value;
	}
	/**
	 * Stored as decimal text so the full long survives; empty or unparsable text reads as 0.
	 */
	public long writeOrReadLong(long value,Utility.MyDataOutputStream w,Utility.MyDataInputStream r){
		if(w!=null){
			writeOrRead(""+value,w,null);
		}
		if(r!=null){
			String res=writeOrRead("0",null,r);
			value=0;
			if(res!=null && res.length()>0){
				try{
					value=Long.parseLong(res);
				}
				catch(NumberFormatException e){
					value=0;
				}
			}
		}
		return value;
	}
	
	/**
	 * Eases from 0 to 1 over maxCnt, starting slowly; higher powers blend in tmpf to that power.
	 * With power 0 the halfway value is 1-cos(pi/4), about 0.29.
	 */
	public static float sinAccele(float cnt,float maxCnt,int _pow){
		if(cnt==0)return 0;
		float tmpf=1-sin((maxCnt-cnt)*(float)Math.PI/(2*maxCnt));
		return (float)(Math.pow(tmpf,_pow+1)*(_pow+1-1)/(_pow+1)+tmpf/(_pow+1));
	}
	/**
	 * Eases from 0 to 1, starting fast; with power 0 it equals sin(cnt*pi/(2*maxCnt)), about 0.71
	 * halfway.
	 */
	public static float sinDecele(float cnt,float maxCnt,int _pow){
		if(cnt==0)return 0;
		float tmpf=1+sin((maxCnt*2+cnt)*(float)Math.PI/(maxCnt*2));
		return (float)(1.0-(Math.pow(tmpf,_pow+1)*(_pow+1-1)/(_pow+1)+tmpf/(_pow+1)));
	}
	/**
	 * Accelerates to 0.5 over the first half and decelerates to 1 over the second.
	 */
	public static float sinAccDec(float cnt,float maxCnt,int _pow){
		if(cnt==0)return 0;
		if(cnt<maxCnt/2)return sinAccele(cnt,maxCnt/2,_pow)/2;
		return 0.5f+sinDecele(cnt-maxCnt/2,maxCnt/2,_pow)/2;
	}
	public static float sinDecAcc(float cnt,float maxCnt,int _pow){
		if(cnt==0)return 0;
		if(cnt<maxCnt/2)return sinDecele(cnt,maxCnt/2,_pow)/2;
		return 0.5f+sinAccele(cnt-maxCnt/2,maxCnt/2,_pow)/2;
	}
	/**
	 * The fraction of the power, to hundredths, blends the two integer powers around it: 1.25
	 * gives 0.75 of power 1 plus 0.25 of power 2.
	 */
	public static float sinAccele(float cnt,float maxCnt,float _pow){
		final float ratio=((int)(_pow*100)%100)*0.01f;
		return sinAccele(cnt,maxCnt,(int)_pow)*(1-ratio)+sinAccele(cnt,maxCnt,(int)_pow+1)*(ratio);
	}
	public static float sinDecele(float cnt,float maxCnt,float _pow){
		final float ratio=((int)(_pow*100)%100)*0.01f;
		return sinDecele(cnt,maxCnt,(int)_pow)*(1-ratio)+sinDecele(cnt,maxCnt,(int)_pow+1)*(ratio);
	}
	public static float sinAccDec(float cnt,float maxCnt,float _pow){
		final float ratio=((int)(_pow*100)%100)*0.01f;
		return sinAccDec(cnt,maxCnt,(int)_pow)*(1-ratio)+sinAccDec(cnt,maxCnt,(int)_pow+1)*(ratio);
	}
	public static float sinDecAcc(float cnt,float maxCnt,float _pow){
		final float ratio=((int)(_pow*100)%100)*0.01f;
		return sinDecAcc(cnt,maxCnt,(int)_pow)*(1-ratio)+sinDecAcc(cnt,maxCnt,(int)_pow+1)*(ratio);
	}
	/**
	 * Kind 0 is linear, 1 to 4 pick the curves above, and any other kind gives 0.
	 */
	public static float sinAnimation(int cnt,int maxCnt,float _pow,int acceleKind){
		if(acceleKind==0)return (float)cnt/maxCnt;
		else if(acceleKind==1)return sinAccele(cnt,maxCnt,_pow);
		else if(acceleKind==2)return sinDecele(cnt,maxCnt,_pow);
		else if(acceleKind==3)return sinAccDec(cnt,maxCnt,_pow);
		else if(acceleKind==4)return sinDecAcc(cnt,maxCnt,_pow);
		return 0;
	}
	public int randomPM(){
		// Returns 1 when util.random(2) gives 0 and -1 when it gives 1.
		return 1-util.random(2)*2;
	}
	public void setFPS(int FPS){
		global.render.setFPS(FPS);
	}
	/**
	 * Resets scale, origin and colour, then draws the finger image at half size, 20 units up and
	 * left of the touch.
	 */
	public void drawFinger(){
		if(this.fingerImg!=null && isDrawFinger){
			if(Global.touch.cntTouch>0){
				g.setScale(0,0, 100, 100);
				g.setOrigin(0,0);
				g.setColor(255, 255, 255, 255);
				g.drawImage(fingerImg, Global.touch.x-20,Global.touch.y-20, fingerRect[2]/2, fingerRect[3]/2, fingerRect[0],fingerRect[1], fingerRect[2], fingerRect[3]);
			}
		}
	}
	
	/**
	 * Registry entry: the texture array, its count, the file name prefix, per-index GL filters
	 * (linear when none are given), and loadStat per index. loadStat is 0 for not loaded, 1 for
	 * loading, 2 for loaded and -1 for unloaded while still loading; isDelete tells pending async
	 * loads to drop their result.
	 */
	private class ReloadTexData{
		Texture2D[] img;
		int num;
		String header;
		int[] minFilter;
		int[] magFilter;
		int[] loadStat;
		boolean isDelete;
		ReloadTexData(Texture2D[] img,int num,String header,int[][] filterData){
			this.img=img;
			this.num=num;
			this.header=header;
			this.minFilter=new int[num];
			this.magFilter=new int[num];
			this.loadStat=new int[num];
			isDelete=false;
			if(filterData==null){
				for(int i=0;i<num;i++){
					this.minFilter[i]=GLES20.GL_LINEAR;
					this.magFilter[i]=GLES20.GL_LINEAR;
				}
			}
			else{
				for(int i=0;i<num;i++){
					this.minFilter[i]=filterData[i][0];
					this.magFilter[i]=filterData[i][1];
				}
			}
		}
	}
	/**
	 * stat below 0 unloads, 1 loads, and 2 rebuilds after a context loss; img selects one
	 * registered array (null means all) and No one index (negative means all).
	 */
	private void reloadTexDicOpe(int stat,Texture2D[] img,int No,boolean isAsync){
		int count=reloadTexDic.size();
		Context context=global.activity.getApplicationContext();
		for(int k=0;k<count;k++){
			ReloadTexData td=reloadTexDic.get(k);
			if(img!=null && td.img!=img)continue;
			for(int j=0;j<td.num;j++){
				if(No<0 || j==No){
					if(stat<0){
						if(td.img[j]!=null){
							td.img[j].deleteTexture();
						}
						td.img[j]=null;
						// An index unloaded while still loading becomes -1, so the pending async
						// result is thrown away when it arrives.
						if(stat==-1){
							if(td.loadStat[j]==1){
								td.loadStat[j]=-1;
							}
							else{
								td.loadStat[j]=0;
							}
						}
					}
					else if(stat==2 && td.img[j]!=null){
						// Rebuild leaves existing textures to reMakeTexture.
						td.img[j].reMakeTexture(context);
					}
					else if(td.img[j]==null && td.loadStat[j]!=1 && !(stat==2 && td.loadStat[j]!=2)){
						// A cancelled index still in flight goes back to 1, so the pending result
						// is accepted instead of starting a second load.
						if(td.loadStat[j]==-1){
							td.loadStat[j]=1;
						}
						else{
							td.loadStat[j]=1;
							
							
							// The prefix plus a zero-padded index: 7 gives "007" and 42 gives
							// "042".
							final String fileName=td.header+( (j<10)?"00"+j:"0"+j );
							// A missing file leaves the index empty and marked not loaded.
							if(!Texture2D.isCanOpenFile(context, fileName)){
								td.loadStat[j]=0;
							}
							else{
								if(isAsync){
									loadAsyncTexture(td,j,fileName);
								}
								else{
									td.loadStat[j]=2;
									td.img[j]=new Texture2D(g,context,fileName,new int[]{td.minFilter[j],td.magFilter[j]});
								}
							}
						}
					}
					// Stops once the single requested index has been handled.
					if(No>0)break;
				}
			}
		}
	}
	/**
	 * Decodes the bitmap on the loader thread, then creates the texture through
	 * global.glview.queueEvent; when the app is not active the index is marked loaded without a
	 * texture.
	 */
	private void loadAsyncTexture(final ReloadTexData td,final int j,final String _fileName){
		Handler handler = new Handler(global.asyncLoaderThread.getLooper());
		handler.post(new Runnable(){
			public void run() {
				if(!global.appActivity){
					td.loadStat[j]=2;
				}
				else{
					final Texture2D.TexturableBmp bmpData=Texture2D.makeTexturableBmp(global.g,global.activity.getApplicationContext(),_fileName);
					global.glview.queueEvent(new Runnable(){
						public void run() {
							// Results for removed entries, or for indexes cancelled while loading,
							// are dropped.
							if(!td.isDelete){
								if(td.loadStat[j]!=1){
									td.loadStat[j]=0;
								}
								else{
									td.loadStat[j]=2;
									if(global.appActivity){
										td.img[j]=new Texture2D(global.g,bmpData,new int[]{td.minFilter[j],td.magFilter[j]});
										Trace.trace("makeTexture LOAD OK ", _fileName);
									}
								}
							}
						}
					});
				}
			}
		});

	}
	private void reloadTexDicOpeAsync(int stat,Texture2D[] img,int No){
		reloadTexDicOpe(stat, img, No, true);
	}
	/**
	 * Rebuilds every registered texture, not asynchronously.
	 */
	public void reloadTextureFromBackGround(){
		reloadTexDicOpe(2,null,-1,false);
	}
	/**
	 * Matches by array identity, frees the textures, and sets isDelete so pending async loads drop
	 * their results; only the first matching entry is removed.
	 */
	public void removeTextureDic(Texture2D[] img){
		for(int i=0;i<reloadTexDic.size();i++){
			ReloadTexData td=reloadTexDic.get(i);
			if(td.img!=img)continue;
			td.isDelete=true;
			for(int j=0;j<td.num;j++){
				if(td.img[j]!=null){
					td.img[j].deleteTexture();
				}
				td.img[j]=null;
			}
			reloadTexDic.remove(i);
			break;
		}
	}
	/**
	 * Replaces any registration for the same array; nothing is loaded until loadTexture or
	 * loadTextureAsync.
	 */
	public void setTexture(Texture2D[] img,int num,String fileHeader,int[][] filterData){
		this.removeTextureDic(img);
		reloadTexDic.add(new ReloadTexData(img,num,fileHeader,filterData));
	}
	/**
	 * True only while index No is loading; an unregistered array gives false.
	 */
	public boolean isLoadingTexture(Texture2D[] img,int No){
		for(int i=0;i<reloadTexDic.size();i++){
			ReloadTexData td=reloadTexDic.get(i);
			if(td.img!=img)continue;
			return (td.loadStat[No]==1)?true:false;
		}
		return false;
	}
	public void setTexture(Texture2D[] img,int num,String fileHeader){
		this.setTexture(img,num,fileHeader,null);
	}
	public void loadTexture(Texture2D[] img){
		reloadTexDicOpe(1,img,-1,false);
	}
	public void loadTexture(Texture2D[] img,int No){
		reloadTexDicOpe(1,img,No,false);
	}
	public void loadTextureAsync(Texture2D[] img){
		reloadTexDicOpeAsync(1,img,-1);
	}
	public void loadTextureAsync(Texture2D[] img,int No){
		reloadTexDicOpeAsync(1,img,No);
	}
	public void unLoadTexture(Texture2D[] img){
		reloadTexDicOpe(-1,img,-1,false);
	}
	public void unLoadTexture(Texture2D[] img,int No){
		reloadTexDicOpe(-1,img,No,false);
	}
	public class RectPos{
		public float x=0,y=0,w=0,h=0;
	}
	public RectPos rectPosMake(float _x,float _y,float _w,float _h){
		RectPos rect=new RectPos();
		rect.x=_x;
		rect.y=_y;
		rect.w=_w;
		rect.h=_h;
		return rect;
	}
	public static PostDataUtility postDataUtilityMake(Global global,PostDataUtility pd){
		pd.init(global);
		return pd;
	}
	public PostDataUtility postDataUtilityMake(PostDataUtility pd){
		pd.init(global);
		return pd;
	}
	public void onEndClick(){
		
	}
	/**
	 * Without a tracking ID or a tracker the call returns silently; otherwise it sends one
	 * analytics event.
	 */
	public void setTracker(String category,String action){
		if(local.TRACKING_ID.length()==0 || local.TRACKING_ID.equals("")){
			return;
		}
		Tracker t=Global.getTracker(global.activity,local.TRACKING_ID);
		if(t==null)return;
		t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.build());
	}
	public void setTracker(String category,String action,String label){
		if(local.TRACKING_ID.length()==0 || local.TRACKING_ID.equals("")){
			return;
		}
		Tracker t=Global.getTracker(global.activity,local.TRACKING_ID);
		if(t==null)return;
		t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.setLabel(label)
		.build());
	}
	public void setTracker(String category,String action,String label,long value){
		if(local.TRACKING_ID.length()==0 || local.TRACKING_ID.equals("")){
			return;
		}
		Tracker t=Global.getTracker(global.activity,local.TRACKING_ID);
		if(t==null)return;
		t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.setLabel(label)
		.setValue(value)
		.build());
	}
	
/**
 * Vets a reported high score against the increments seen during play: add logs each rise,
 * checkHiscoreAndSave accepts a score within 10 percent of their sum and saves the sum to a file
 * for each play mode, and isOK compares a score with the saved sum.
 */
public class CheckScore{
	private Global global;
	CheckScore(Global _global){
		global=_global;
	}
	public ArrayList<Integer> scoreArray=new ArrayList<Integer>();
	public int prevScore;
	public void clear(){
		scoreArray.clear();
		prevScore=0;
	}
	/**
	 * A drop below the previous score resets the baseline without logging, and an unchanged score
	 * logs nothing: 0, 50, 120 logs 50 and 70.
	 */
	public void add(int score){
		if(score<prevScore)prevScore=score;
		if(score!=prevScore){
			scoreArray.add(score-prevScore);
			prevScore=score;
		}
	}
	public boolean checkHiscoreAndSave(int hiScore,int playMode){
		int tmp=0;
		for(int i=0;i<scoreArray.size();i++)tmp+=scoreArray.get(i);
		// The 10 percent margin uses integer division: increments summing to 1000 accept 900 to
		// 1100.
		if(abs(hiScore-tmp)>tmp/10)return false;
		tmp=load("GAMECENTER_CHECK_NO_"+playMode);
		// The file is rewritten only when it holds no value or a smaller one.
		if(tmp==0 || tmp<hiScore)save("GAMECENTER_CHECK_NO_"+playMode);
		return true;
	}
	
	public boolean isOK(long hiScore,int playMode){
		// Also records the score in gameCenter.myHiScore when the mode is within the card count.
		if(playMode<local.GKcardNum){
			gameCenter.myHiScore[playMode]=hiScore;
		}
		return hiScore==load("GAMECENTER_CHECK_NO_"+playMode);
	}
	/**
	 * Sums every int in the file; a missing file gives 0.
	 */
	private int load(String fileName){
		Utility.MyDataInputStream file=util.openFileForReading(global.local.APPIDENTIFIER+fileName);
		int value=0;
		if(file!=null){
			Number n;
			while((n=util.readDataInt(file))!=null){
				value+=intValue(n);
			}
			util.closeFile(file);
		}
		return value;
	}
	/**
	 * Writes running sums in about three groups, keeping the total that load returns. Seven
	 * increments give num 2 and four ints: d0, d1+d2, d3+d4, d5+d6; with fewer than three, num is
	 * 0 and each is written separately.
	 */
	private void save(String saveFileName){
		Utility.MyDataOutputStream file=util.openFileForWritingAndClear(global.local.APPIDENTIFIER+saveFileName);
		int num=scoreArray.size()/3;
		int value=0;
		for(int i=0;i<scoreArray.size();i++){
			value+=scoreArray.get(i);
			if(num==0 || i%num==0){
				util.writeDataInt(value, file);
				value=0;
			}
		}
		if(value!=0)util.writeDataInt(value, file);
		util.closeFile(file);
	}
}
}
