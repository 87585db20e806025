/*
 * Central hub of an Android OpenGL game: one shared object built by init wires the activity, GL
 * surface, helpers and game, and the activity forwards its lifecycle, key and focus callbacks
 * here. Touches arrive on the UI thread in GlobalOnTouchEvent, are queued in motionEventList as
 * converted points, and are replayed on the game loop through GlobalOnTouchEventOnMainLoop. That
 * replay updates the static touch state, fires the game's touch callbacks and hit-tests rectangles
 * kept in a circular doubly linked list. Analytics trackers are cached per ID, and the list
 * helpers at the end serve any node type that extends List.
 */
package jp.obdeTia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL11;

public class Global {

	//タッチシステム用
	public static class touchSystem extends List<touchSystem>
	{
		/**
		 * Phase codes for stat and param_action_stat; setTouchSystemStat compares a box's
		 * param_action_stat to the incoming phase to decide whether to raise action.
		 */
		public static final int PUSH = 0;
		public static final int MOVE = 1;
		public static final int UP   = 2;

		/**
		 * Hit rectangle in game coordinates; a point counts as inside only when strictly between
		 * the edges.
		 */
		public float		x,y,w,h;
		public int time;//押されてる時間
		public boolean	action;
		public int	param_need_time,param_res,param_action_stat;
		public boolean	param_flag;
		public String str;
		public int		stat;
		/**
		 * Registers the new box into the given circular list at construction, so callers need not
		 * link it themselves; param_res is the ID that getTouchSystem searches for.
		 */
		public touchSystem(float _x,float _y,float _w,float _h,int _res,ListHead<touchSystem> _list){
			x=_x;y=_y;w=_w;h=_h;
			param_res	= _res;
			param_flag	= true;
			//タッチ開始でactionしたいとき
			action 				= false;
			param_need_time		= 0;
			param_action_stat	= PUSH;

			// -1 means no phase has reached this box yet.
			stat				= -1;//PUSH,MOVE,UP

			setPointerLink(this,_list);
		}

	}

	/**
	 * Single-finger gesture state shared statically; -99999 marks "no finger down" for positions.
	 */
	public static class Touch
	{
		public float x      = -99999; //タッチ位置X
		public float y      = -99999; //タッチ位置Y
		public float prevX  = -99999; //前回のタッチ位置X
		public float prevY  = -99999; //前回のタッチ位置Y
		public float startX = -99999; //タッチ開始位置X
		public float startY = -99999; //タッチ開始位置Y
		public float tapX = -99999;
		public float tapY = -99999;
		public boolean isTap = false;
		/**
		 * -1 when no finger is down, reset to 0 on press; the tap check on release needs it below
		 * 10.
		 */
		public int cntTouch = -1;
		public float flickPowX = 0;
		public float flickPowY = 0;
	};
	public static Touch touch = new Touch();//タッチ座標
	public static int touchNum=0;

	/**
	 * One Tracker per tracking ID, created lazily under the synchronized accessor so concurrent
	 * callers share it.
	 */
	static private HashMap<String, Tracker> mTrackers = new HashMap<String, Tracker>();
	private static synchronized Tracker _getTracker(Context context,String ID) {
		if( !mTrackers.containsKey(ID))
		{
			Tracker t = GoogleAnalytics.getInstance(context).newTracker(ID);
			t.enableAdvertisingIdCollection(true);
			mTrackers.put(ID,t);
		}
		return mTrackers.get(ID);
	}

	/**
	 * Reapplies screen name, exception reporting and ad-ID collection on every call, even for a
	 * cached tracker.
	 */
	static public  Tracker getTracker(Context context,String ID)
	{
		Tracker t = _getTracker(context,ID);
		if(t != null)
		{
			t.setScreenName("MAIN");
			t.enableExceptionReporting(true);
			t.enableAdvertisingIdCollection(true);
			System.out.println("enableAdvertisingIdCollection "+ID);
		}
		return t;
	}

	/**
	 * Sends a screen-view hit; the overloads below send event hits with category, action and then
	 * optional label and value.
	 */
	static public void setTracker(Context context,String ID){

		// An empty ID returns before any tracker is created, so nothing is sent.
		if( ID.length()==0 || ID.equals("") ) return;

		Tracker t = getTracker(context,ID);

		if(t != null)	t.send(new HitBuilders.AppViewBuilder().build());
	}
	static public void setTracker(Context context,String ID,String category,String action)
	{
		if( ID.length()==0 || ID.equals("") ) return;

		Tracker t = getTracker(context,ID);

		if(t != null)	t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.build());
	}
	static public void setTracker(Context context,String ID,String category,String action, String label)
	{
		if( ID.length()==0 || ID.equals("") ) return;

		Tracker t = getTracker(context,ID);

		if(t != null)	t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.setLabel(label)
		.build());
	}
	static public void setTracker(Context context,String ID,String category,String action, String label,long value)
	{
		if( ID.length()==0 || ID.equals("") ) return;

		Tracker t = getTracker(context,ID);

		if(t != null)	t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.setLabel(label)
		.setValue(value)
		.build());
	}




	/**
	 * Builds the whole runtime; local and game must already be assigned, since both are read here
	 * and neither is set in this method. Helpers are created first and then each receives this
	 * through init, so their init calls can reach one another through the fields.
	 */
	public void init(Class<?> _class,FragmentActivity act,AdController _adCtr)
	{
		activity = act;
		fLayout = new FrameLayout(activity);
		fLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
		activity.setContentView(fLayout,new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Trace.trace("aaa");

		{
			androidSDKVer=Build.VERSION.SDK_INT;

			if(androidSDKVer>=11)
			{
				activity.getWindow().setFlags(16777216, 16777216);
			}

		}


		packageName_autoGet = activity.getPackageName();

		// Japanese wins over Korean; the local.isSP flag forces Japanese regardless of locale.
		isLocation_Korea = false;
		isLocation_Japan = false;
		if(local.isSP || activity.getResources().getConfiguration().locale.getLanguage().equals("ja"))isLocation_Japan = true;
		else
		if(activity.getResources().getConfiguration().locale.getLanguage().equals("ko"))isLocation_Korea = true;



		DisplayMetrics disp = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(disp);
		// Density is kept for later dp-to-pixel work; the traces below only log display metrics.
		android_dip = disp.density;

		{
			Trace.trace("test","density=" + disp.density);		// 画面密度の比率
			Trace.trace("test","densityDpi=" + disp.densityDpi);	// ディスプレイのdpi
			Trace.trace("test","scaledDensity=" + disp.scaledDensity);
			Trace.trace("test","widthPixels=" + disp.widthPixels);	// 画面の横幅
			Trace.trace("test","heightPixels=" + disp.heightPixels);	// 画面の縦幅
			Trace.trace("test","xDpi=" + disp.xdpi);
			Trace.trace("test","yDpi=" + disp.ydpi);
		}

		// Orientation comes from the configured design size, not the device: a wider than tall
		// design is landscape.
		if(local.iPhone_windowSizeX > local.iPhone_windowSizeY)	isLandScape = true;//横画面
		else isPortrait = true;//縦画面

		// Store link prefix picked from the local store flags, with the last scheme as default.
		marketURL =  (local.isAP)?"mma://app?id=":(local.isSP)? "http://pass.auone.jp/app/detail?app_id=" : (local.isAmazon)? "amzn://apps/android?p=": "market://details?id=";

		//クラスの参照渡し（＋クラスコンストラクタ的にやっているもの）
		judge     = new JudgeUtil();
		// Construction precedes every init call below, so no helper sees a null sibling during its
		// own init.
		util      = new Utility(this);
		g     = new GraphicsUtil(this);
		gameCenter = new GameCenter(local);
		this.adCtr = _adCtr;
		sound	= new Sound();
		otherDraw = new OtherDraw();

		BaseAlarmUtility.init(this);

		game.init(this);
		gameCenter.init(this);
		sound.init(this);
		adCtr.init(this);
		otherDraw.init(this);



		activityClass = _class;

		PackageInfo packageInfo;
		try{
			// The version code is saved to a file and the version name kept; a lookup failure
			// leaves versionNo empty.
			packageInfo = activity.getPackageManager().getPackageInfo(packageName_autoGet,PackageManager.GET_META_DATA);
			if(packageInfo != null)
			{
				util.openFileForWriteOneInt(    "versionCode", packageInfo.versionCode );
				versionNo = packageInfo.versionName;
			}

		}catch (PackageManager.NameNotFoundException e) {
		}

		// An unrecognized package name doubles the texture scale value.
		if( util.checkPackageName(packageName_autoGet) == -1 )g.textuerScaleValue = 2;

		render = new myRenderer();
		render.init(this);
		// Every touch on the GL surface goes to GlobalOnTouchEvent with zero offset and is always
		// consumed.
		glview = new GLSurfaceView(activity){
			public boolean onTouchEvent(MotionEvent event) {
				GlobalOnTouchEvent(event,0,0);
				return(true);
			}};

		// Started before the GL view so the loader thread exists when rendering begins.
		asyncLoaderThread = new HandlerThread("asyncLoader");
		asyncLoaderThread.start();

		{
			g.initGLview();

			// The graphics helper configures the view before the renderer is attached.
			glview.setRenderer(render);//レンダラーセット

			fLayout.addView( glview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT,
				1.0f
			));

			titleUpperView = new TitleUpperView(this);
		}

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // スクリーン点灯
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);//音量調節
		// Drops touches queued before setup so the game loop never replays them.
		motionEventList.clear();

		DataBroadcastReceiver.userDataInit(this);

		isActive = true;

		util.makePackageName();

		// Marks the flag when an installed app with that package name is found, in both this
		// object and the game.
		if(util.getInstallApp("jp.naver.line.android",false).size() > 0)
			isLineInstall = game.isLineInstall = true;

		{
			new WebDataGetUtility(this).initWithGetOtherValue();
			new WebDataGetUtility(this).initWithGetAdCSVData();
		}

		setTracker(activity,local.TRACKING_ID,"system","boot","android");
		setTracker(activity,GLOBAL_TRACKING_ID,"boot","[a]"+local.appliNameJP,"os_"+Build.VERSION.SDK_INT);

		// The count is read before it is increased; with five earlier inits stored, this sixth one
		// runs the location check and saves 6.
		if( util.getPreferencesInt("checkL", "playCount",0) >= 5)
			game.checkLocation();
		util.setPreferencesInt("checkL", "playCount",util.getPreferencesInt("checkL", "playCount",0)+1);
	}

	/**
	 * Posts first-time player data at most once: it skips while the server is down, in the demo
	 * build, before the user ID exists, or once the marker file holds 1.
	 */
	public void userDataFirstPost()
	{

		if( isServerDown || local.isAmazonDemo)return;
		if( isUserIDInit == false)return;

		//処理終了してますか？
		Number tmp = util.openFileForReadOneValue(FILENAME_isUserDataInit);

		//すでに処理済
		if( tmp!= null && tmp.intValue() == 1)	return;

		WebDataGetUtility  wDU = new WebDataGetUtility(this);
		wDU.initWithPostPlayerDataMake(
								   "local",activity.getResources().getConfiguration().locale.getLanguage(),
								   "platform","android",
								   "os",""+android.os.Build.VERSION.SDK_INT
								   );
	}



	/**
	 * Resets touch state and clears the queue so a gesture cut off by leaving the app is not
	 * replayed after return.
	 */
	public void  onStart()
	{
		Trace.trace("@@@@@ onStart @@@@@");
		motionEventList.clear();
		touch.cntTouch = -1;
		touch.x = touch.prevX = -99999;
		touch.y = touch.prevY = -99999;
		touch.flickPowX = touch.flickPowY = 0;
		touch.isTap = false;

		// Recomputed because the locale may have changed while stopped.
		isLocation_Korea = false;
		isLocation_Japan = false;
		if(local.isSP || activity.getResources().getConfiguration().locale.getLanguage().equals("ja"))isLocation_Japan = true;
		else
		if(activity.getResources().getConfiguration().locale.getLanguage().equals("ko"))isLocation_Korea = true;



		if(storeCallBacks != null) storeCallBacks.onActivityStarted(activity);

		if(adCtr != null)adCtr.onStart();

		userDataFirstPost();

		isActive = true;
		isBackGround = false;

		// Foreground callback only after the game has finished its own setup.
		if(game.isInit)
			game.applicationWillEnterForeground();

		// tweetStat is set before leaving for a share; 1 means a text share is handled now.
		if( tweetStat == 1 )//文字共有
		{
			game.onClickMsgIcon("twitter",-1);
			setTracker(activity,local.TRACKING_ID,"system","social","twitter");
			setTracker(activity,GLOBAL_TRACKING_ID,"social","[a]"+local.appliNameJP,"twitter");
		}

		// Values of 2 and above carry an image index offset by 2, so tweetStat 3 shares image 1; a
		// successful share ends the card scene.
		if( tweetStat >= 2 )//カード画像共有
		{
			if( game.onClickMsgIcon("twitterImage",tweetStat-2) )
				gameCenter.endCardScene();
			setTracker(activity,local.TRACKING_ID,"system","social","twitter_card");
			setTracker(activity,GLOBAL_TRACKING_ID,"social","[a]"+local.appliNameJP,"twitter_card");
		}

		game.checkTimeUnixEpoch();
		game.checkLocationFromSaveData();
	}

	public void onResume()
	{
		Trace.trace("@@@@@ onResume @@@@@");
		// Cleared after onStart has acted on it, so a share is handled only on the first start
		// after it was requested.
		tweetStat = -1;

		glview.onResume();
		if(adCtr != null)adCtr.onResume();

		if(multiplayCallBacks != null) multiplayCallBacks.onActivityResumed(activity);

	}

	/**
	 * Pausing the GL view and marking inactive stops the sound; onStop checks isActive to avoid
	 * stopping it twice.
	 */
	public void onPause()
	{
		Trace.trace("@@@@@ onPause @@@@@");

		glview.onPause();


		isActive = false;
		if(sound != null)sound.onStop();

		if(adCtr != null)adCtr.onPause();

		if(multiplayCallBacks != null) multiplayCallBacks.onActivityPaused(activity);
	}

	public void  onStop()
	{
		Trace.trace("@@@@@ onStop @@@@@");

		// Stops sound only if onPause has not already done so.
		if(isActive) { isActive = false; if(sound != null)sound.onStop(); }
		if(storeCallBacks != null) storeCallBacks.onActivityStopped(activity);

		if(adCtr != null)adCtr.onStop();

		game.applicationDidEnterBackground();

		// The exit dialog is removed on stop; commitAllowingStateLoss avoids the exception a plain
		// commit throws after state is saved.
		if(endDialog != null){
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.remove(endDialog);
			ft.commitAllowingStateLoss();
			endDialog = null;
		}

		isBackGround = true;

	}

	public void onDestroy() {
		Trace.trace("@@@@@ onDestroy @@@@@");

		if(adCtr != null)adCtr.onDestroy();

		if(storeCallBacks != null) storeCallBacks.onActivityDestroyed(activity);
		if(multiplayCallBacks != null) multiplayCallBacks.onActivityDestroyed(activity);

		if(sound != null)sound.SoundEngine_Teardown();

		game.onDestroy();

		// Ends the async loader thread last, after the game has released its resources.
		if(asyncLoaderThread != null)asyncLoaderThread.quit();
	}

	//戻るキーで終了確認ダイアログを出す
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is handled; others return false so the activity processes them.
		if(keyCode != KeyEvent.KEYCODE_BACK) return false;

		// Scenes that handle back themselves are only flagged; otherwise the game and then the ad
		// controller may consume it before the exit dialog appears.
		if(game.isRankingScene) game.isRankingSceneEnd = true;
		else
		if(game.isShopScene) game.isPushBackKey = true;
		else
		if(!game.onPressBackButton() && (adCtr == null || !adCtr.onEndKeyDown()))
		{
			// Sound is stopped and the app marked inactive while the dialog is up.
			if(sound != null)sound.onStop();
			isActive = false;

			final String mes;
			// Message chosen from the location flags, with English as fallback.
			if(isLocation_Japan) mes = "\u30a2\u30d7\u30ea\u3092\u7d42\u4e86\u3057\u307e\u3059\u304b\uff1f";
			else
			if(isLocation_Korea) mes = "\uc5b4\ud50c\uc744 \uc885\ub8cc\ud569\ub2c8\uae4c?";
			else mes = "Do you want to close this game?";

			// Fragment transactions must run on the UI thread, while key events may be handled
			// elsewhere in this flow.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EndDialog end = new EndDialog();
					end.global = Global.this;
					end.mes = mes;
					Global.this.endDialog = end;
					FragmentTransaction ft = Global.this.activity.getSupportFragmentManager().beginTransaction();
					ft.add(Global.this.endDialog, null);
					ft.commitAllowingStateLoss();
				}
			});
		}
		// Every back press is reported as handled, so the activity never closes on its own.
		return true;
	}

	/** The exit dialog. The support library adds only public static Fragment classes. */
	public static class EndDialog extends DialogFragment {
		/**
		 * Set by onKeyDown right after construction, before the dialog is shown.
		 */
		Global global;
		String mes;
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(mes)
			.setNeutralButton("\uff2e\uff2f", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The neutral button resumes: active again, sound restarted, and banners
					// restarted when local.isSP is set.
					global.isActive = true;
					global.endDialog = null;
					if(global.sound != null)global.sound.onStart();
					if(global.local.isSP)global.adCtr.startAllBanner();
				}
			})
			.setPositiveButton("\uff39\uff25\uff33", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The positive button lets the game finish up, then closes the activity.
					global.game.onEndClick();
					global.isActive = false;
					global.endDialog = null;
					global.activity.finish();
				}
			});
			return builder.create();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Back or outside-tap cancel resumes the same way as the neutral button.
			global.isActive = true;
			global.endDialog = null;
			if(global.sound != null)global.sound.onStart();
			if(global.local.isSP)global.adCtr.startAllBanner();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		Trace.trace("@@@@@ onWindowFocusChanged @@@@@");
		// Regaining focus while inactive, such as after a dialog closes, restarts sound.
		if(hasFocus && !isActive)
		{
			isActive = true;
			if(sound != null)sound.onStart();
		}
	}



	public int gameTime = 0;

	public boolean isLandScape = false;
	public boolean isPortrait = false;
	public boolean isActive = true;
	public boolean isBackGround = false;

	public boolean isServerDown = false;
	public boolean isServerDownViewLoad  = false;
	public boolean isLineInstall = false;
	public boolean isKakaoInstall = false;

	/**
	 * File whose stored integer 1 marks the first player-data post as done.
	 */
	public  static final String  FILENAME_isUserDataInit    =   "testdaze";

	public static final String GLOBAL_TRACKING_ID = "UA-00000000-0";

	public static final String twitterURL    =   "http://twitter.com/example_app";
	public static final String twitterURL_EN    =   "http://twitter.com/example_app_en";
	public static final String twitterURL_JP    =   "http://twitter.com/example_app_jp";
	public static final String twitterURL_KR    =   "http://twitter.com/example_app_kr";
	public static final float M_PI = (float) Math.PI;

	public String tweetText;
	/**
	 * -1 means no share is pending; see onStart.
	 */
	public int tweetStat = -1;
	public String twitterImageFileName = "";
	/**
	 * Non-null only while the exit dialog is shown; onStop and the dialog buttons reset it.
	 */
	public DialogFragment    endDialog = null;

	//Image
	public ImageView opImage;

	//スクリーンサイズWindow
	public static float  screenMinX;
	public static float  screenMinY;
	public static float  screenMaxX;
	public static float  screenMaxY;
	public static float gapRetina4X;
	public static float gapRetina4Y;
	public static float  orijinalScreenSizeX;
	public static float  orijinalScreenSizeY;

	public static int android_windowSizeX;
	public static int android_windowSizeY;
	public static float  windowSizeX;
	public static float  windowSizeY;
    /**
     * Display density read in init.
     */
    public float       android_dip;

    public boolean     multiTouchFlag = false;


	public Application.ActivityLifecycleCallbacks storeCallBacks = null;
	public Application.ActivityLifecycleCallbacks multiplayCallBacks = null;

	public static final String PHPURL	= "http://api.example/php/";

public static final String URL_playerDataMake			= "playerDataMake.php";
public static final String URL_androidPurchasePrice			= "androidPurchasePrice.php";
public static final String URL_playerDataUPDATE			= "playerDataUPDATE.php";
public static final String URL_playerUUIDUPDATE			= "playerUUIDUPDATE.php";
public static final String URL_playerPurchaseDataUPDATE			= "playerPurchaseDataUPDATE.php";
public static final String URL_getTitleAd_and_NewAppData			= "newApp/getTitleAd_and_NewAppData.php";
public static final String URL_ranking				            = "ranking2.php";

public static final String STR_UUID							= "UUID";
public static final String STR_appName							= "appName";
public static final String STR_RANKING							= "RANKING";

public static final String STR_nameLanguage							= "nameLanguage";
public static final String STR_scoreNo							= "scoreNo";
public static final String STR_score							= "score";
public static final String STR_userNameJP							= "userNameJP";
public static final String STR_userNameKR							= "userNameKR";
public static final String STR_userNameEN							= "userNameEN";
public static final String STR_app							= "app";
public static final String STR__update							= "tmp";
public static final String STR_store_							= "tmp"  ;
public static final String STR_pc							= "pc"  ;
public static final String STR_itemName                     = "itemName";


	public boolean appActivity = true;
	public boolean nonUseRetina = false;
	public String packageName_autoGet = "";
	public String versionNo = "";

	public EGLConfig asyncLoaderEGLConfig;
	public EGLContext asyncLoaderEGLContext;
	public EGLContext mainEGLContext;
	/**
	 * Shared GL interface, static so any class can draw through it.
	 */
	public static GL11 gl;

	public FragmentActivity activity;
	public GLSurfaceView glview;
	public Class<?> activityClass;

	public JudgeUtil  judge=null;       // 判定処理
	public GraphicsUtil   g=null;       // グラフィックス処理
	public Utility	  util=null;        // ユーティリティ処理
	public Game    game=null;       // ゲーム状態の保持
	public Local   local;
	public GameCenter    gameCenter=null;
	public AdController adCtr;
	public Sound       sound = null;
	public TitleUpperView titleUpperView = null;
	public OtherDraw otherDraw = null;
	public myRenderer render = null;

	public int twitterStat = 0;

	public int androidSDKVer;//SDK_INTバージョンがここに入る

	public HandlerThread asyncLoaderThread = null;

	public int cntOpenFlickingPage = -1;

	public FrameLayout fLayout = null;

	/**
	 * Lists filled from server data requests.
	 */
	public ArrayList<AppData> allAppDataArray = new ArrayList<AppData>();
	public ArrayList<TitleAdData> titleAdDataArray = new ArrayList<TitleAdData>();
	public LinkedHashMap<String,String> userDataForServer = new LinkedHashMap<String,String>();
	public String uuid = "-1";
	public String marketURL = "market://details?id=";

	/**
	 * Static so other classes can read the language choice without this object.
	 */
	public static boolean isLocation_Japan = false;
	public static boolean isLocation_Korea = false;
	public boolean isUserIDInit = false;

	public String userName = "";

	/**
	 * Head of the circular list of touch boxes that setTouchSystemStat scans.
	 */
	public ListHead<touchSystem> touchSystemList = new ListHead<touchSystem>();

	/**
	 * Flip and rotation mode codes for drawing.
	 */
	public static final int FLIP_NON = 0,FLIP_HORIZON = 1,FLIP_VERTICAL = 2,FLIP_ROTATION0 = 3,FLIP_ROTATION90 = 4,FLIP_ROTATION180 = 5,FLIP_ROTATION270 = 6;

	/**
	 * Blend mode codes; RENDER_ALPHA_NON sits apart from them at 10.
	 */
	public static final int RENDER_NORMAL  = 0;
	public static final int RENDER_ADD     = 1;
	public static final int RENDER_MUL     = 2;
	public static final int RENDER_SCREEN  = 3;
	public static final int RENDER_SUB     = 4;
	public static final int RENDER_NORMAL2 = 5;
	public static final int RENDER_ERASE   = 6;
	public static final int RENDER_REVERSE = 7;

	public static final int RENDER_ALPHA_NON = 10;



	/**
	 * Runs on the UI thread and only converts and queues; game logic happens later in
	 * GlobalOnTouchEventOnMainLoop. Down events also call the game's async hook at once.
	 */
	public void GlobalOnTouchEvent( MotionEvent event ,float x,float y)
	{
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			//押した時
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				game.appTouchesBeganAsync();
		}

		// One snapshot per event holding the raw action word and pointer count plus converted
		// points.
		mMotionEvent me = new mMotionEvent();

		me.count = event.getPointerCount();
		me.action = event.getAction();

		for(int i = 0; i < me.count && i < local.multiTouchMaxCount; i ++)	{
			// Screen to game coordinates: add the offset, subtract the view offset, divide by the
			// scale, subtract the gap. Raw x 300, view offset 0, scale 2 and gap 0 give 150.
			float _x = (event.getX(i) + x - g.viewOffsetX)/g.i_to_a_scale - gapRetina4X,_y = (event.getY(i) + y - g.viewOffsetY)/g.i_to_a_scale - gapRetina4Y;
			me.point.add(i, CGPointMake(_x,_y));
		}
		// An event with no stored points is dropped.
		if( me.point.size() > 0){
			motionEventList.add(me);
		}
	}



	/**
	 * Replays one queued event on the game loop: overlay scenes may swallow it, then the phase
	 * updates the touch state, the hit boxes and the game callbacks.
	 */
	public void GlobalOnTouchEventOnMainLoop(mMotionEvent me)
	{
		int action = me.action;
		int count = me.count;
		// Pointer index packed into the action word; indexes at or above the multi-touch limit are
		// ignored.
		int pointerNo = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		if(pointerNo >= local.multiTouchMaxCount) return;//多タッチ数制限

		// Outside the ranking scene, an overlay that reports a touch scene takes every touch until
		// the last finger lifts, when a count of 1 clears its flag.
		if (game.isRankingScene == false) {
			otherDraw.touches(me);
			if (otherDraw.isTouchScene) {
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
					if (count != 1)return;
					otherDraw.isTouchScene = false;
				}
				return;
			}
			gameCenter.GKTouches(me);
			if (gameCenter.GKisTouchScene) {
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
					if (count != 1)return;
					gameCenter.GKisTouchScene = false;
				}
				return;
			}
		}

		CGPoint p = null;
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:

				p = me.point.get(pointerNo);
				if(p == null) break;

				// Press sets current, previous and start to the same point and restarts the tap
				// counter.
				touch.x = touch.prevX = touch.startX = p.x;
				touch.y = touch.prevY = touch.startY = p.y;
				touch.flickPowX = touch.flickPowY = 0;
				touch.isTap = false;
				touch.cntTouch = 0;


				setTouchSystemStat(touchSystem.PUSH,(int)p.x,(int)p.y);
				game.appTouchesBegan(pointerNo,(int)p.x,(int)p.y);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				//手を離した時

				p = me.point.get(pointerNo);
				if(p == null) break;

				// Release is a tap when the finger moved under 10 units from its start and
				// cntTouch stayed under 10; a 3-unit drift with count 4 qualifies.
				if( util.distance(touch.x,touch.y,touch.startX,touch.startY) < 10 && (touch.cntTouch < 10))
				{
					touch.isTap = true;
					touch.tapX = touch.x;
					touch.tapY = touch.y;
				}

				// Back to the "no finger" markers; the tap position stays in tapX and tapY.
				Global.touch.cntTouch = -1;
				touch.x = touch.prevX = -99999;
				touch.y = touch.prevY = -99999;


				setTouchSystemStat(touchSystem.UP,(int)p.x,(int)p.y);
				game.appTouchesEnded(pointerNo,(int)p.x,(int)p.y);
				break;
			case MotionEvent.ACTION_MOVE:
				//移動
				for(int i = 0; i < count && i < local.multiTouchMaxCount; i ++)	{
					// Each moving pointer updates touch in turn, so after the loop x and y hold
					// the last pointer's position.
					p = me.point.get(i);
					if(p == null) break;

					touch.x = p.x;
					touch.y = p.y;
					setTouchSystemStat(touchSystem.MOVE,(int)p.x,(int)p.y);
					game.appTouchesMoved(i,(int)p.x,(int)p.y);
				}//for

				break;
		}//switch action
	}



	/**
	 * Walks the circular list once from the head and updates every enabled box containing the
	 * point: time restarts, stat takes the phase, and action is raised only if the phase matches
	 * and no hold time is needed.
	 */
	public void setTouchSystemStat(int _stat,int _x,int _y ){
		touchSystem touch = touchSystemList.headAddress;
		while(touch != null){
			if( touch.param_flag &&
					touch.x < _x &&
					_x < (touch.x+touch.w) &&
					touch.y < _y &&
					_y < (touch.y+touch.h)
					)
			{
				touch.time = 0;
				touch.stat = _stat;
				if( touch.param_action_stat == _stat &&
						touch.param_need_time == 0	)
				{
					touch.action = true;
				}
			}
			touch = touch.next;
			// Stops after wrapping back to the head, since the list has no null end.
			if(touch == touchSystemList.headAddress)	break;
		}
	}
	/**
	 * Returns the first box with that param_res, or null when none matches or the list is empty.
	 */
	public touchSystem getTouchSystem(int No){
		touchSystem touch = touchSystemList.headAddress;
		while(touch != null) {
			if( touch.param_res == No )return touch;
			touch = touch.next;
			if(touch == touchSystemList.headAddress)	break;
		}
		return null;
	}

	//setBackgroundDrawableはAPI LEVEL16から非推奨のためsetBackgroundと切り替える
	@SuppressLint("NewApi")
	public static void setBackgroundDrawable(View view, Drawable drawable) {
		// API 16 and later use setBackground; older systems keep the older call.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	@SuppressLint("NewApi")
	public static void setAlpha(ImageView view,int num) {
		// Same version split for image alpha.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setImageAlpha(num);
		} else {
			view.setAlpha(num);
		}
	}

	/**
	 * Plain float point; the package-private constructor means outside code uses CGPointMake.
	 */
	public static class CGPoint{
		CGPoint(float _x, float _y)
		{
			x = _x;
			y = _y;
		}
		public float x;
		public float y;
	}

	public static class CGRect{
		public CGRect(float _x, float _y, float _w , float _h)
		{
			x = _x;
			y = _y;
			w = _w;
			h = _h;
		}
		public float x;
		public float y;
		public float w;
		public float h;
	}



	public static CGPoint CGPointMake(float x,float y)
	{
		CGPoint rtn = new CGPoint(x,y);
		return rtn;
	}
	public static CGPoint CGPointMake(double x,double y)
	{
		CGPoint rtn = new CGPoint((float)x,(float)y);
		return rtn;
	}
	public static CGRect CGRectMake(float x,float y,float w,float h)
	{
		CGRect rtn = new CGRect(x,y,w,h);
		return rtn;
	}


	/**
	 * Queued snapshot of one motion event: pointer count, raw action and converted points in
	 * pointer order.
	 */
	public static class mMotionEvent{
		int count;
		int action;
		ArrayList<CGPoint>  point = new ArrayList<CGPoint>();
	}

	/**
	 * Filled by GlobalOnTouchEvent on the UI thread, drained by Game.appTouchEvent on the GL
	 * thread, and cleared in init and onStart; synchronized, so no touch is lost between them.
	 */
	public static java.util.List<mMotionEvent> motionEventList = Collections.synchronizedList(new ArrayList<mMotionEvent>());


///////////////////////////////////////////////////////////////////////////////////////
//
//	Linkedlist
//
///////////////////////////////////////////////////////////////////////////////////////
//環状リスト
	public static class ListHead<T>{ public T headAddress = null; }
	/**
	 * Node links; a type joins a circular list by extending this with itself as T.
	 */
	public static class List<T>{
		public T next = null;
		public T prev = null;
	}

	//リンクリストにポインタを登録します
	public static void setPointerLink(List _list,ListHead _head)
    {
		// An empty list gets a node linked to itself as head.
		if(_head.headAddress == null){
			_list.prev = _list.next = _list;
			_head.headAddress = _list;
		}
		else
		{
			// Otherwise the node is inserted before the head, at the tail: with A alone, adding B
			// gives A.next = B, B.next = A, and both prev links swapped.
			List head = (List)_head.headAddress;
			_list.next = head;
			_list.prev = head.prev;
			((List)head.prev).next = _list;
			head.prev = _list;
		}
    }
	public static void allLinkDelete(ListHead l)
	{
		if(l.headAddress != null) {
			List head = (List)l.headAddress;
			List list = head;
			List temp = null;
			// Clears every node's links around the ring, then empties the head.
			do{
				temp = (List)list.next;
				list.next = list.prev = null;
				list = temp;
			}while(list != head );

			l.headAddress = null;
		}
	}
	//リンクを外します
	public static void linkDelete(List list,ListHead l)
	{
		if(l.headAddress != null) {//リンクがある？
			((List)list.prev).next = list.next;//前の次を飛ばし
			((List)list.next).prev = list.prev;//後ろの前を飛ばし、自分を外す
			// A node linked to itself was the only one, so the list becomes empty; removing the
			// head moves it to the next node.
			if (list == list.next) 				l.headAddress = null;//一つしかリンクがなかった場合の処理
			else
			if (list == l.headAddress)			l.headAddress = list.next;//先頭アドレスを次にずらす
			list.next = null;
			list.prev = null;
		}
	}
	//リンクを外します
	public static void linkRemove(List list,ListHead _head)
	{
		linkDelete(list,_head);
	}

	//リストの要素数を返します
	public static int getLinkNum(ListHead _head )
    {
		// Counts nodes by walking until the next link returns to the head; an empty list gives 0.
		if((List)_head.headAddress == null) return 0;
		List list = (List)_head.headAddress;
		List head = (List)_head.headAddress;
		int i=0;
		while(list != null ){
			i++;
			list = (list.next == head)?null:(List)list.next;
		}
		return i;
    }

	//そのリンクがリスト何番目かを返します
	public static int getLinkIndex(List _list,ListHead _head)
    {
		// Zero-based position found by walking from the head, or -1 after a full lap without a
		// match.
		int return_=0;
		List list = (List)_head.headAddress;
		while(true)
		{
			if( list == _list ) break;
			list = (List)list.next;
			if(list == (List)_head.headAddress ){
				return_=-1;
				break;
			}
			return_++;
		}
		return return_;
    }

	//そのリンクと前後　の関係を維持しつつ、リストからポインタを変更します
	public static void changeLink(List _listOld,List _listNew,ListHead _head)
    {
    	((List)_listOld.next).prev = _listNew;
    	((List)_listOld.prev).next = _listNew;

    	// The new node takes the old one's neighbours and, if needed, the head slot; the old
    	// node's own links are left unchanged.
    	_listNew.next = _listOld.next;
    	_listNew.prev = _listOld.prev;

    	if(_listOld == _head.headAddress) _head.headAddress = _listNew;
    }

	//リンクリストからリンクを取り出します
	public static <T >T getLinkWithIndex(ListHead <T> _head,int index)
    {
    	// Walks from the head, returning the node at the index or null when the index is at or
    	// beyond the count.
    	List<T> list = (List<T>)_head.headAddress;
    	int i     = 0;
    	while(true)
    	{
    		if(list        == null        ) break;//ループ
    		if(i           == index        ) return (T)list;
    		// Reaching the head again ends the walk so the ring is traversed once.
    		list = (list.next == _head.headAddress)? null : (List<T>)list.next;
    		i++;
    	}
     	return null;
    }
}
