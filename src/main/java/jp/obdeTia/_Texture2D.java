/*
 * Turns image files, bitmaps, drawables, text and a strip of the digits 0 to 9 into OpenGL ES 2.0
 * textures. Each path first builds a Bitmap whose sides are powers of two, either the source
 * unchanged or the source copied onto a larger blank ARGB_8888 bitmap. makeTexture then uploads
 * that bitmap to a new texture name and records the padded size, while contentSize keeps the size
 * of the content before padding. Textures loaded by file name keep the name and filter pair, so
 * reMakeTexture can upload them again when the GL context is recreated. The GL calls need a
 * current GL context, so constructors, reMakeTexture and deleteTexture belong on the GL thread.
 */
package jp.obdeTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.File;

public class _Texture2D {
	/**
	 * Padded size of the uploaded bitmap, which can be larger than contentSize.
	 */
	private int				_width;
	private int				_height;
	private int				_name;
	
	/**
	 * Set only by the file-name and TexturableBmp constructors; reMakeTexture does nothing while
	 * it is false.
	 */
	private boolean			isMakeResources = false;
	private String			_fileName = "";
	/**
	 * Index 0 holds the minification filter and index 1 the magnification filter, as passed to
	 * glTexParameterf.
	 */
	private int[]	 		_filterData;
	private float 			_maxS;
	private float 			_maxT;
		
	/**
	 * Stays null for the digit strip and whenever no bitmap was produced.
	 */
	public ContentSize contentSize;
	
	public static class ContentSize{
		public int width;
		public int height;
		ContentSize(int _w, int _h){
			width = _w;
			height = _h;
		}
	}

	
	
	public _Texture2D(int strSize, float i_to_a_scale){//「数字」から生成
		makeTexture(makeMathStringTexBmp(strSize, i_to_a_scale));
	}
	
	
	/**
	 * The filters are applied only when a bitmap was found, because makeTexture returns before
	 * binding anything on null, and glTexParameterf acts on whatever texture is bound.
	 */
	public _Texture2D(Context context, String fileName, int[] filterData){

		TexturableBmp data = makeTexturableBmp(context, fileName);
		_fileName 		= data.fileName;
		contentSize = data.contentSize;
		Trace.trace("make Texture2D", fileName, data.bmp);
		makeTexture(data.bmp);
		isMakeResources = true;
		_filterData = filterData;
		if(data.bmp != null){
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, _filterData[0]);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, _filterData[1]);
		}
	}
	
	public _Texture2D(Bitmap bmp){
		makeTexture(makeTexturableBmp(bmp));
	}
	
	/**
	 * draw must be a BitmapDrawable; a null drawable only marks the texture as missed.
	 */
	public _Texture2D(Drawable draw){
		if(draw != null){
			makeTexture(makeTexturableBmp(((BitmapDrawable) draw).getBitmap()));
		}else{
			isMissed = true;
		}
    }

	public _Texture2D(String str, int strSize, float i_to_a_scale, Typeface fontType){//「文字列」から生成
		if(Local.isDebug)Log.v("MemoryInfo", "String= "+str);
		makeTexture(makeStringTexBmp(str, strSize, i_to_a_scale, fontType));
	}
	
	
    /**
     * The filter calls come after makeTexture because they act on the texture that makeTexture
     * leaves bound.
     */
    public _Texture2D(TexturableBmp data, int[] filterData){
    	_fileName 		= data.fileName;
		contentSize = data.contentSize;
		makeTexture(data.bmp);
		isMakeResources = true;
		_filterData = filterData;
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filterData[0]);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filterData[1]);
    }

    public int getWidth() {return _width;}
	public int getHeight(){return _height;}
	public int getName(){return _name;}
    
	/**
	 * Uses the same lookup order as makeTexturableBmp: a drawable resource of that name, else
	 * name.png in the app's external files directory. getIdentifier gives 0 when no resource
	 * matches.
	 */
	public static boolean isCanOpenFile(Context context, String fileName){
		boolean result;
		int      _resId;

		_resId = context.getResources().getIdentifier(fileName,"drawable", context.getPackageName());
		if(_resId > 0){
			result = true;
		}else{
	    	File file = new File(context.getExternalFilesDir(null) + "/" + fileName + ".png");
	    	result = file.exists();
		}
		
		return result;
	}
	
	
    public _Texture2D(Context context, String fileName) {
    	this(context, fileName, new int[]{GLES20.GL_LINEAR, GLES20.GL_LINEAR});
    }
    
    
    
    /**
     * Each call gets a fresh texture name from makeTexture, so getName changes after a reload.
     */
    public void reMakeTexture(Context context){
    	if(isMakeResources){
    		makeTexture(makeTexturableBmp(context, _fileName).bmp);
    		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, _filterData[0]);
    		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, _filterData[1]);
    	}
    }
    
    
    /**
     * Leaves the new texture bound on unit 0. On null, _width, _height and _name keep their old
     * values.
     */
    private void makeTexture(Bitmap bmp){
    	if(bmp == null){//画像ファイルが無い時
    		isMissed = true;
    		return;
    	}
    	
    	_width = bmp.getWidth();
    	_height = bmp.getHeight();
    	
    	int[] textureIds = new int[1];
    	GLES20.glGenTextures(1, textureIds, 0);
    	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
        
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        
		_name = textureIds[0];
    }
	
	
	public static TexturableBmp makeTexturableBmp(_GraphicsUtil g, Context context, String fileName){
		return makeTexturableBmp(context, fileName);
	}
	public static TexturableBmp makeTexturableBmp(Context context, String fileName){
		TexturableBmp data = new TexturableBmp();

    	data.fileName = fileName;
		int      _resId;
		_resId = context.getResources().getIdentifier(fileName,"drawable", context.getPackageName());
		
        Bitmap mBmp = null, mBmpBase;
        Canvas  canvas;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Turning off density scaling keeps the decoded size equal to the file's pixel size.
        opt.inScaled = false;
        mBmpBase = BitmapFactory.decodeResource( context.getResources(), _resId, opt);
        // If both decodes fail, bmp and contentSize stay null in the result.
        if(mBmpBase == null){
        	mBmpBase = BitmapFactory.decodeFile(context.getExternalFilesDir(null) + "/" + fileName + ".png", opt);
        }
        
        if(mBmpBase != null){
	    	int w = mBmpBase.getWidth();
	    	int h = mBmpBase.getHeight();
	    	data.contentSize = new ContentSize(w, h);
	    	
	    	// A 256x256 image is used as is. A 300x200 image goes into a new 512x256 bitmap, and
	    	// the decoded source is recycled.
	    	if(  isPowerOfTwo(h)
	    	  && isPowerOfTwo(w)){
	            mBmp = mBmpBase;
	    	}else{
	             mBmp = Bitmap.createBitmap(padToPowerOfTwo(w), padToPowerOfTwo(h),Bitmap.Config.ARGB_8888);//空のbitmapインスタンスを生成
	            canvas = new Canvas(mBmp);
	            canvas.drawBitmap(mBmpBase, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
	            mBmpBase.recycle();
	    	}
        }
        
        data.bmp = mBmp;
		return data;
    }
    
    /**
     * Besides returning the padded bitmap, this writes this.contentSize and clears _fileName.
     */
    private Bitmap makeTexturableBmp(Bitmap mBmpBase){
        Bitmap mBmp = null;
        Canvas  canvas;
        
        _fileName = "";
        
        if(mBmpBase != null){
	    	int w = mBmpBase.getWidth();
	    	int h = mBmpBase.getHeight();
	    	contentSize = new ContentSize(w, h);
	    	
	    	if(  isPowerOfTwo(h)
	    	  && isPowerOfTwo(w)){
	            mBmp = mBmpBase;
	    	}else{
	             mBmp = Bitmap.createBitmap(padToPowerOfTwo(w), padToPowerOfTwo(h),Bitmap.Config.ARGB_8888);//空のbitmapインスタンスを生成
	            canvas = new Canvas(mBmp);
	            canvas.drawBitmap(mBmpBase, 0, 0, null);
	            mBmpBase.recycle();
	    	}
        }
        
    	return mBmp;
    }

    
   
    /**
     * Draws str in white at strSize times i_to_a_scale pixels. The bitmap width is the padded
     * measured width, and its height is the padded scaled size.
     */
    Bitmap makeStringTexBmp(String str, int strSize, float i_to_a_scale, Typeface fontType) {

		stringScale			= i_to_a_scale;

		Paint paint = new Paint();
		paint.setTextSize(strSize*i_to_a_scale);
		paint.setAntiAlias(true);
		paint.setTypeface(fontType);
		paint.setARGB(255, 255, 255, 255);
		float w = paint.measureText(str);
		// An empty string measures 0, and 16 keeps the bitmap width above zero.
		if(w == 0)w = 16;
		
		// Stored in unscaled units: with scale 2 and a measured width of 120, the width is 60 and
		// the height is strSize.
		contentSize = new ContentSize((int)(w/i_to_a_scale), strSize);

		Bitmap mBmp = Bitmap.createBitmap(padToPowerOfTwo((int)(w)), padToPowerOfTwo((int)(strSize*i_to_a_scale)),Bitmap.Config.ARGB_8888);//空のbitmapインスタンスを生成
		Canvas canvas = new Canvas(mBmp);
		// Putting the baseline at minus the ascent places the tops of the glyphs at y = 0.
		canvas.drawText(str, 0, (int) -paint.ascent(), paint);
		
		return mBmp;
    }

    
    /**
     * mathWidth is the width of one digit slot in bitmap pixels; mathOffset is the same width
     * divided by the scale.
     */
    int                                     mathWidth;
    int                                     mathOffset;
    
    /**
     * Draws each digit in a slot one pixel wider than the widest digit, so digit d starts at x = d
     * * mathWidth. For example, with strSize 20 and scale 2 the text size is 40. If the widest
     * digit is 22, then len is 23, the bitmap is padToPowerOfTwo(230) = 256 wide and 64 high, and
     * mathOffset is 11.
     */
    Bitmap makeMathStringTexBmp(int strSize, float i_to_a_scale) {

		stringScale			= i_to_a_scale;

		Paint paint = new Paint();
		paint.setTextSize(strSize*i_to_a_scale);
		paint.setAntiAlias(true);
		paint.setARGB(255, 255, 255, 255);
		int len = 0;
		for(int i = 0; i < 10; i++){
			int _len = (int)paint.measureText(""+i);
			if(len < _len) len = _len;
		}
		len++;

		mathWidth   = len;
		mathOffset = (int) (len/i_to_a_scale);

		Bitmap mBmp = Bitmap.createBitmap(padToPowerOfTwo(len*10), padToPowerOfTwo((int)(strSize*i_to_a_scale)),Bitmap.Config.ARGB_8888);//空のbitmapインスタンスを生成
		Canvas canvas = new Canvas(mBmp);
    	
		for(int i = 0; i < 10; i++){
			canvas.drawText(""+i, len*i, (int) -paint.ascent(), paint);
		}
		
		return mBmp;
    }

    
    
	/**
	 * Releases the GL name, but the object keeps _name.
	 */
	public void deleteTexture(){
		int[] deleteTex = { _name };
		GLES20.glDeleteTextures(1, deleteTex, 0);
		if(Local.isDebug)Log.v("MemoryInfo", "deleteTexture "+_fileName);
	}
	
	private boolean				isMissed = false;//画像ファイルが読み込めない時にtrueになる
	
	private float               stringScale = 0.0F;
	
	/**
	 * Subtracting 1 binds before &, so (x-1)&x clears the lowest set bit. For 8, 7&8 = 0 gives
	 * true; for 6, 5&6 = 4 gives false; 0 and negatives are false.
	 */
	private static boolean isPowerOfTwo(int x){
	    return (x > 0) && ((x - 1 & x) == 0);
	}
	/**
	 * Starting at 0 means an empty or all-negative argument list yields 0.
	 */
	private static int max(int... args){
	    int ret = 0;
	    for(int i = 0; i < args.length; i++){
		ret = Math.max(ret, args[i]);
	    }
	    return ret;
	}
	/**
	 * Returns the largest argument if it is already a power of two, else the first of 4, 8, 16 and
	 * so on that exceeds it. For example 300 becomes 512 and 3 becomes 4, while 0 or less gives 0.
	 */
	private static int padToPowerOfTwo(int... args){
	    int ret = 0;
	    int max = max(args);
	    if(max <= 0){
		return ret;
	    }else if(isPowerOfTwo(max)){
		return max;
	    }else{
		for(int i = 2; i < 31; i++){
		    ret = 1 << i;
		    if(ret > max) return ret;
		}
		
		return ret;
	    }
	}
	
	
	/**
	 * Carries a loaded bitmap with its source name and unpadded size from the static loader to the
	 * TexturableBmp constructor.
	 */
	static public class TexturableBmp{
		String			fileName;
		ContentSize		contentSize;
		Bitmap			bmp;
	}
}
