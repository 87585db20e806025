/*
 * Shows a promotional banner for another app that slides down from the top of the title screen,
 * plus a separately placed ad icon chosen by weight. show() is the entry point: it builds the ad
 * icon views (setAdIcon), picks and animates one (showIconView), then counts calls and builds or
 * re-shows the banner once count reaches countMax. load() picks the next promoted app and either
 * uses a cached drawable or starts a fetch, and setUpperView() turns the drawable into the
 * banner's views. The closing animation calls load() again, so each dismissal moves on to the next
 * app.
 */
package jp.obdeTia;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.directtap.DirectTap;

import java.util.ArrayList;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

class TitleUpperView{


	private Global global;
	/**
	 * Number of completed banner slide-ins since the last setUpperView; the close handler only
	 * loads a new app when this is above zero.
	 */
	public int cntShow = 0;
	public FrameLayout topLayout = null;
	public TouchImageView iconView = null;
	private String prevAppName = "";
	private TextView titleView = null;
	private TextView textView = null;
	private TextView closeView = null;
	private boolean isTouch = false;
	/**
	 * isLoading blocks a second fetch until setUpperView or loadFail clears it; isFail tells
	 * show() to retry load() while no banner icon exists.
	 */
	private boolean isLoading = false,isFail = true;
	/**
	 * Index passed to getAdAppData to choose which app to promote; it is persisted in preferences
	 * so the rotation continues across launches.
	 */
	private int adSycleCount = 0;
	private String url = "";
	private ArrayList<String> showAlertAppNameArray = new ArrayList<String>();
	/**
	 * count rises once per show() call; the banner appears when it reaches countMax, and countMax
	 * grows by one per completed showing up to countUpMax.
	 */
	private int count;
	private int countMax;
	private int countUpMax;
	
	private boolean isCancelAnimation;
	
	//エリアサイン用
	private FrameLayout titleAdIconView = null;
	/**
	 * Start x, start y, end x, end y of the ad icon, in unscaled units; see setTitleAdIconPos.
	 */
	private float[] titleAdIconPos = new float[4];
	private IconLoader<Integer> astriskIconLoader = null;
	private boolean isInitDtap = false,isInitIMOBILE=false,isInitADFURI=false;


	
	public TitleUpperView(Global _global){
		global = _global;
		// Restores the rotation index, but one time in random(3) == 0 it starts over from 0.
		adSycleCount = global.util.getPreferencesInt( "TitleUpperView", "adSycleCount", 0 );
		if(global.util.random(3) == 0)adSycleCount = 0;
	}
	
	public void load(){

		Trace.trace("TitleUpperView load",isLoading);
		if(!isLoading){
			isFail = false;
			// When a drawable for this app is already cached under name + "Icon" the banner is
			// built at once; otherwise a fetch starts and isLoading stays true until setUpperView
			// or loadFail resets it.
			AppData app = WebDataGetUtility.getAdAppData( global, global.allAppDataArray, adSycleCount, 1, "icon", null );
			if(app != null){
				if(global.adCtr.selvevikAdDic.containsKey( app.name+"Icon")){
					setUpperView( global.adCtr.selvevikAdDic.get( app.name+"Icon") , app );
				}
				else{
					(new WebDataGetUtility(global)).initWithGetTitleUpperIcon( app.name );
					isLoading = true;
				}
			}
			else isFail = true;
		}
	}
	
	public void loadFail(){
		isLoading = false;
		isFail = true;
	}

	public void setUpperView(final Drawable draw,AppData app){

		isLoading = false;
		TitleAdData data = TitleAdData.getTitleAdData( global.titleAdDataArray, "SELVEVIK");
		Trace.trace("TitleUpperView set",app,data);
		// With no SELVEVIK entry the upper view is not built, and show() keeps retrying while
		// iconView is null.
		if(data == null)isFail = true;

		if(app != null && data != null){
			
			Trace.trace("appName",app.name);
			// Gives the SELVEVIK entry its own mutated drawable so changing it does not change the
			// original drawable, which the banner icon below keeps using.
			Drawable areaDraw = draw.getConstantState() != null ? draw.getConstantState().newDrawable().mutate() : draw.mutate();
			data.view = new TouchImageView(global.activity,areaDraw,global.marketURL+app.url);
			((TouchImageView)data.view).global = global;
			((TouchImageView)data.view).appName = app.name;
			((TouchImageView)data.view).bannretType = "icon";


			// Saves the current cycle index and advances the in-memory one for the next load().
			global.util.setPreferencesInt( "TitleUpperView", "adSycleCount", adSycleCount++ );
			// countMax comes from preferences, defaulting to the app's iconInterval, and one time
			// in random(3) == 0 is reset to iconInterval; countUpMax caps its growth at
			// iconInterval + 2.
			countMax = global.util.getPreferencesInt( "TitleUpperView", "countMax", app.iconInterval );
			if(global.util.random(3) == 0)countMax = app.iconInterval;
			cntShow = 0;
			count = 0;
			countUpMax = app.iconInterval + 2;
			
			global.adCtr.selvevikAdDic.put(app.name+"Icon", draw);
			
			url = global.marketURL+app.url;
			TouchImageView tImageView = new TouchImageView(global.activity,draw,url);
			tImageView.global = global;
			tImageView.appName = app.name;
			tImageView.bannretType = "upper";
			tImageView.setVisibility(View.INVISIBLE);
			iconView = tImageView;

			// Row index into iconDescription: 0 in Japan, 1 elsewhere; column 0 is the title and
			// columns 1 and 2 are the two description lines.
			int local = Global.isLocation_Japan ? 0:1;
			Typeface font = global.g.getTypeFace(null);
			if(global.local.isUpperAdFontIsSystem)font = Typeface.DEFAULT_BOLD;

			titleView = new TextView(global.activity);
			titleView.setText("[" + app.iconDescription[local][0] + "]");
			System.out.println("タイトルテキスト  "+titleView.getText() );
			titleView.setTextColor(Color.rgb(255, 255, 0));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (global.isLandScape ? 24 : 16)*global.g.i_to_a_scale);
			titleView.setTypeface( font );

			textView = new TextView(global.activity);
			String clipText = "\n";
			textView.setText(app.iconDescription[local][1] +clipText+ app.iconDescription[local][2]);

			textView.setTextColor(Color.rgb(255, 255, 255));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (global.isLandScape ? 14 : 12)*global.g.i_to_a_scale);
			textView.setTypeface( font );


			closeView = new TextView(global.activity);
			closeView.setText(Global.isLocation_Japan ? "とじる" : "CLOSE");
			closeView.setTextColor(Color.rgb(150, 150, 150));
			closeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20*global.g.i_to_a_scale);
			closeView.setTypeface( font );

			float[] rad = new float[8];
			for(int i=0; i<8; i++) rad[i] = 3;

			// Outer and inner corner radii of 3 with an inset of 2 on every side draw a rounded
			// outline around the close label.
			ShapeDrawable closeBackground = new ShapeDrawable( new RoundRectShape(rad, new RectF(2, 2, 2, 2), rad));
			closeBackground.getPaint().setColor(Color.rgb(150, 150, 150));
			closeBackground.setPadding(7, 5, 7, 5);
			Global.setBackgroundDrawable( closeView, closeBackground);

			closeView.setClickable(true);
			closeView.setOnTouchListener( new View.OnTouchListener(){
				@Override
				public boolean onTouch(final View v, MotionEvent e) {

					// The touch listener fires for every touch event, so isTouch lets only the
					// first one start the slide-up; show() clears it on the next appearance.
					global.activity.runOnUiThread( new Runnable(){
						@Override
						public void run() {
							if(!isTouch){
								isTouch = true;
								TranslateAnimation translate = new TranslateAnimation( 0, 0,0,(global.isLandScape ? -100 : -150)*global.g.i_to_a_scale);
								translate.setDuration( 500 );
								translate.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation arg0) {

										//一度表示済みなら次の広告を読み込む
										if(cntShow > 0)load();
									}
									public void onAnimationRepeat(Animation arg0) {}
									public void onAnimationStart(Animation arg0) {}
						        });


								// closeView sits in closeContainer, whose parent is topLayout, so
								// this slides the whole banner back up and hides it.
								RelativeLayout rl = (RelativeLayout)v.getParent();
								if(rl != null){
									FrameLayout fl = (FrameLayout)rl.getParent();
									if(fl != null){
										fl.startAnimation( translate );
										fl.setVisibility(View.INVISIBLE);
									}
								}
							}
						}
					});

					return true;
				}
			});
		}
	}
	
	public void show(){
		
		Trace.trace("TitleUpperView show");

		// setAdIcon posts through runOnUiThread, which runs at once only when already on the UI
		// thread; otherwise data.view may not yet be set when showIconView runs next.
		setAdIcon();
		showIconView();
		// Debug builds force count to 100, so once an icon exists the banner appears on each call
		// unless countMax is above 101.
		if(Local.isDebug)count = 100;
		Trace.trace("TitleUpperView iconView",isFail,iconView,count,countMax );
		

		// Retries loading only while no banner icon exists, so a failed load is retried on every
		// show() call.
		if(isFail && iconView == null)load();
		
		if(iconView != null && ++count >= countMax){
			
			
			//アプリ名が変わった時のみ新たに作り直す
			if(topLayout != null && !iconView.appName.equals( prevAppName )){
				FrameLayout pl = (FrameLayout)topLayout.getParent();
				if(pl != null){
					pl.removeView( topLayout );
				}
				topLayout.removeAllViews();
				isCancelAnimation = true;
				topLayout.clearAnimation();
				topLayout = null;
			}
			prevAppName = iconView.appName;
			
			
			//topLayoutを新規作成
			Trace.trace("TitleUpperView topLayout?",topLayout);

			if(topLayout != null){
				topLayout.setVisibility(View.VISIBLE);
			}
			else{
				topLayout = new FrameLayout(global.activity);
				topLayout.setPadding( 0, 0, 0, 0);
				topLayout.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP));
			
				
				float iconSize = 60;
				RelativeLayout childLayout = new RelativeLayout(global.activity);
				childLayout.setPadding( 0, 0, 0, 0);
				// Background strip across the full window width; its height is the 60-unit icon
				// plus 25 in landscape or 45 in portrait, times the scale.
				childLayout.setLayoutParams( new LinearLayout.LayoutParams( Global.android_windowSizeX, (int)(((global.isLandScape ? 25 : 45 )+ iconSize)*global.g.i_to_a_scale) ));
				childLayout.setBackgroundColor( Color.argb(230,0,0,0) );
				childLayout.setClickable( true );
				topLayout.addView(childLayout);

				float[][] list;
				// Left and top padding for the caption, title and description; in portrait the
				// description is placed below the icon instead of beside it.
				if(global.isLandScape)list = new float[][]{{iconSize+10,2},{iconSize+20,14},{iconSize+35,44}};
				else list = new float[][]{{iconSize+12,10},{iconSize+20,38},{10,iconSize+10+2}};

				iconView.setVisibility( View.VISIBLE );
				iconView.setPadding((int)(10*global.g.i_to_a_scale),(int)(10*global.g.i_to_a_scale),0,0);
				iconView.setLayoutParams( new LinearLayout.LayoutParams( (int)((iconSize+10)*global.g.i_to_a_scale),(int)((iconSize+10)*global.g.i_to_a_scale) ) );
				topLayout.addView(iconView);


				TextView t = new TextView( global.activity );
				t.setPadding((int)(list[0][0]*global.g.i_to_a_scale), (int)(list[0][1]*global.g.i_to_a_scale), 0, 0 );
				t.setText( Global.isLocation_Japan ? "←サンプルスタジオ無料ゲーム♪" : "←サンプルスタジオ Free Game!" );
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11*global.g.i_to_a_scale);
				topLayout.addView( t );

				titleView.setPadding((int)(list[1][0]*global.g.i_to_a_scale), (int)(list[1][1]*global.g.i_to_a_scale), 0, 0 );
				topLayout.addView( titleView );
				textView.setPadding((int)(list[2][0]*global.g.i_to_a_scale), (int)(list[2][1]*global.g.i_to_a_scale), 0, 0 );
				topLayout.addView(textView);
				

				// A View can have only one parent, so closeView is removed from any earlier
				// container before being added to a new one.
				RelativeLayout pl = (RelativeLayout)closeView.getParent();
				if(pl != null)pl.removeAllViews();
				RelativeLayout closeContainer = new RelativeLayout(global.activity);
				// Left padding of window width minus four times the text size puts the close label
				// near the right edge; with width 720 and text size 40 the padding is 560.
				closeContainer.setPadding((int)(Global.android_windowSizeX-(closeView.getTextSize()*4)), (int)(8*global.g.i_to_a_scale), 0, 0 );
				closeContainer.addView(closeView);
				topLayout.addView( closeContainer );

				global.fLayout.addView(topLayout);
				Trace.trace("TitleUpperView topLayout",topLayout);

				// On this build type the app is also offered once per session in an alert,
				// remembered by name in showAlertAppNameArray and skipped while another alert is
				// open.
				if(global.local.isSP && !global.util.isAlertOpen() && !showAlertAppNameArray.contains( iconView.appName )){
					showAlertAppNameArray.add( iconView.appName );
					global.util.createAlert( new Utility.CreateAlertClass(
	        				"☆ オススメゲーム！ ☆",
	        				titleView.getText().toString() + "\n\n" + textView.getText().toString()+ "\n" ,
	        				" 今すぐ遊ぶ!!",
	        				"とじる",null){
						@Override
	        			public void ACTION1(){
	        				global.util.getWebSite( iconView.URL );
	        			}
	        		});
				}
				
			}
			isCancelAnimation = false;
			// Slides the banner down from 100 (landscape) or 150 (portrait) scaled units above its
			// place over one second.
			TranslateAnimation translate = new TranslateAnimation(0,0,(global.isLandScape ? -100 : -150)*global.g.i_to_a_scale,0);
			translate.setDuration( 1000 );
			translate.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation arg0) {}
				// Only a slide-in that was not cancelled restarts the count, raises countMax
				// toward countUpMax and counts as a completed showing.
				public void onAnimationEnd(Animation arg0) {
					if(!isCancelAnimation){
						count = 0;
						countMax++;
						global.util.setPreferencesInt( "TitleUpperView", "countMax", countMax );
						cntShow++;
						if(countMax > countUpMax){
							countMax = countUpMax;
						}
					}
				}
				public void onAnimationRepeat(Animation arg0) {}
	        });
			topLayout.startAnimation( translate );

			isTouch = false;
		}
	}
	
	public boolean isShow(){
		return (topLayout != null && topLayout.getVisibility() == View.VISIBLE);
	}
	
	public void hide(){
		if(topLayout != null){
			topLayout.setVisibility(View.INVISIBLE);
			// Set before clearAnimation so an end callback for the cancelled slide-in skips the
			// counter updates.
			isCancelAnimation = true;
			topLayout.clearAnimation();
		}
		deleteIconView();
	}

	
	/**
	 * The icon is placed at (ex, ey) and slides in from (sx, sy); for example sx = 0 and ex = 200
	 * start it at an x offset of -200 times the scale.
	 */
	public void setTitleAdIconPos(float sx,float sy,float ex,float ey){
		titleAdIconPos[0] = sx;
		titleAdIconPos[1] = sy;
		titleAdIconPos[2] = ex;
		titleAdIconPos[3] = ey;
	}

	
	
	
	
	
	//======================================================================================
	//エリアサイン用
	//======================================================================================

	public boolean isShowIconView(){

		return titleAdIconView != null;

	}
	
	public void showIconView(){
		String ID = showIconViewSetingPow();
		Trace._trace("showIconView",ID);

		// A non-null ID means showIconViewSetingPow has just built titleAdIconView, so the
		// animation below has a view to run on.
		if(ID == null)return;

		if(ID.equals("AST") && astriskIconLoader != null){
			astriskIconLoader.startLoading();
		}
		else if(ID.equals("DTAP") && isInitDtap){
			DirectTap.Icon.load(global.activity);
		}
		else if(ID.equals("IMOBILE") && isInitIMOBILE){
			ImobileSdkAd.start(global.local.IMOBILE_ICON_ID);
		}

		// Starts at the offset from the end position back to the start position and ends at zero,
		// so the icon moves from start to end.
		TranslateAnimation translate = new TranslateAnimation(
				(titleAdIconPos[0]-titleAdIconPos[2]) * global.g.i_to_a_scale,
				0,
				(titleAdIconPos[1]-titleAdIconPos[3]) * global.g.i_to_a_scale,
				0);
		translate.setDuration( 1000 );
		titleAdIconView.startAnimation( translate );
	}
	
	private String showIconViewSetingPow(){

		// Entries with no view, and entries whose URL is "ad" once ad removal is bought, are
		// skipped in both loops so their pow neither counts toward the total nor can be picked.
		if(global.local.isSP)return null;

		int allPow = 0;
		for( TitleAdData data : global.titleAdDataArray ){
			if(data.view == null)continue;
			
			if(data.URL.equals( "ad" ) && global.adCtr.isUserBuyAdsDelete)continue;
			allPow += data.pow;
		}

		for( TitleAdData data : global.titleAdDataArray ){
			if(data.view == null)continue;
			
			if(data.URL.equals( "ad" ) && global.adCtr.isUserBuyAdsDelete)continue;
			if(allPow <= 0)continue;
			

			// Weighted pick: each entry is tested against the pow left after earlier entries are
			// subtracted; with pows 3 and 1 the first is tested with random(4) < 3 and, failing
			// that, the second with random(1) < 1.
			if(global.util.random(allPow) < data.pow){

				View view = data.view;
				if(view instanceof TouchImageView){
					((TouchImageView)view).isTouch = false;
				}

				// Removes the previous icon container first so the chosen ad view can be attached
				// to the new one.
				deleteIconView();
				titleAdIconView = new FrameLayout(global.activity);
				titleAdIconView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
				titleAdIconView.setPadding((int)(titleAdIconPos[2] * global.g.i_to_a_scale), (int)(titleAdIconPos[3] * global.g.i_to_a_scale), 0, 0);

				FrameLayout child = new FrameLayout(global.activity);
				child.setLayoutParams( new FrameLayout.LayoutParams( (int)(70*global.g.i_to_a_scale),(int)(70*global.g.i_to_a_scale) ));
				child.setBackgroundColor( Color.rgb(0,0,0) );
				int padX = (int)(5*global.g.i_to_a_scale),padY = (int)(5*global.g.i_to_a_scale);
				if( data.ID.equals( "AST" ) )padX = (int)(0.20000076f*global.g.i_to_a_scale);
				child.setPadding( padX,padY, (int)(5*global.g.i_to_a_scale),(int)(5*global.g.i_to_a_scale) );
				if( data.ID.equals( "IMOBILE" ) )child.setPadding(0, padY, (int)(5*global.g.i_to_a_scale),0);
				// An AdfurikunLayout was paused by deleteIconView, so it is resumed and its
				// rotation restarted each time it is shown.
				if( data.ID.equals( "ADFURI" ) ){
					child.setPadding(0, (int)(2*global.g.i_to_a_scale), 0,0);
					((AdfurikunLayout)view).startRotateAd();
					((AdfurikunLayout)view).onResume();
					((AdfurikunLayout)view).nextAd();
				}
				child.addView(view);
				titleAdIconView.addView( child );

				// Added after the icon box and with the same 70-unit size, so this touch view sits
				// on top of the ad view.
				titleAdIconView.addView(new touchView(global,"ad","[a]" + global.local.appliNameJP,"icon"+data.ID+"_99"),
						new FrameLayout.LayoutParams((int)(70*global.g.i_to_a_scale),(int)(70*global.g.i_to_a_scale)));

				global.fLayout.addView( titleAdIconView );
				Trace._trace("_initIconView");
				return data.ID;
			}
			else{
				allPow -= data.pow;
			}
		}
		return null;
	}

	private void deleteIconView(){
		Trace._trace("_deleteIconView");
		
		if(titleAdIconView == null)return;
		
		FrameLayout fl = (FrameLayout) titleAdIconView.getParent();
		if(fl != null)fl.removeView(titleAdIconView);

		// Emptying the inner box detaches the ad view so a later showIconViewSetingPow can add it
		// to a new container.
		fl = (FrameLayout) titleAdIconView.getChildAt(0);
		if(fl != null)fl.removeAllViews();

		titleAdIconView.removeAllViews();
		titleAdIconView = null;

		// Every ADFURI view is paused whenever the icon is removed, matching the onResume call
		// when it is shown again.
		for( TitleAdData data : global.titleAdDataArray ){
			if(data.ID.equals("ADFURI")){
				if(data.view != null){
					((AdfurikunLayout)data.view).onPause();
				}
			}
		}
	}

	private void setAdIcon(){

		// No ad icons are created on Amazon or SP builds; showIconViewSetingPow also returns null
		// on SP builds.
		if(global.local.isAmazon || global.local.isSP)return;
		
		global.activity.runOnUiThread( new Runnable(){
			@Override
			public void run(){
				for( TitleAdData data : global.titleAdDataArray ){
					
					// In debug builds IMOBILE gets so large a pow that it almost always wins the
					// weighted pick.
					if(Local.isDebug && data.ID.equals("IMOBILE")){
						data.pow = 999999;
					}

					// Entries with pow 0 get no view, and so are never offered by
					// showIconViewSetingPow.
					if(data.pow == 0)continue;

					
					if(data.ID.equals("AST") && global.local.ASTRISK_ID.length() > 0){
						// The AST, DTAP and ADFURI views are created only once, guarded by the
						// loader or their init flags; the IMOBILE view is built again on every
						// call.
						if(astriskIconLoader == null){
							astriskIconLoader = new IconLoader<Integer>( global.local.ASTRISK_ID, global.activity );
							astriskIconLoader.setRefreshInterval( 20 );
							IconCell iconView = new IconCell( global.activity, null );
							iconView.addToIconLoader( astriskIconLoader );
							iconView.setTitleColor( Color.alpha( 0 ) );
							iconView.setLayoutParams( new LinearLayout.LayoutParams((int)(72*global.g.i_to_a_scale),(int)(72*global.g.i_to_a_scale)));
							
							data.view = iconView;
						}
					}
					
					
					if(data.ID.equals("DTAP") && global.local.DIRECTTAP_ID.length() > 0 && !isInitDtap){
						isInitDtap = true;

						data.view = new DirectTap.Icon(global.activity).setIconSize(69).setLoadOnCreate(false).setRefreshTimeInterval(20000L).setReleaseOnDetached(false).build();
					}
					
					if(data.ID.equals("IMOBILE") && global.local.IMOBILE_ICON_ID.length() > 0){
						System.out.println("setAdIcon IMOBILE");
						isInitIMOBILE = true;

						data.view = new FrameLayout(global.activity);
						
						// 設定用オブジェクトの作成
						ImobileIconParams param = new ImobileIconParams();

						
						// アイコン数に１を設定
						param.setIconNumber(1);
						
						// アイコンの表示サイズを設定
						param.setIconSize(60);
						
						// アプリ名の文字色をカラーコードで指定
						param.setIconTitleFontColor("#FFAA00");
						
						// アプリ名の表示に背景を付与（有効の場合はtrue）
						param.setIconTitleShadowEnable(true);

						// 掲載IDを指定して表示
						ImobileSdkAd.showAd( global.activity, global.local.IMOBILE_ICON_ID, (FrameLayout)data.view, param);
						// Software layer rendering is set only where the API level is 11 or
						// higher, since setLayerType exists from there.
						if(global.androidSDKVer>=11)data.view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
					}
					
					if(data.ID.equals("ADFURI") && global.local.ADFURI_ICON_KEY.length() > 0 && !isInitADFURI){
						isInitADFURI = true;
						
						AdfurikunLayout adfuriView = new AdfurikunLayout(global.activity);
						adfuriView.setAdfurikunAppKey(global.local.ADFURI_ICON_KEY);
						// -2 is passed as given to AdfurikunLayout's transition setting.
						adfuriView.setTransitionType(-2);
						data.view = adfuriView;
						
					}
					
				}
			}
		});
	}


}
