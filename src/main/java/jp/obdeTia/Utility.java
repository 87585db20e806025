/*
 * Collects the helpers one game shares through a Global instance: random numbers and 2D geometry,
 * a queue of in-game alert records, Android progress dialogs, toasts and text dialogs, share and
 * web intents, and a compact integer file format with a checksum, plus preferences, text loading
 * and HMAC hex digests. The alert records in dialogList are only data here (titles, buttons,
 * counters, offsets), while the progress dialog, toast and scrolling text dialog are native views
 * built inside runOnUiThread. Shared mutable state is dialogList, the autoAlert lists,
 * dialogIncList with dialog, and toast. The file helpers expect a fixed order: open, write or read
 * values in the same sequence, then closeFile. readDataInt only decodes what writeDataInt wrote
 * under the same PASS_NUM_INC and PASS_NUM_XOR values.
 */
package jp.obdeTia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utility {
	/**
	 * Both references are set once in the constructor; local is read from global at that moment,
	 * so a later change to global.local is not seen here.
	 */
	Global global;
	Local local;
	public Utility(Global _global){
		this.global = _global;
		this.local = global.local;
	}
	
	//===========================================================================
	//数学
	//===========================================================================
	public int random(int value){
		// Math.random() is in [0,1), so the cast gives 0..value-1 and the modulo keeps it there;
		// random(10) gives 0 to 9, and a zero bound returns 0 rather than dividing by zero.
		if (value == 0) return 0;
		return ((int)(Math.random()*value))%value;
	}
	/**
	 * The float bound is truncated first, so random(3.9f) behaves like random(3) and any bound
	 * between -1 and 1 returns 0.
	 */
	public int random(float _value){
		int value = (int)_value;
		if (value == 0) return 0;
		return ((int)(Math.random()*value))%value;
	}
	public float distance(Global.CGPoint a, Global.CGPoint b){
		return FloatMath.sqrt((a.x-b.x)*(a.x-b.x)+(a.y-b.y)*(a.y-b.y));
	}
	/**
	 * Returns the squared distance, which is enough for comparing distances and avoids the square
	 * root.
	 */
	public float distanceNonSqrt(Global.CGPoint a, Global.CGPoint b){
		return (a.x-b.x)*(a.x-b.x)+(a.y-b.y)*(a.y-b.y);
	}
	
	public float distance(float ax, float ay, float bx, float by){
		return FloatMath.sqrt((ax-bx)*(ax-bx)+(ay-by)*(ay-by));
	}
	public float distanceNonSqrt(float ax, float ay, float bx, float by){
		return (ax-bx)*(ax-bx)+(ay-by)*(ay-by);
	}
	
	/**
	 * Returns a point offset sideways from the midpoint of (x1,y1)-(x2,y2), with dir (normally +1
	 * or -1) choosing the side. When l is not longer than half the segment the plain midpoint
	 * comes back.
	 */
	public Global.CGPoint lineCenterWave(float x1, float y1, float x2, float y2, float l, int dir){ //a,bの距離が、a,cの距離よりも長い時その差分の始点からのうねりを返す
		float centerX = (x1+x2)/2;
		float centerY = (y1+y2)/2;
		// The angle comes from atan2 with the x difference first and then a constant offset; it is
		// paired below with sin for x and cos for y, which is the matching order.
		float theta   = (float)(Math.atan2(x2-x1,y2-y1)+1.5707963705062866);
		
		// Both lengths are kept squared so that the test below compares half the segment length
		// with l without a square root.
		float distance1 = (x1-centerX)*(x1-centerX)+(y1-centerY)*(y1-centerY);
		float distance2 = l*l;
		
		Global.CGPoint result = null;
		if(distance2 <= distance1){
			result = Global.CGPointMake(centerX,centerY);
		}else{
			// With (0,0),(6,0) and l=5: distance1=9, distance2=25, d1=4, the ratio sqrt(9/25)=0.6,
			// d2≈3.43, d3=8/3+4/3·0.6≈3.47, so d≈3.43·0.6+3.47·0.4≈3.44.
			float d1 = FloatMath.sqrt(distance2-distance1);
			float d2 = 6*d1/7;
			float d3 = 2*d1/3 + 1*d1/3 * FloatMath.sqrt(distance1/(distance2));
			// The offset blends d2 and d3 by the ratio of half the segment to l, moving toward d2
			// as l approaches half the segment length.
			float d = d2* FloatMath.sqrt(distance1/(distance2)) + d3*(1-FloatMath.sqrt(distance1/(distance2)));
			result = Global.CGPointMake(centerX+FloatMath.sin(theta)*d*dir, centerY+FloatMath.cos(theta)*d*dir);
		}
		
		return result;
			   
	}
	/**
	 * Fits y = ax² + bx + c through three points and writes a, b, c into res[0..2], which must
	 * hold at least three floats; res is left untouched when false is returned.
	 */
	public boolean quadEquation(float[] res, float x1, float y1, float x2, float y2, float x3, float y3){
		boolean result = true; //ture:正常値
		// The first test is true when the three points are collinear, which would give a = 0; the
		// second expands to (x1-x2)(x1-x3)(x3-x2) = 0, true when any two x values are equal.
		// Either case returns false.
		if( 
				(y1-y3)*(x1-x2) == (y1-y2)*(x1-x3) ||
				(-x1*x1+x2*x2)*(x1-x3)==(-x1*x1+x3*x3)*(x1-x2))
		{
			result = false;
		}else{
			//二次関数の基本(y=ax2+bx+cに代入後の連立方程式)
			float a = ((y1-y3)*(x1-x2) - (y1-y2)*(x1-x3))/((-x1*x1+x2*x2)*(x1-x3)-(-x1*x1+x3*x3)*(x1-x2));
			// x1 != x2 here, as the test above rejects it. So (0,0),(1,1),(2,4), which is y = x²,
			// gives a=1, b=0, c=0, while (0,1),(1,3),(2,7) gives a=1, b=1, c=1.
			float b = ((-x1*x1+x2*x2) * a + (y1-y2))/(x1-x2);
			// c follows by putting the first point back into y = ax² + bx + c.
			float c = -(a*x1*x1+b*x1-y1);
			
			res[0] = a;
			res[1] = b;
			res[2] = c;
		}
		
		return result;
	}
	
	/**
	 * Returns one point where a tangent from (px,py) touches the circle; the point is expected to
	 * lie outside the circle so that length² - cr² is not negative.
	 */
	public Global.CGPoint circle_point_tangentLine(float cx, float cy, float cr, float px, float py){
		float length = distance(cx, cy, px, py);
		// ll is the tangent length from the point to the circle, by Pythagoras on the radius and
		// the centre distance.
		float ll     = FloatMath.sqrt(length*length - cr*cr);
		float ang1   = (float)Math.atan2(cr, ll); //点から要求点までの角度
		float ang2   = (float)Math.atan2(px-cx, py-cy);
		
		return Global.CGPointMake(cr*FloatMath.cos(ang1-ang2)+cx, cr*FloatMath.sin(ang1-ang2)+cy);
	}
	/**
	 * Fills res[0] and res[1] with the touch points on the first and second circle of one common
	 * tangent; res must hold two slots.
	 */
	public void circle_circle_tangentLine(Global.CGPoint[] res, float x1, float y1, float r1, float x2, float y2, float r2){
		
		float ll     = distance(x1, y1, x2, y2);
		// When the radius difference exceeds the centre distance one circle lies inside the other,
		// no such tangent exists and res keeps its old contents.
		if( !(Math.abs(r1-r2) > ll) ){
			float length = FloatMath.sqrt(ll*ll-(r1-r2)*(r1-r2));
			float ang1   = (float)Math.atan2(r1-r2, length); //点から要求点までの角度
			float ang2   = (float)Math.atan2(x2-x1, y2-y1);

			res[0] = Global.CGPointMake(r1*FloatMath.cos(ang1-ang2)+x1, r1*FloatMath.sin(ang1-ang2)+y1);
			// Both touch points use the same angle, since the tangent meets the two radii in
			// parallel.
			res[1] = Global.CGPointMake(r2*FloatMath.cos(ang1-ang2)+x2, r2*FloatMath.sin(ang1-ang2)+y2);
		}
	}
	/**
	 * Shoelace formula over the first num vertices, wrapping back to vertex 0; the square
	 * (0,0),(1,0),(1,1),(0,1) gives 1, and the same square listed the other way gives -1 unless
	 * isAbs is true.
	 */
	public float polygonArea(float x[], float y[], int num, boolean isAbs){
		//	      0-1-2     
		//	左回り面積が正になるのでnum=2　だったら2-1-0と考えて計算 
		//       y0     y2-y1   
		// 左回り +y1 * +y0-y2   
		//       y2     y1-y0 
		//
		//	左回り以外、上記の計算に適用させるにはこっち
		//          x0     x2-x1  
		//	左回り　+x1 * +x0-x2  
		//          x2     x1-x0  

		float s1 = 0;
		// 三角形の面積を足してくなり
		for (int loop = 0; loop < num; loop++){

			// The modulo closes the polygon: with num=4 the last pass pairs vertex 3 with vertex
			// 0.
			int i1=loop,i2=( loop+1)%num;
			     
			s1 +=   x[ i1]*y[ i2]
			      - x[ i2]*y[ i1];
		}
			 
		if(isAbs && s1 < 0) s1 = -s1;
			 
		return s1/2;
	}
	/**
	 * Quadratic Bézier point for three control points p[0..2] given as {x,y}; for
	 * (0,0),(1,2),(2,0) and t=0.5 the weights are 0.25, 0.5, 0.25, giving (1,1).
	 */
	public Global.CGPoint bezPoint(float p[][], float t){
		float x=(1.0f-t)*(1.0f-t)*p[0][0];
		float y=(1.0f-t)*(1.0f-t)*p[0][1];
		
		float v = 2*t*(1.0f-t);
		x+= v*p[1][0];
		y+= v*p[1][1];
		
		v = t*t;
		x+= v*p[2][0];
		y+= v*p[2][1];
		
		return Global.CGPointMake(x, y);
	}
	
	/**
	 * Writes a random permutation of 0..num-1 into value, which must have at least num slots; each
	 * pass swaps slot i with a random slot from i to num-1.
	 */
	public void shuffle(int value[], int num){
		for(int i=0;i<num;i++){ value[i]=i; }
		//シャッフル数　:s=(shuffleスタート値)+random(シャッフルMAX値)
		//シャッフルスタート値,シャッフルMAX値は一つも変えるとそこだけ小さくなったりするから注意
		for(int i=0;i<num;i++){ 
			// random(num-i) gives 0..num-i-1, so i+s never exceeds num-1; on the last pass s is
			// always 0.
			int s=random(num-i);
			int n=value[i];
			value[i]=value[i+s];
			value[i+s]=n;
		}
	}
	
	/**
	 * Rotates p in place about (dx,dy) by angle radians, keeping its distance from the centre; the
	 * angle adds to the point's current polar angle from atan2.
	 */
	public void rotatPoint(Global.CGPoint p, float dx, float dy, float angle){ //対象点、原点座標(回転中心)、回転量
		float ang = (float)(angle + Math.atan2(p.y-dy, p.x-dx));
		float range = FloatMath.sqrt((p.x-dx)*(p.x-dx)+(p.y-dy)*(p.y-dy));
		p.x = FloatMath.cos(ang) * range + dx;
		p.y = FloatMath.sin(ang) * range + dy;
	}
	/**
	 * Same rotation for exactly four vertices stored as x0,y0,x1,y1,…, so p needs at least eight
	 * floats and is changed in place.
	 */
	public void rotatPolygon(float[] p, float dx, float dy, float angle){ //対象点、原点座標(回転中心)、回転量
		for(int loop = 0; loop < 4; loop++){
			float ang = (float)(angle + Math.atan2(p[loop*2+1]-dy, p[loop*2]-dx));
			float range = FloatMath.sqrt((p[loop*2]-dx)*(p[loop*2]-dx)+(p[loop*2+1]-dy)*(p[loop*2+1]-dy));
			p[loop*2] = FloatMath.cos(ang) * range + dx;
			p[loop*2+1] = FloatMath.sin(ang) * range + dy;
		}
	}
	
	/**
	 * Signed angle at (px,py) from the vector toward (x1,y1) to the vector toward (x2,y2), from
	 * atan2 of cross over dot; with p at the origin, (1,0) and (0,1) give π/2 and swapping them
	 * gives -π/2.
	 */
	float triangleRad(float px, float py, float x1, float y1, float x2, float y2){
		float vx1 = x1-px;
		float vy1 = y1-py;
		float vx2 = x2-px;
		float vy2 = y2-py;
		
		return (float) Math.atan2(vx1*vy2 - vy1*vx2, vx1*vx2 + vy1*vy2);
	}
	
	//===========================================================================
	//アラートダイアログ
	//===========================================================================
	public int dialogRect[][]={	{1,  1, 287, 36, 10},	{1, 47,287,36,10},
								{1, 37, 287,10},
								{1, 46, 287, 1},
								{286,310, 188,100,10},	{1,209, 241,100,10},	{1,310, 284,100,10},
								{286,411, 188,100},	{243,209,241,100},		{1,411,284,100},
								{290, 1,  52, 14}
							};

	/**
	 * Alert records waiting to be shown; createAlert, forceTapAlert and addSettingAlert all work
	 * on the entry reached through headAddress.prev.
	 */
	public Global.ListHead<CreateAlertClass> dialogList = new Global.ListHead<CreateAlertClass>();
	public boolean isAlertVisible = true;
	
	/**
	 * One alert record with title, message, up to three button labels and layout counters; callers
	 * subclass it, usually anonymously, and override ACTION1 to ACTION3 for the buttons.
	 */
	public static abstract class CreateAlertClass extends Global.List<CreateAlertClass>{
		/**
		 * Extra entry attached to an alert through addSettingAlert, holding a message with scale
		 * and alpha.
		 */
		public static abstract class Setting extends Global.List<Setting>{
			protected float scale = 1.0f;
			protected float alpha = 1.0f;
			public String mes;
			public boolean isNoAction = false;
			public Setting(String _mes){
				mes = _mes;	
			}
			public Setting(String _mes, float _scale, float _alpha){
				mes = _mes;	
				scale = _scale;
				alpha = _alpha;
			}
			/**
			 * The default action only raises isNoAction, so a subclass that overrides ACTION
			 * leaves the flag false.
			 */
			public void ACTION(){ isNoAction = true; }

		}
		public boolean isDoubleAlert = false;
		public boolean isSlow        = false;
		public String title;
		public String mes;
		public String[] button = new String[3];
		public int[] imgNo = new int[3];
		public int cnt = 0;
		public int endCnt = -1;
		public int tapCnt = -1;
		public int mainFlameOffsetY = 0;
		public int mesOffsetY = 0;
		public int buttonOffsetY = 0;
		public int backColorAlpha = 125;
		public int tapButtonNo = -1;
		public int forceTapButtonNo = -1;
		public float buttonPosX[] = new float[3];
		public float buttonPosY[] = new float[3];
		public float fontScaleW[] = new float[3];
		public float scale = 1;
		public float buttonMesOffsetY = 0;
		public String fontName = null;
		public Global.ListHead<Setting> settingList = new Global.ListHead<Setting>(); 
		
		/**
		 * The array form takes title, message and three button labels from m[0..4], so m needs at
		 * least five entries; a null label means that button is absent.
		 */
		public CreateAlertClass(String[] m){
			this.title=m[0];
			this.mes=m[1];
			button[0]=m[2];
			button[1]=m[3];
			button[2]=m[4];
			retain();
		}
		public CreateAlertClass(String _title, String _mes, String _OK, String _NG, String _b3){
			this.title=_title;
			this.mes=_mes;
			button[0]=_OK;
			button[1]=_NG;
			button[2]=_b3;
			retain();
		}
		public void ACTION1(){}
		public void ACTION2(){}
		public void ACTION3(){}
		
		public CreateAlertClass setSlow(boolean is){
			isSlow = is;
			return this;
		};
		public CreateAlertClass setFontName(String str){
			fontName = str;
			return this;
		};
		
		/**
		 * Counts the buttons: three when button[2] is set, one when button[1] is null, otherwise
		 * two. Each button image index becomes 7 minus that count, so a single OK button gets 6.
		 */
		void retain(){
			int num = 2;
			buttonOffsetY = -1;
			buttonMesOffsetY = 3.5f;
			
			if(button[2] != null){
				num = 3;
			}else if(button[1] == null){
				num = 1;
			}
			for(int loop = 0; loop < 3; loop++){
				imgNo[loop] = 7-num;
				if(Global.windowSizeX < Global.windowSizeY && num == 3){ imgNo[loop] = 4; }
			}
		};
	};
	/**
	 * Last indicator id handed out; it only grows, so ids are never reused.
	 */
	private int dialogInc = 0;
	private ProgressDialog dialog;
	/**
	 * Ids of indicators still requested, stored as strings so that remove takes the object
	 * overload instead of removing by index.
	 */
	private ArrayList<String> dialogIncList = new ArrayList<String>();

	public String dialogTitle;
	public String dialogMes;
	/**
	 * Parallel lists of queued chain alerts; addChainAlert appends to both so the same index pairs
	 * a title with its message.
	 */
	ArrayList<String> autoAlertTitle = new ArrayList<String>();
	ArrayList<String> autoAlertMes = new ArrayList<String>();
	
	/**
	 * Only affects the latest alert and only while its endCnt is still -1.
	 */
	public void forceTapAlert(int buttonNo){
		if(dialogList.headAddress != null && dialogList.headAddress.prev.endCnt == -1){
			dialogList.headAddress.prev.forceTapButtonNo = buttonNo;
		}
	}
	/**
	 * Passing true sets adIconNum to 0 only when it is -1; any other case, including true while it
	 * is already not -1, sets it to -1.
	 */
	public void setAlertAdIconShow(boolean b){
		if(b && global.otherDraw.adIconNum == -1){
			global.otherDraw.adIconNum = 0;
		}else{
			global.otherDraw.adIconNum = -1;
		}
	}
	public boolean isAlertOpen(){
		return dialogList.headAddress != null;
	}
	public void setAlertVisible(boolean is){
		isAlertVisible = is;
	}
	/**
	 * Shorthand for a one-button alert whose only label is ＯＫ and whose actions do nothing.
	 */
	public CreateAlertClass createAlert(String title, String mes){
		return createAlert(new CreateAlertClass(title, mes, "ＯＫ",null, null){});
	}
	/**
	 * When an alert is already open its pending tap state is reset and the new alert is flagged as
	 * a second alert before it is linked into dialogList.
	 */
	public CreateAlertClass createAlert(CreateAlertClass calert){
		if(dialogList.headAddress != null){
			dialogList.headAddress.prev.tapCnt = -1;
			dialogList.headAddress.prev.tapButtonNo = -1;
			calert.isDoubleAlert = true;
		}
		
		Global.setPointerLink(calert, dialogList);
		
		return calert;
	}
	
	/**
	 * Ignored when no alert is open; otherwise the setting joins the latest alert's settingList.
	 */
	public void addSettingAlert(CreateAlertClass.Setting setting){
		if(dialogList.headAddress != null){
			Global.setPointerLink(setting, dialogList.headAddress.prev.settingList);
		}
	}
	/**
	 * Shows the first queued chain alert; nothing happens when the queue is empty.
	 */
	public void showChainAlert(){
		if(autoAlertTitle.size() == 0) return;
		createAlert(new CreateAlertClass(autoAlertTitle.get(0), autoAlertMes.get(0), "ＯＫ",null, null){
			// Pressing OK drops the shown entry and, if more remain, opens the next one, so the
			// queue is shown one alert at a time.
			public void ACTION1(){
				autoAlertTitle.remove(0);
				autoAlertMes.remove(0);
				if(autoAlertTitle.size()>0){
					isDoubleAlert = true;
					showChainAlert();
				}
			}
		});
	}
	public void addChainAlert(String title, String mes){
		autoAlertTitle.add(title);
		autoAlertMes.add(mes);
	}
	
	
	/**
	 * Picks the message language from the location flags; any location other than Japan or Korea
	 * gets English.
	 */
	public void createAlert_NetworkDisconnect(){
		if(Global.isLocation_Japan){
			createAlert("エラー", "ネットワークに接続できませんでした");
		}else if(Global.isLocation_Korea){
			createAlert("에러", "네트워크에 접속되지 않습니다");
		}else{
			createAlert("error", "Could not connect to the Network");
		}
	}
		


	public int indicatorViewNum(){
		return dialogIncList.size();
	}
	/**
	 * Returns an id to pass later to indicatorViewDismiss. Only the request that makes the list
	 * size exactly one posts a dialog, so nested calls share one spinner.
	 */
	public synchronized int createIndicatorView(){
		dialogIncList.add((++dialogInc)+"");
		//単体のみOK、連続呼び出しはNG⇒そんなときはindicatorViewNumをチェックして１になってたらok
		if(dialogIncList.size() == 1){
			global.activity.runOnUiThread(new Runnable() {
				public void run() {
					// By the time the UI thread runs, the request may already be dismissed or a
					// dialog may exist, so both are checked again here.
					if(dialog == null && dialogIncList.size() == 1){
						dialog = new ProgressDialog(global.activity);
						if(dialogIncList.size() == 0){
							dialog = null;
						}else{
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setOnKeyListener
							(
								new DialogInterface.OnKeyListener() {
									// Releasing the back key clears every pending id and closes
									// the dialog, so later dismiss calls find nothing to remove.
									public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
										boolean consumed = false;
								        // プログレスダイアログが表示されている間に KEYCODE_BACK が入力された場合、
								        // プログレスダイアログを閉じる
								        if (keyCode == KeyEvent.KEYCODE_BACK &&
								            event.getAction() == KeyEvent.ACTION_UP) {
								            consumed = true;
								        	dialog = null;
								        	dialogIncList.clear();
								            d.dismiss();
								        }
								        return consumed;
									}
								}
							);
							dialog.show();
						}
					}
				}
			});
		}
		
		return dialogInc;
	}	
	/**
	 * Removes one id; the dialog is closed only after the last outstanding id is gone.
	 */
	public void indicatorViewDismiss(int indicatorID){
		dialogIncList.remove(indicatorID+"");
		
		if(dialogIncList.size() == 0){
			if(dialog != null){
				dialog.dismiss();
			}
			dialog = null;
		}
	}
	
	public void addKakaoText(String str){
	}
	
	/**
	 * Builds the PNG path in the app files directory from name and hands a message-image URI to
	 * getWebSite, then records two tracking events.
	 */
	public void addLineImage(String name){
		String url = global.activity.getFilesDir() + "/" +name+".png";

		getWebSite("line://msg/image" + url);
		Trace.trace("addLineImage",name,"line://msg/image" + url);

		Global.setTracker(global.activity, global.local.TRACKING_ID, "system", "social", "line_card");
		Global.setTracker(global.activity, "UA-00000000-0", "social", "[a]" + global.local.appliNameJP, "line_card");
	}
	public void addLineText(String str){
		// A null text becomes empty; the text is placed into the URI unchanged, followed by a
		// region-dependent suffix that is already percent-encoded.
		if(str == null) str = "";
		if(Global.isLocation_Japan){
			str+="SAMPLE%20STUDIO%20%28%EF%BD%80%28%28%E3%82%A8%29%C2%B4%29%E3%82%9E%E3%81%8A%E3%82%82%E3%81%97%E3%82%8D%E3%82%B2%E3%83%BC%E3%83%A0%21%20iPhone%20%26%20Android%0Asample-studio.example%2FJ";
		}else{
			str+="SAMPLE%20STUDIO%20%28%ef%bd%80%28%28%e3%82%a8%29%c2%b4%29%e3%82%9eFREE%20GAME%21%20iPhone%20%26%20Android%0d%0asample-studio%2eexample%2fE";
		}
		getWebSite("line://msg/text/?" + str);

		Global.setTracker(global.activity, global.local.TRACKING_ID, "system", "social", "line");
		Global.setTracker(global.activity, "UA-00000000-0", "social", "[a]" + global.local.appliNameJP, "line");
	}
	
	
	//===========================================================================
	//テキスト
	//===========================================================================
	public void setTwitterText(String str){
		// The post text is the caller's string, a blank line, then a promotion line; the AP build
		// with a matching package name gets its own line, and Korea shares the fallback line.
		global.tweetText = str + "\n\n";
		if(local.isAP && global.packageName_autoGet.indexOf("iaigiriheroap") != -1){
			global.tweetText += "SAMPLE STUDIO\nsample-studio.example/twitterPRiai.html";
		}else if(Global.isLocation_Japan){
			global.tweetText += "SAMPLE STUDIO\nsample-studio.example/twitterPRj.html";
		}else if(Global.isLocation_Korea){
			global.tweetText += "WebSite\nsample-studio.example/twitterPRe.html";
		}else{
			global.tweetText += "WebSite\nsample-studio.example/twitterPRe.html";
		}
	}
	/**
	 * Shares the local redirect URL as plain text to the Facebook app; when no activity handles
	 * it, the Facebook web page opens instead.
	 */
	public void addFaceBook(){
	    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
	    facebookIntent.setType("text/plain");
	    facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT,global.local.socialRedirectURL);
	    facebookIntent.setPackage("com.facebook.katana");
	    try {
			global.activity.startActivity(facebookIntent);
		} catch (ActivityNotFoundException e) {
			getWebSite("https://www.facebook.com/");
		}
	}
	
	/**
	 * Sends global.tweetText, with the named PNG attached when name is not null, to the Twitter
	 * app. With an image, tweetStat becomes the number after removing "gkc" plus 2, so "gkc5"
	 * gives 7; the name must then be digits after that prefix or parseInt throws.
	 */
	public void addTwitterWithImage(String name){
		global.tweetStat = 1;
		
		String path_to_img = null;
		if(name != null) {
			path_to_img = global.activity.getFilesDir() + "/" +name+".png";
			global.tweetStat = Integer.parseInt(name.replaceAll("gkc", ""))+2;
		}
		
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setPackage("com.twitter.android");
		
		// The MIME type is only set for the image case, so a text-only share carries no type.
		if(path_to_img != null) share.setType("image/png");
		share.putExtra(Intent.EXTRA_TEXT, global.tweetText);
		if(path_to_img != null) share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path_to_img));
		
		try{
			global.activity.startActivity(share);
		}catch(Exception error){
			// When the app cannot be started, an image share sets tweetStat to -1 and offers the
			// store page, while a text share falls back to the web intent with the text
			// URL-encoded.
			if(name != null){
				global.tweetStat = -1;

				String m = "To tweet an image\nyou must have the official twitter app";
				String o = "download";
				String c = "cancel";
				
				if(Global.isLocation_Japan){
					m = "画像をツイートするには\n公式twitterアプリが必要です";
					o = "ＤＬする";
					c = "キャンセル";
				}
				
				createAlert(new CreateAlertClass(null, m, o, c, null){
					public void ACTION1(){ getWebSite("https://play.google.com/store/apps/details?id=com.twitter.android"); }
				});
				
			}else { getWebSite("https://twitter.com/intent/tweet?text=" + Uri.encode(global.tweetText)); }
		}
	}
	public void addTwitter(){
		addTwitterWithImage(null);
	}
	
	/**
	 * True when at least one activity accepts an ACTION_SEND intent carrying this URI as its data.
	 */
	public boolean isAvailableIntent(String uriString){
		Uri uri = Uri.parse(uriString);
		Intent intent = new Intent(Intent.ACTION_SEND, uri);
		List<ResolveInfo> list = global.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list != null && list.size() > 0;
	}
	
	/**
	 * Runs on the UI thread; the URL opens only when some activity resolves ACTION_VIEW for it,
	 * and otherwise an in-game alert is queued, with its own wording for line: URIs.
	 */
	public void getWebSite(final String url){
    	global.activity.runOnUiThread
		(
			new Runnable(){
    			public void run(){
   		            PackageManager pm = global.activity.getPackageManager();
   		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
   		            // NEW_TASK lets the intent start from a context outside the current task.
   		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   		            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
   		            if (apps.size() > 0) {
   		            	Global.setTracker(global.activity, "UA-00000000-0", "web", "[a]" + global.local.appliNameJP, url);
   		            	
   		                global.activity.startActivity(intent);
   		            }else{
   		            	if(url != null && url.startsWith("line:")){
   		            		global.util.createAlert("LINEを開けませんでした", "申し訳ございません\nLINEのバージョンが\n古い可能性がございます\n\n最新のバージョンにして\nもう一度お試しください");
   		            	}else if(Global.isLocation_Japan){
   		            		global.util.createAlert("ウェブサイトを開けませんでした","しばらくしてから再度お試しください");
   		            	}else if(Global.isLocation_Korea){
   		            		global.util.createAlert("cannot conect web site","sorry,please try again later");
   		            	}else{
   		            		global.util.createAlert("cannot conect web site","sorry,please try again later");
   		            	}
   		            }
				}
    		}
		);
	}
	/**
	 * Does nothing while global.isServerDown is set; the page name is built from p plus a region
	 * letter, and the AP build first asks for confirmation in an alert.
	 */
	public void get_AKU_NO_SOSIKI_WebSite(){
		// p switches to "k" for the Amazon build, so the page chosen differs per store.
		String p = "a";
		if(local.isAmazon) p = "k";
		
		if(!global.isServerDown){
			if(global.local.isAP){
				createAlert
				(
						new CreateAlertClass("SAMPLE STUDIO webサイト\nにアクセスしますか？", "＊ここから先は\nApp Pass外です", "はい", "いいえ", null){
							public void ACTION1(){
								global.util.getWebSite("http://sample-studio.example/aj.html");
							}
						}
				);
			}else if(global.local.isSP){
				global.util.getWebSite("http://sample-studio.example/sp.html");
			}else{
				if(Global.isLocation_Japan){
					global.util.getWebSite("http://sample-studio.example/"+p+"j.html");
				}else if(Global.isLocation_Korea){
					global.util.getWebSite("http://sample-studio.example/"+p+"k.html");
				}else{
					global.util.getWebSite("http://sample-studio.example/"+p+"e.html");
				}
			}
			
			Global.setTracker(global.activity, global.local.TRACKING_ID, "system", "sample_studio_web");
		}
		
	}

	
	/**
	 * DataOutputStream with an extra flag that nonUseCode raises.
	 */
	public static class MyDataOutputStream extends DataOutputStream{
		public boolean isNonUseCode = false;
		public MyDataOutputStream(OutputStream out) { super(out); }
	};
	/**
	 * DataInputStream with flags; readDataInt raises isFileBreaked when a record fails its
	 * checksum.
	 */
	public static class MyDataInputStream extends DataInputStream{
		public boolean isNonUseCode = false;
		public boolean isFileBreaked = false;
		public MyDataInputStream(InputStream in) { super(in); }
	};
	
	/**
	 * The path is the files directory with filename appended directly, so filename needs a leading
	 * separator, as in "/save.dat". Any failure is logged and null returned.
	 */
	public MyDataOutputStream openFileForWriting(String filename){
		MyDataOutputStream os=null;
		try{
			os = new MyDataOutputStream( new DataOutputStream( new FileOutputStream( global.activity.getApplicationContext().getFilesDir() + filename) ) );
		} catch (Exception e) { Trace.trace("Exception", e); }
		return os;
	}
	/**
	 * Deletes the existing file first, then opens a new one at the same path.
	 */
	public MyDataOutputStream openFileForWritingAndClear(String filename){
		new File(global.activity.getApplicationContext().getFilesDir() + filename).delete();
		return openFileForWriting(filename);
	}
	/**
	 * Writes a single encoded int and closes; a null stream from a failed open makes the write
	 * silently do nothing.
	 */
	public void openFileForWriteOneInt(String filename, int value){
		MyDataOutputStream os=openFileForWriting(filename);
		writeDataInt(value, os);
		closeFile(os);
	}
	public void openFileForWriteOneString(String filename, String value){
		MyDataOutputStream os=openFileForWriting(filename);
		writeDataString(value, os);
		closeFile(os);
	}
	/**
	 * Returns null when the file cannot be opened, such as on first run before anything was saved.
	 */
	public MyDataInputStream openFileForReading(String filename){
		MyDataInputStream in=null;
		try{
			in=new MyDataInputStream( new DataInputStream( new FileInputStream( global.activity.getApplicationContext().getFilesDir() + filename) ) );
		} catch(Exception e){}
		return in;
	}
	/**
	 * Null when the file is missing, too short or fails its checksum.
	 */
	public Number openFileForReadOneValue(String filename){
		MyDataInputStream in=openFileForReading(filename);
		Number result=null;
		if(in !=null){
			result=readDataInt(in);
			closeFile(in);
		}
		return result;
	}
	public String openFileForReadOneString(String filename){
		String result=null;
		MyDataInputStream in=openFileForReading(filename);
		if(in !=null){
			result=readDataString(in);
			closeFile(in);
		}
		return result;
	}
	
	public void writeDataInt(int value, MyDataOutputStream os){
		writeDataInt(value, 0, os);
	}
	/**
	 * Writes one value as one or more records of seven ints: devNum, dir, checksum, then
	 * val[0..3]. devNum counts how many records still follow for the same value.
	 */
	public void writeDataInt(int value, int devNum, MyDataOutputStream os){
		// When both pass values are -1, encoding is turned off and nothing is written.
		if( local.PASS_NUM_INC == -1 && local.PASS_NUM_XOR == -1 ) return;
		try {
			// Values with eight or more digits are split: 12345678 writes 12 first with devNum 1,
			// then 345678 with devNum 0; negative values split the same way with both parts
			// negative.
			if(value >= 10000000 || value <= -10000000){ //1000万以上の場合分割
				int value1 = value/1000000;
				writeDataInt(value1, devNum+1, os);
				value %= 1000000;
			}
			os.writeInt(devNum); //器の個数。0の場合この一つだけ
			int[] val=new int[4];
			int dir;
			// The sign goes into dir: 10000..19999 for negative values and 0..9999 for others,
			// while the digits encode the absolute value.
			if(value < 0){
				dir = random(10000)+10000;
				value = -value;
			}else{
				dir = random(10000);
			}
			os.writeInt(dir);
			
			// The digit count is stored because shifting digits can turn a leading digit into 0,
			// which toString would otherwise drop.
			int figure=Integer.toString(value).length();
			
			val[0]=figure;
			
			int per=1;
			int result=0;
			// Each decimal digit d becomes (d + PASS_NUM_INC) mod 10; with an increment of 3, 123
			// becomes 456 before the XOR.
			for(int loop=0;loop<figure;loop++){
				result += (((value%10)+local.PASS_NUM_INC)%10) * per;
				value /= 10;
				per *= 10;
			}
			
			result = result ^ local.PASS_NUM_XOR;
			value = result;
			
			//定位数
			figure=Integer.toString(value).length();
			val[1]=figure;
			per=1;
			int a=0;
			// per starts at the place of the highest digit, and each low digit is mixed with the
			// matching high digit; the untouched lower part is added back after the loop.
			for(int loop=0;loop<figure-1;loop++){ per *= 10; }
			for(int loop=0;loop<figure/2;loop++){
				a+= ((value%10)+(result/per)%10)%10*per;
				value /= 10;
				per = per/10;
			}
			// val[3] stores the mixed number plus the XOR result, and val[2] stores the XOR result
			// plus val[3]; readDataInt recovers both by subtraction.
			a += result % (per*10);
			a += result;
			result += a;
			val[2]=result;
			val[3]=a;
			
			// The checksum walks the decimal digits from the right with weights 3 and 1 in turn;
			// for the string "1234" it is 4·3+3+2·3+1 = 22. A minus sign fails to parse and is
			// skipped.
			String valStr = "" + val[0] + val[1] + val[2] + val[3];
			int valLength = valStr.length();
			a = 0;
			for (int i = 0; i < valLength; i++) {
				try { if(i%2==0) a += 3*Integer.valueOf(valStr.substring(valLength-i-1, valLength-i)); else a += Integer.valueOf(valStr.substring(valLength-i-1, valLength-i));
				} catch (NumberFormatException e) {}
			}
			// The checksum is written ahead of the four values, matching the read order in
			// readDataInt.
			os.writeInt(a);
			
			for(int loop=0;loop<4;loop++){
				os.writeInt(val[loop]);
			}
		} catch (Exception e) { }
	}
	/**
	 * Writes the char count as an int followed by two bytes per char; a null value writes nothing.
	 */
	public void writeDataString(String value, MyDataOutputStream os){
		try {
			os.writeInt(value.length());
			os.writeChars(value);
		} catch (Exception e) {}
	}
	
	public void writeDataFloat(float value, MyDataOutputStream os){
		try {
			os.writeFloat(value);
		} catch (Exception e) {}
	}
	
	
	
	/**
	 * Reads one value written by writeDataInt and returns null on end of file, on a failed
	 * checksum or when encoding is turned off; a failed checksum also raises isFileBreaked.
	 */
	public Number readDataInt(MyDataInputStream in){
		if( local.PASS_NUM_INC == -1 && local.PASS_NUM_XOR == -1 ) return null;
		Integer result=null;
		try{
			// The fields come back in write order: c2 and c are the two stored digit counts, res
			// and res2 the last two values.
			int devNum = in.readInt();
			int dir = in.readInt();
			int check = in.readInt(); //チェックバイト数
			int c2 = in.readInt();
			int c = in.readInt();
			int res = in.readInt();
			int res2 = in.readInt();
			
			String valStr = ""+c2+c+res+res2;
			int valLength = valStr.length();
			int a = 0;
			for (int i = 0; i < valLength; i++) {
				try { if(i%2==0) a += 3*Integer.valueOf(valStr.substring(valLength-i-1, valLength-i)); else a += Integer.valueOf(valStr.substring(valLength-i-1, valLength-i));
				} catch (NumberFormatException e) {}
			}
			
			// Digit counts come from string lengths and are never zero, so a zero count or
			// checksum mismatch marks the record as damaged.
			if(check != a || c == 0 || c2 == 0){
				in.isFileBreaked=true;
				Trace.trace("in.isFileBreaked",check,a,c,c2);
				return null;
			}
			
			// Subtracting the two stored values leaves the mixed number in both res and res2.
			res-=res2;
			res2-=res;
			res=res2;
			
			//定位数
			int per=1;
			a=0;
			// The mixing loop is undone by adding 10 minus each low digit to its high partner,
			// modulo 10.
			for(int loop=0;loop<c-1;loop++){ per *= 10; }
			for(int loop=0;loop<c/2;loop++){
				a+= ((10-res2%10)+(res/per)%10)%10*per;
				res2 /= 10;
				per = per/10;
			}
			a+= res%(per*10);
			
			a = a ^ local.PASS_NUM_XOR;
			
			
			result=0;
			per=1;
			// Reading c2 digits restores even leading digits that became 0, and subtracting
			// PASS_NUM_INC modulo 10 undoes the digit shift.
			for(int loop=0;loop<c2;loop++){
				result+=(((a%10)+(10-local.PASS_NUM_INC))%10)*per;
				a /= 10;
				per *= 10;
			}
			
			if(dir >= 10000) result *= -1;
			// A non-zero devNum means a further record holds the lower six digits: 12 followed by
			// 345678 gives 12·1000000+345678 = 12345678.
			if(devNum != 0){
				Number r = readDataInt(in);
				if(r == null) return null;
				int devValue = r.intValue();
				result = result*1000000 + devValue;
			}
			
		} catch(Exception e){}
		return result;
	}
	/**
	 * Reads a length then that many chars; any failure, including a file ending partway, yields
	 * null instead of a partial string.
	 */
	public String readDataString(MyDataInputStream in){
		String result=null;
		try{
			int figure=in.readInt();
			result="";
			for(int loop=0;loop<figure;loop++){
				result+=in.readChar();
			}
		} catch(Exception e){ result=null; }
		return result;
	}
	public Number readDataFloat(MyDataInputStream in){
		Float result=null;
		try {
			result= in.readFloat();
		} catch (Exception e) { }
		return result;
	}
	
	/**
	 * Both close helpers accept null and swallow close errors, so they can follow a failed open.
	 */
	public void closeFile(MyDataInputStream in){
		if(in!=null){try{in.close();}catch(Exception e){}}
	}
	public void closeFile(MyDataOutputStream os){
		if(os!=null){try{os.close();}catch(Exception e){}}
	}
	public void nonUseCode(MyDataInputStream in){
		if(in!=null){ in.isNonUseCode=true;};
	}
	public void nonUseCode(MyDataOutputStream os){
		if(os!=null){ os.isNonUseCode=true;};
	}
	
	
	/**
	 * Copies the stream into the files-directory path in 4096-byte chunks and closes both streams
	 * on success; errors are only printed.
	 */
	public void openFileForWritingInputStream(String filename, InputStream in){
		try {
			OutputStream out=new FileOutputStream( global.activity.getApplicationContext().getFilesDir() + filename);
			byte[] buffer = new byte[4096];
			for(;;){
				int size = in.read(buffer);
				if (-1 == size) break;
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
			Trace.trace("openFileForWritingInputStream OK", filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null when the file does not exist.
	 */
	public InputStream openFileForReadingInputStream(String filename){
		InputStream in=null;
		try {
			Trace.trace("openFileForReadingInputStream OK?", filename);
			in = new FileInputStream( global.activity.getApplicationContext().getFilesDir() + filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return in;
	}
	
	public int getPreferencesInt(String name, String key){
		return getPreferencesInt(name, key, -1);
	}
	/**
	 * Each name maps to its own private preferences file prefixed with "pref_"; a missing key
	 * returns ret.
	 */
	public int getPreferencesInt(String name, String key, int ret){
		SharedPreferences pref = global.activity.getApplicationContext().getSharedPreferences("pref_"+name, Context.MODE_PRIVATE);
		return pref.getInt(key, ret);
	}
	
	/**
	 * commit writes the value synchronously before returning.
	 */
	public void setPreferencesInt(String name, String key, int value){
		SharedPreferences pref = global.activity.getApplicationContext().getSharedPreferences("pref_"+name, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt(key, value);
		e.commit();
	}
	
	/**
	 * Posting is skipped while the server is flagged down or in the Amazon demo build.
	 */
	public void userDataPostServerPlayerDataUPDATE(String...values){
		if(!global.isServerDown && !global.local.isAmazonDemo) new WebDataGetUtility(global).initWithPostPlayerDataUPDATE(values);
	}
	
	public boolean checkInternetConnection(){
		ConnectivityManager cm = (ConnectivityManager)global.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nw = cm.getActiveNetworkInfo();
		// No active network counts as disconnected.
		return nw != null ? cm.getActiveNetworkInfo().isConnected() : false;
	}
	/**
	 * Same check, optionally queuing the localized disconnect alert; returns false when offline.
	 */
	public boolean checkInternetConnection(boolean isShowAlert){
		boolean ret = true;
		if (!checkInternetConnection()) {
			if(isShowAlert) createAlert_NetworkDisconnect();
			ret = false;
		}
		return ret;
	}
	
	public void showIconView(){ 
		Trace.trace("showNewView");
		global.activity.runOnUiThread(new Runnable(){
			public void run() {
				global.titleUpperView.showIconView();
			}
		});
	}
	public void showNewAppIcon(){ 
		Trace.trace("showNewAppIcon");
		global.activity.runOnUiThread(new Runnable(){
			public void run() {
				global.titleUpperView.show();
			}
		});
	}
	public void hideNewAppIcon(){
		global.activity.runOnUiThread
		(
			new Runnable(){
				public void run() {
					global.titleUpperView.hide();
				}
			}
		);
		
	}
	
	/**
	 * The hide is posted to the UI thread while load runs at once on the calling thread, so load
	 * can start before the hide has happened.
	 */
	public void hideNewAppIcon_and_loading(){ 
		this.hideNewAppIcon();
		Trace.trace("hideNewAppIcon_and_loading",global.titleUpperView.cntShow,global.titleUpperView.iconView);
		// Loading happens only when the view has been shown before or no icon view exists yet.
		if(global.titleUpperView.cntShow > 0 || global.titleUpperView.iconView == null){
			global.titleUpperView.load();
		}
	}
	public void loadNewAppIcon(){
		global.titleUpperView.load();
	}
	
	
	/**
	 * Lists non-system package names equal to packageName, or containing it when isFullMatch is
	 * false; an exception returns whatever was gathered so far.
	 */
	public ArrayList<String> getInstallApp(String packageName, boolean isFullMatch){
		ArrayList<String> arrayInst = new ArrayList<String>();
		PackageManager packageManager = global.activity.getPackageManager();
		try {
			List<ApplicationInfo> applist = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			for(ApplicationInfo info : applist){
				if(info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && (isFullMatch ? info.packageName.equals(packageName) : info.packageName.indexOf(packageName) != -1)){
					Trace.trace(info.packageName);
					arrayInst.add(info.packageName);
				}
			}
		} catch (Exception e) { }
		return arrayInst;
	}
	
	
	Toast toast = null;
	/**
	 * Any earlier toast is cancelled first, so only the newest message stays on screen.
	 */
	public void makeToast(final String str, final int length, final int gravity, final int offsetX, final int offsetY){
		global.activity.runOnUiThread(new Runnable(){
			public void run() {
				if(toast != null) toast.cancel();
				toast = Toast.makeText(global.activity.getApplicationContext(), str, length);
				toast.setGravity(gravity,offsetX,offsetY);
				toast.show();
			}
		});
	}
	
	public void createSimpleAlert(String s){
		makeToast(s);
	}
	public void makeToast(final String str){
		global.activity.runOnUiThread(new Runnable(){
			public void run() {
				if(toast != null) toast.cancel();
				toast = Toast.makeText(global.activity.getApplicationContext(), str, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
	/**
	 * Cancels and forgets the current toast on the UI thread.
	 */
	public void toastDelete(){
		global.activity.runOnUiThread(new Runnable(){
			public void run(){
				if(toast != null) toast.cancel();
				toast = null;
			}
		});
	}
	
	//===========================================================================
	//パッケージネーム
	//===========================================================================
	public void makePackageName(){
		// Builds the package name from the three PACKAGENAME strings, each read as 3-digit decimal
		// char codes taken from the last group to the first.
		global.game.packageName="";
		for(int loop=0;loop<3;loop++){
			String[] val = {local.PACKAGENAME_A, local.PACKAGENAME_B, local.PACKAGENAME_C};
			
			// Groups are taken in reverse, so "001002" yields the char with code 2 and then the
			// char with code 1; digits beyond a multiple of three are ignored.
			for(int i=val[loop].length()/3-1;i>=0;i--){
				
				String res=val[loop].substring(i*3,(i+1)*3);
				int seikai=Integer.parseInt(res);
				char word=(char)seikai;
				global.game.packageName+=String.valueOf(word);
			}
		}
		
		local.BILLING_PUBLIC_KEY = "";
		// The billing key is rebuilt the same way and overwrites whatever BILLING_PUBLIC_KEY held
		// before.
		for(int i=local.BILLING_PUBLIC_KEY_CHARLIST.length()/3-1;i>=0;i--){
			String res=local.BILLING_PUBLIC_KEY_CHARLIST.substring(i*3,(i+1)*3);
			char word=(char)Integer.parseInt(res);
			local.BILLING_PUBLIC_KEY+=String.valueOf(word);
		}
	}
	
	public void checkHackingInGraphics(){
		System.out.println("global.game.packageName"+checkPackageName(global.game.packageName)+"  "+global.game.packageName);
		if(checkPackageName(global.game.packageName) != -1){
			// When the name contains the searched text, both graphics buffers are replaced by new
			// direct buffers of eight floats each, in native byte order.
			global.g.floatBufferVertex = ByteBuffer.allocateDirect(4*8).order(ByteOrder.nativeOrder()).asFloatBuffer();
			global.g.floatBufferCoord = ByteBuffer.allocateDirect(4*8).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
	}
	
	/**
	 * Returns the index of the searched text within name, or -1 when it is absent.
	 */
	public int checkPackageName(String name){
		int result=name.indexOf("selvevik");
		return result;
	}
	
	/**
	 * Adds up every value in the file until readDataInt returns null, so a damaged record ends the
	 * sum early; a missing file gives 0.
	 */
	public int checkScoreDataLoad(String saveFileName){
		MyDataInputStream in=openFileForReading(saveFileName);
		Number a;
		int value=0;
		if(in!=null){
			while(true){
				a=readDataInt(in);
				if(a==null) break;
				int i=(Integer)a;
				value+=i;
			}
			closeFile(in);
		}
		return value;
	}
	/**
	 * Groups the scores into about three running sums; with nine scores record is 3, so score 0
	 * alone, then scores 1–3, 4–6, and finally 7–8 are written.
	 */
	public void checkScoreDataSave(ArrayList<Integer> score, String saveFileName){
		MyDataOutputStream os=openFileForWriting(saveFileName);
		int record=score.size()/3;
		int value=0;
		for(int i=0;i<score.size();i++){
			value+=score.get(i);
			// With fewer than three scores record is 0, and every score is written on its own.
			if(record==0 || i%record==0 ){
				writeDataInt(value, os);
				value=0;
			}
		}
		// A trailing sum of zero is not written, which leaves the loaded total unchanged.
		if(value!=0){ writeDataInt(value, os); }
		closeFile(os);
	}
	
	/**
	 * Looks the resource up by name; an unknown name gives id 0 and the method returns null.
	 */
	public ArrayList<String> loadTextInRawFolder(String fileName){
		ArrayList<String> result = null;
		int _resId = global.activity.getResources().getIdentifier(fileName, "raw", global.activity.getPackageName());
		
		if(_resId != 0){
			try {
				result = loadTextWithInputStream(global.activity.getResources().openRawResource(_resId));
			} catch (Resources.NotFoundException nfe) {}
		}
		return result;
	}
	public ArrayList<String> loadTextInAssetsFolder(String fileName,String extension){
		ArrayList<String> result = null;
		try {
			result = loadTextWithInputStream(global.activity.getResources().getAssets().open(fileName+"."+extension));
		} catch (IOException e){}
		return result;
	}
	/**
	 * Reads every line with the platform default charset and closes the stream; an I/O error
	 * returns null rather than a partial list.
	 */
	public ArrayList<String> loadTextWithInputStream(InputStream in){
		ArrayList<String> result = null;
		
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			result = new ArrayList<String>();
			while ((line = br.readLine()) != null) { result.add(line); }
			br.close();
			in.close();
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Splits each line on del, which String.split treats as a regular expression; a null input
	 * list returns null and null lines are skipped.
	 */
	public ArrayList<Game.NSArray> getStringArrayArrayWithStringArray(ArrayList<String> array, String del){
		ArrayList<Game.NSArray> lineArray = null;
		
		if(array == null) return null;
		
		lineArray = new ArrayList<Game.NSArray>();
		for(int i = 0; i < array.size(); i++){
			String line = array.get(i);
			
			if(line == null) continue;
			// The -1 limit keeps trailing empty fields, so "a,,b," splits into "a", "", "b", "".
			String[] res = line.split(del,-1);
			if(res == null || res.length <= 0 ) continue;
			lineArray.add(new Game.NSArray(Arrays.asList(res)));
		}
		
		return lineArray;
	}
	/**
	 * Never returns null: a null input gives an empty list.
	 */
	public ArrayList<String[]> getStringListArrayWithStringArray(ArrayList<String> array, String del){
		ArrayList<Game.NSArray> res = getStringArrayArrayWithStringArray(array, del);
		ArrayList<String[]> a = new ArrayList<String[]>();
		
		for(int i = 0; res != null && i < res.size(); i++){
			a.add(res.get(i).toArray(new String[0]));
		}
		
		return a;
	}
	
	
	
	/**
	 * Returns false whenever Play services are not ready; for errors the user can resolve, an
	 * error dialog is also shown on the UI thread.
	 */
	public boolean isAvailableGooglePlayServices(){
		final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		final int result = googleAPI.isGooglePlayServicesAvailable(global.activity);
		boolean ret = true;
		if (result != ConnectionResult.SUCCESS) {
			ret = false;
			if (googleAPI.isUserResolvableError(result)) {
				global.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The first dialog only serves as a non-null test; a second one with
						// request code 1 and an empty cancel listener is the one shown.
						Dialog dialog = googleAPI.getErrorDialog(global.activity, result, 0);
						if(dialog != null) {
							googleAPI.getErrorDialog(global.activity, result, 1, new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
								}
							}).show();
						}
					}
				});
			}
		}
		return ret;
	}
	/**
	 * Reads fileName plus ".txt" from assets; a missing file is only printed.
	 */
	public void createAlertWithAssetsText(String title, String fileName, boolean isFirstDialog){
		try { createAlertWithInputStream(title, fileName, isFirstDialog, global.activity.getAssets().open(fileName+".txt"));
		} catch (IOException e) { e.printStackTrace(); }
	}
	/**
	 * An unknown name gives id 0, which makes openRawResource throw NotFoundException, caught
	 * here.
	 */
	public void createAlertWithRawText(String title, String fileName, boolean isFirstDialog){
		int _resId = global.activity.getResources().getIdentifier(fileName, "raw", global.activity.getPackageName());
		try { createAlertWithInputStream(title, fileName, isFirstDialog, global.activity.getResources().openRawResource(_resId));
		} catch (Resources.NotFoundException e) { e.printStackTrace(); }
	}
	public void createAlertWithInputStream(final String title, final String fileName, final boolean isFirstDialog, final InputStream is){
		// In agreement mode, once the user has agreed for this fileName the dialog is skipped and
		// the stream closed.
		if(isFirstDialog && getPreferencesInt("alertAgreement", fileName, 0) == 1){
			try{ if(is != null) is.close(); }catch(Exception e){ Trace.trace(e); }
			return;
		}

		// The text is read on the UI thread, and any read error closes the streams and shows no
		// dialog.
		global.activity.runOnUiThread(new Runnable(){
			public void run() {
					BufferedReader br = null;
					
					String text = "";
					try {
						br = new BufferedReader(new InputStreamReader(is));
						String str;
						 
						while ((str = br.readLine()) != null) {
							text += str+"\n";
						}
					} catch (Exception e) {
						try{ if(is != null) is.close();
							if(br != null) br.close();
						}catch(Exception e2){ Trace.trace(e2); return; }
						Trace.trace(e);
						return;
					}
					try{ if(is != null) is.close();
						if(br != null) br.close();
					}catch(Exception e){ Trace.trace(e); return; }
					
					TextView tV= new TextView(global.activity);//搭載したいTextViewを生成
					tV.setTextColor(Color.WHITE);
					tV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); //文字の大きさを調整
					tV.setText(text); //アラートの内容
					
					ScrollView sV=new ScrollView(global.activity);//スクロールするための、ScrollViewを作成
					sV.addView(tV); //ScrollViewにtVを搭載したい
					
					// The dialog cannot be cancelled, so the user must press one of the buttons.
					AlertDialog.Builder ab=new AlertDialog.Builder(global.activity)
												.setTitle(title)				
												.setView(sV)		 //ScrollViewを配置
												.setCancelable(false);
					if(isFirstDialog){
						ab.setPositiveButton(Global.isLocation_Japan ? "同意する":"Agree", 
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														// Agreeing stores 1 under fileName so later calls in
														// agreement mode skip this dialog.
														setPreferencesInt("alertAgreement", fileName, 1);
													}
												});
						ab.setNegativeButton(Global.isLocation_Japan ? "同意しない":"Disagree", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Disagreeing finishes the activity.
								global.activity.finish();
							}
						});
					}else{
						ab.setPositiveButton("ＯＫ", null);
					}
					ab.create().show();
				}
			}
		);
	}
	/**
	 * Returns the HMAC-SHA256 of the string under key as lowercase hex.
	 */
	public String getSHA256(String originalString, String key){ return getHash("HmacSHA256", originalString, key); }
	/**
	 * Hex-encodes the MAC of the string's default-charset bytes, two chars per byte, so HmacSHA256
	 * yields 64 chars; any failure, such as an unknown algorithm, returns null.
	 */
	public String getHash(String type, String originalString, String key){
        try {
            Mac mac = Mac.getInstance(type);
            mac.init(new SecretKeySpec(key.getBytes(), type));
            byte[] mac_bytes = mac.doFinal(originalString.getBytes());
 
            StringBuilder sb = new StringBuilder(mac_bytes.length * 2);
            for (byte b : mac_bytes) {
                // Masking with 0xff makes negative bytes print as two hex digits, so -1 becomes
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
 
            return new String(sb);
        } catch(Exception e){
            e.printStackTrace();
        }
        
        return null;
	}
}
