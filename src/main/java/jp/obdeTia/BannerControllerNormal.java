/*
 * Runs one advertising banner slot over a game screen: it picks an ad source, builds that source's
 * view, positions it, and tears it down again. startAdsense checks the shared pause, stop and
 * visibility flags, then calls reStartAdsense. reStartAdsense asks the shared controller for a
 * network name, may queue an own-app banner, and shows an almost transparent placeholder for 500
 * ms. Each mainLoop call first carries out any pending deletion, then, once the placeholder timer
 * has cleared, loads the queued own banner or builds the chosen network view. Timers, a background
 * task and the UI thread only set flags such as isDeleteAdsense and isAdSet, and mainLoop acts on
 * them. Every view enters through initLayout into fixChildView, which sits inside the full-screen
 * adLayout; positions are kept in original-screen units and multiplied by global.g.i_to_a_scale.
 */
package jp.obdeTia;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.nend.android.NendAdView;

/**
 * One banner slot built on BannerController; bannerType is the banner height in original-screen
 * units (50, 250 or 300), and getBannerWidth derives the width from it.
 */
class BannerControllerNormal extends BannerController {
    
    // 位置指定
    public static final int POSITION_FREE = -1;// 自由に座標座定
    
    // 横
    public static final int POSITION_LEFT = 0;
    /**
     * The horizontal constants reuse the vertical numbers (LEFT and UPPER are both 0), so the
     * setter that receives a value decides which axis it means.
     */
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;
    
    // 縦
    public static final int POSITION_UPPER = 0;
    /**
     * Besides choosing the bottom edge, UNDER makes setRelativePositionY set animeDir to 1, and
     * getAdScreenY uses that value to lift the banner by its height.
     */
    public static final int POSITION_UNDER = 1;
    
    // 自社バナー画像の取得先
    private static final String AD_BANNER_IMG_URL = "http://ap.studio.example/php/newApp/adBannerImage/";
    
    /**
     * Shared controller taken from global in init; it holds the app-wide pause, stop, purchase and
     * use flags, the network picker, the own-banner counters and the image caches that every slot
     * reads.
     */
    private AdControllerNormal adCtr;
    
    /**
     * Slot number: only slot 0 may show adMob (reStartAdsense swaps it for adfuri elsewhere), and
     * it is the number passed to the game when a guarded banner is clicked.
     */
    private int myBannerNo; //自分のbannerNo
    /**
     * Set only by setRelativePositionY: -1 for UPPER, 1 for UNDER, 0 otherwise; getAdScreenY
     * multiplies bannerType by it.
     */
    private int animeDir; //アニメーションを始める方向　UNDER＝＋１、UPPER＝-1
    /**
     * Non-null while the placeholder ad is pending or shown; mainLoop builds nothing until its 500
     * ms task clears it, and setFakeAd uses the null check to avoid a second placeholder.
     */
    private Timer fakeTimer;
    private Global global;
    /**
     * Passed to the adMob and nend views after tagging with setName; destroy drops it.
     */
    private BannerListener listener;
    private Local local;
    
    /**
     * The view currently placed in fixChildView, whether network, own banner or placeholder;
     * non-null means the slot is occupied, so reStartAdsense and mainLoop delete it before a new
     * one is built.
     */
    View adView = null;
    /**
     * Transparent view laid over adView when touches are disabled; at most one exists, and
     * deleteAdsense and deleteTouchGuardView reset it to null.
     */
    View touchGuardView = null;
    /**
     * Container positioned and scaled by updateViewLayout; deleteAdsense empties it and detaches
     * it from adLayout, and initLayout attaches it again.
     */
    FrameLayout fixChildView = null;
    /**
     * Offset of adView and the guard view inside fixChildView, in original units, set only by
     * initFixView and 0 until then.
     */
    private int fixX = 0;
    private int fixY = 0;
    /**
     * Layer the size of the whole original screen that holds fixChildView; the constructor
     * attaches it to global.fLayout only when isAddParent is true.
     */
    FrameLayout adLayout = null;
    
    /**
     * Deferred delete request; any thread may set it, and only the start of mainLoop consumes it,
     * so views are removed in one place.
     */
    boolean isDeleteAdsense = false; // 広告を削除する予定ならtrue
    boolean isAdViewOpen = false; // 広告を開いたらtrue
    boolean isStopAdBanner = false; // trueなら広告を表示しない
    boolean isHide = false; // 広告を非表示にしている
    /**
     * Request for mainLoop to build the view named by adMakedName; it is also set when an own
     * banner fails to load, is not found, or has been shown for its full time.
     */
    boolean isAdSet = false; // 広告をしっかり決定したとき
    /**
     * Remembered even with no adfuri view, so adfuriMake can stop rotation right after creating
     * the view.
     */
    boolean isRotateAd = true; // 回転してたらtrue
    /**
     * Counts iMobile failures and empty picks; when reStartAdsense sees a value above 10 (the 11th
     * failure), it deletes the ad, resets the counter and retries after 30 seconds.
     */
    int cntAdLoadFailedCounter = 0; // 広告ロード失敗回数カウンタ　一定回数で広告を削除し、時間後に再開する
    
    /**
     * x and y are in original-screen units; setViewLayout overwrites them with the computed
     * position, so switching back to free placement keeps the last relative position.
     */
    private float x = -1F;
    private float y = -1F;
    /**
     * Applied only to fixChildView's scaleX and scaleY, not to the coordinates.
     */
    private float scale = 1.0f;
    private int bannerType = 50; // 50, 250, 300
    /**
     * -1 (POSITION_FREE) or any value other than LEFT, CENTER or RIGHT makes getAdScreenX use the
     * stored x.
     */
    private int relativeX = -1; // LEFT,CENTER,RIGHT x値を使う
    int relativeY = -1; // UPPER,UNDER y値を使う
    /**
     * Index into local.ADFURI_RECT_KEY, used only for 250-high adfuri banners.
     */
    int adIDNo = 0;
    
    // 自社広告の除外指定
    String exclusionString = null;
    
    /**
     * Source name picked by reStartAdsense and compared by mainLoop against adMob, nend, iMobile,
     * adfuri and adGene; onStop resets it to an empty string.
     */
    private String adMakedName = ""; // 今の広告種類
    /**
     * Each maker builds its view only while this field is null, so one slot holds at most one view
     * of each kind until deleteAdsense clears it.
     */
    private AdView adMobView = null;
    private NendAdView nadView = null;
    private FrameLayout iMobileView = null;
    private AdfurikunLayout adfuriView = null;
    /**
     * Handed to adCtr.getAdName on every pick and cleared only when startAdsense starts a fresh
     * pick.
     */
    private ArrayList<String> once = new ArrayList<String>();
    
    // 自社広告用
    TouchImageView selvevikBanner = null;
    /**
     * When false, initLayout lays a guard view over the ad and setSelvevikBanner turns touch off
     * on the own banner.
     */
    boolean isTouchEnable = true;
    /**
     * When true, an own PNG banner is also turned into a Texture2D on the GL thread, and the
     * TouchImageView gets no drawable.
     */
    boolean isTextureable = false;
    /**
     * Own banner queued by getLoadSelvevikBannerName; the next mainLoop call after the placeholder
     * clears passes it to loadSelvevikBanner, which clears it.
     */
    AppData loadSelvevikBannerData = null;
    Texture2D selvevikBannerImg = null;
    
    /**
     * Set first in destroy; isShowBanner, initLayout and mainLoop all check it, so work posted or
     * timed earlier does nothing lasting.
     */
    boolean isDestroy = false; // destroy()前後のポストで無効にするため
    
    /**
     * isAddParent decides whether adLayout joins the activity's frame layout; myNo becomes
     * myBannerNo.
     */
    BannerControllerNormal(Global _global, int _relativeX, int _relativeY, boolean _isMain, int _bannerType,
            boolean isAddParent, int myNo) {

        myBannerNo = myNo;
        
        // Must run first: the posted runnables below use global and adLayout, which init assigns.
        init(_global);
        
        if (isAddParent) {
            global.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // adLayout covers the original screen size in device pixels and is moved by
                    // the view offset, so banner coordinates line up with the game's drawing area.
                    adLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (Global.orijinalScreenSizeX
                            * global.g.i_to_a_scale), (int) (Global.orijinalScreenSizeY * global.g.i_to_a_scale)));
                    adLayout.setX(global.g.viewOffsetX);
                    adLayout.setY(global.g.viewOffsetY);
                    // Alpha 1 out of 255 makes the background white but almost fully transparent.
                    adLayout.setBackgroundColor(Color.argb(1, 255, 255, 255));
                    global.fLayout.addView(adLayout);
                }
            });
        }
        
        setRelativePositionX(_relativeX);
        setRelativePositionY(_relativeY);
        bannerType = _bannerType;
        
        // Created on the calling thread but attached on the UI thread; the +0.5f rounds to the
        // nearest pixel, e.g. bannerType 250 at i_to_a_scale 2 gives 300*2+0.5 = 600.5, so 600
        // wide and 500 high.
        fixChildView = new FrameLayout(global.activity);
        global.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams;
                layoutParams = new FrameLayout.LayoutParams((int) (getBannerWidth() * global.g.i_to_a_scale + 0.5f),
                        (int) (bannerType * global.g.i_to_a_scale + 0.5f));
                
                // A view that already has a parent cannot be added again (Android throws), so an
                // attached container only gets new layout params.
                if (fixChildView.getParent() == null)
                    adLayout.addView(fixChildView, layoutParams);
                else
                    fixChildView.setLayoutParams(layoutParams);
                
            }
        });
    }
    
    private void init(Global _global) {

        adCtr = (AdControllerNormal) _global.adCtr;
        listener = new BannerListener(this);
        local = _global.local;
        global = _global;
        
        adLayout = new FrameLayout(global.activity);
    }
    
    /**
     * fileName names a drawable resource used as the container background; fixX and fixY are
     * stored at once so later layout passes use them, while the view changes are posted to the UI
     * thread.
     */
    public void initFixView(final String fileName, int adx, int ady) {

        fixX = adx;
        fixY = ady;
        global.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                
                Trace.log("adTrace", "dddd", global.g.i_to_a_scale, global.android_dip,
                        global.g.i_to_a_scale / global.android_dip);
                fixChildView.setBackgroundResource(global.activity.getResources().getIdentifier(fileName, "drawable",
                        global.activity.getPackageName())); // 背景
                Trace.log("adTrace", "aaas", fixChildView.getBackground());
                Trace.log("adTrace", "????", fixChildView.getBackground().getIntrinsicWidth(), fixChildView
                        .getBackground().getIntrinsicHeight());
                // The container takes the background's intrinsic size × i_to_a_scale / 2 /
                // android_dip; e.g. 640 px wide with scale 3 and dip 3 gives 640*3/2/3 = 320 px.
                fixChildView.setLayoutParams(new FrameLayout.LayoutParams((int) (fixChildView.getBackground()
                        .getIntrinsicWidth() * global.g.i_to_a_scale / 2f / global.android_dip),
                        (int) (fixChildView.getBackground().getIntrinsicHeight() * global.g.i_to_a_scale / 2f
                                / global.android_dip)));
                
            }
        });
    }
    
    @Override
    public void setRelativePositionX(int _relativeX) {

        relativeX = _relativeX;
        setViewLayout();
    }
    
    @Override
    public void setPositionX(float _x) {

        // relativeX becomes -1, so the layout pass that follows reads this x back through
        // getAdScreenX.
        x = _x;
        setRelativePositionX(-1);
    }
    
    @Override
    public void setRelativePositionY(int _relativeY) {

        relativeY = _relativeY;
        // Any value other than UPPER or UNDER gives 0, so free placement uses the stored y
        // unchanged.
        animeDir = relativeY == POSITION_UPPER ? -1 : relativeY == POSITION_UNDER ? 1 : 0;
        setViewLayout();
    }
    
    @Override
    public void setPositionY(float _y) {

        y = _y;
        setRelativePositionY(-1);
    }
    
    @Override
    public void setPosition(float _x, float _y) {

        // Both axes are set before one layout pass, instead of the two passes that calling
        // setPositionX and setPositionY would post.
        x = _x;
        relativeX = -1;
        y = _y;
        relativeY = -1;
        setViewLayout();
    }
    
    @Override
    public void setScale(float _scale) {

        scale = _scale;
        setViewLayout();
    }
    
    @Override
    public void setAlpha(float alpha) {

        // Changes the whole adLayout, not just the banner, and is applied on the calling thread
        // without posting.
        adLayout.setAlpha(alpha);
    }
    
    private void setViewLayout() {

        // The position is computed on the calling thread and stored in the fields; the posted
        // runnable reads x and y when it runs, so a later call's values win.
        x = getAdScreenX();
        y = getAdScreenY();
        global.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateViewLayout(x, y);
            };
        });
    }
    
    /** y座標を相対位置指定のとき計算する */
    private float getAdScreenY() {

        // UPPER puts the banner at 0. UNDER uses animeDir 1, so the top sits bannerType units above
        // the bottom edge. Any other value uses the stored y.
        return relativeY == POSITION_UPPER ? 0f
                : relativeY == POSITION_UNDER ? Global.orijinalScreenSizeY - animeDir * bannerType : this.y;
    }
    
    /** x座標を相対位置指定のとき計算する */
    private float getAdScreenX() {

        // CENTER example: with an original width of 640 and a 320 banner, x = (640-320)/2 = 160;
        // RIGHT gives 640-320 = 320.
        return relativeX == POSITION_LEFT ? 0f : relativeX == POSITION_CENTER ? (Global.orijinalScreenSizeX - getBannerWidth()) / 2f
                : relativeX == POSITION_RIGHT ? Global.orijinalScreenSizeX - getBannerWidth() : this.x;
    }
    
    /** getbannerWidthは広告タイプでかわるのでそれを取得する */
    private int getBannerWidth() {

        // 50 and any unlisted height map to 320 wide, 250 to 300, and 300 to 450.
        int btype = 320;
        if (bannerType != 50) {
            if (bannerType == 250) {
                btype = 300;
            }
            else if (bannerType == 300) {
                btype = 450;
            }
        }
        return btype;
    }
    
    /** adViewやtouchGuardViewを動かす */
    private void updateViewLayout(float x, float y) {

        // Does nothing until fixChildView exists; the container goes to the scaled screen
        // position, and the ad and guard views sit at the fixX/fixY offset inside it.
        if (fixChildView != null) {
            fixChildView.setX(x * global.g.i_to_a_scale);
            fixChildView.setY(y * global.g.i_to_a_scale);
            
            fixChildView.setScaleX(scale);
            fixChildView.setScaleY(scale);
            
            if (adView != null) {
                
                adView.setX(fixX * global.g.i_to_a_scale);
                adView.setY(fixY * global.g.i_to_a_scale);
                // 300x250 なら
                if (bannerType == 250) {
                    float do_scaleX = 0f;
                    float do_scaleY = (float) bannerType
                            * (1f - global.android_dip / global.g.i_to_a_scale);
                    // An own banner is already sized to the scaled banner, so it gets no offset
                    // and is never shrunk.
                    if (selvevikBanner != null) {
                        do_scaleX = 0;
                    }
                    if (selvevikBanner != null) {
                        do_scaleY = 0;
                    }
                    
                    // 表示倍率が端末のdipより小さいときは広告を縮小する
                    if (global.g.i_to_a_scale / global.android_dip < 1
                            && selvevikBanner == null) {
                        float i_rate = global.g.i_to_a_scale / global.android_dip;
                        do_scaleX *= i_rate;
                        do_scaleY *= i_rate;
                        adView.setScaleX(i_rate);
                        adView.setScaleY(i_rate);
                    }
                    adView.setX(fixX * global.g.i_to_a_scale + do_scaleX);
                    adView.setY(fixY * global.g.i_to_a_scale + do_scaleY);
                }
            }
            if (touchGuardView != null) {
                touchGuardView.setX(fixX * global.g.i_to_a_scale);
                touchGuardView.setY(fixY * global.g.i_to_a_scale);
            }
        }
    }
    
    /**
     * Does nothing when a guard already exists or no ad is shown; it is sized like the banner and
     * added after adView, so it lies on top and receives touches first.
     */
    void makeTouchGuardView() {

        // 広告の上に置いてタッチをゲーム側へ渡すガードビューを作る
        if (touchGuardView == null && adView != null) {
            touchGuardView = new View(global.activity);
            touchGuardView.setLayoutParams(new FrameLayout.LayoutParams((int) (getBannerWidth()
                    * global.g.i_to_a_scale + 0.5f), (int) (bannerType * global.g.i_to_a_scale + 0.5f)));
            touchGuardView.setOnClickListener(new View.OnClickListener() {
                /* タッチ */
                @Override
                public void onClick(View v) {

                    Trace.log("adTrace", "onClick onTouch onClick");
                    global.game.onDisableBannerTouch(myBannerNo);
                }
            }); // タッチを無効にする
            touchGuardView.setOnTouchListener(new View.OnTouchListener() {
                /* タッチ */
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The touch listener consumes every event and sends it to the game's global
                    // touch handler together with the container's position.
                    if (fixChildView != null)
                        global.GlobalOnTouchEvent(event, fixChildView.getX(), fixChildView.getY());
                    return true;
                }
            }); // タッチを無効にする
            // Added to fixChildView, so deleteAdsense's removeAllViews also removes it.
            fixChildView.addView(touchGuardView);
        }
    }
    
    void deleteTouchGuardView() {

        // The field is cleared even when no guard existed, leaving a consistent null.
        if (touchGuardView != null)
            fixChildView.removeView(touchGuardView);
        touchGuardView = null;
    }
    
    // 広告を表示する
    private void initLayout(final View view, ViewGroup.LayoutParams lp) {

        // The view is still attached even when one of these blocks applies; only the flag is set,
        // and the next mainLoop call removes it.
        if (adCtr.isAdPause || adCtr.isAdStop || adCtr.isUserBuyAdsDelete || !adCtr.isAdUse || isDestroy) {
            isDeleteAdsense = true; // 広告ポーズ中か停止中か「アプリ内広告削除」か広告使用禁止は即削除
            Trace.log("adTrace", "isDeleteAdsence=true in initLayout");
        }
        
        isAdViewOpen = false;
        
        adView = view;
        // Every view passes through here, so adView always names whatever fixChildView shows.
        fixChildView.addView(adView, lp);
        
        // The guard is added after adView so it lies above it.
        if (!isTouchEnable)
            makeTouchGuardView();
        x = getAdScreenX();
        y = getAdScreenY();
        updateViewLayout(x, y);
        
        // A hidden slot stays hidden when a new ad replaces the old one; only startAdsense makes
        // it visible again.
        if (isHide) {
            fixChildView.setVisibility(View.INVISIBLE);
        }
        else {
            fixChildView.setVisibility(View.VISIBLE);
        }
        Trace.log("adTrace", "initLayout ID:", myBannerNo, isHide, fixChildView.getAlpha(), adLayout.getVisibility(),
                adLayout.getAlpha());
        // deleteAdsense detaches fixChildView, so the first view after a deletion re-attaches it
        // here.
        if (fixChildView.getParent() == null)
            adLayout.addView(fixChildView);
    }
    
    /**
     * Builds adMob only when none exists; debug builds add the emulator and fixed test devices to
     * the request, and the view is always 320x50 scaled, whatever bannerType is.
     */
    private void adMobMake() {

        if (adMobView == null) {
            Trace.log("adTrace", "adMobMake");
            AdRequest adr = new AdRequest.Builder().build();
            if (Local.isDebug) {
                adr = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR) //エミュレータで広告を表示
                        .addTestDevice("56A992FA5D12D8989DD10DED65EF9014") // N7
                        .addTestDevice("9AC9E6924AF601F31C81D9B5C4361469") // 東芝L01
                        .build();
            }
            adMobView = new AdView(global.activity);
            adMobView.setAdUnitId(local.NEW_ADMOB_AD_UNIT_ID);
            adMobView.setAdSize(AdSize.BANNER);
            adMobView.setAdListener(listener.setName("adMob"));
            adMobView.loadAd(adr);
            initLayout(adMobView, new LinearLayout.LayoutParams((int) (320 * global.g.i_to_a_scale + 0.5f),
                    (int) (50 * global.g.i_to_a_scale + 0.5f)));
        }
    }
    
    private void nendMake(boolean isAppBank) {

        // 250-high banners use their own id and key pair.
        int nendid = local.NEND_ID;
        String nendkey = local.NEND_KEY;
        if (bannerType == 250) {
            nendid = local.NEND250_ID;
            nendkey = local.NEND250_KEY;
        }
        // An empty key skips creation and calls for a new pick at once, without counting a
        // failure.
        if (nendkey.length() == 0) {
            Trace.log("adTrace", "nend no key");
            reStartAdsense();
        }
        else {
            if (nadView == null) {
                Trace.log("adTrace", "nend 作成開始");
                nadView = new NendAdView(global.activity.getApplicationContext(), nendid, nendkey);
                nadView.setListener(listener.setName("nend"));
                nadView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // The view is attached before loadAd runs, so the ad fills a view that is already
                // in place.
                initLayout(nadView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                
                nadView.loadAd();
            }
        }
    }
    
    private void iMobileMake() {

        // An empty SID skips creation and calls for a new pick, as nendMake does with an empty
        // key.
        if (local.IMOBILE_SID.length() == 0) {
            reStartAdsense();
        }
        else {
            if (iMobileView == null) {
                
                ImobileSdkAd.start(local.IMOBILE_SID);
                // The listener is registered by SID; only onFailed acts, counting the failure and
                // calling for a new pick.
                ImobileSdkAd.setImobileSdkAdListener(local.IMOBILE_SID, new ImobileSdkAdListener() {
                    @Override
                    public void onAdReadyCompleted() {
                    }
                    
                    @Override
                    public void onAdShowCompleted() {
                        Trace.log("adTrace", "iMobile OK");
                    }
                    
                    @Override
                    public void onAdCliclkCompleted() {
                    }
                    
                    @Override
                    public void onAdCloseCompleted() {
                    }
                    
                    @Override
                    public void onFailed(FailNotificationReason reason) {
                        
                        Trace.log("adTrace", "iMobile失敗", reason);
                        cntAdLoadFailedCounter++;
                        reStartAdsense();
                    }
                });
                
                iMobileView = new FrameLayout(global.activity);
                
                // The SDK draws into a plain FrameLayout, which initLayout then places like any
                // other ad view.
                ImobileSdkAd.showAd(global.activity, local.IMOBILE_SID, iMobileView);
                initLayout(iMobileView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
    
    private void adfuriMake() {

        // Key choice: the Amazon build uses one key; 250 banners use ADFURI_RECT_KEY[adIDNo];
        // others rotate through ADFURI_KEY with the shared counter.
        String adfuri_key = "";
        if (local.isAmazon) {
            adfuri_key = local.ADFURI_KEY_AMAZON;
        }
        else {
            if (bannerType == 250) {
                adfuri_key = local.ADFURI_RECT_KEY[adIDNo];
            }
            else {
                // Pre-increment then modulo 4: a count of 0 becomes 1 and picks index 1, and a
                // count of 3 becomes 4 and picks index 0; the counter advances even when a view
                // already exists.
                adfuri_key = local.ADFURI_KEY[(++adCtr._adfuriCount) % 4];
            }
        }
        if (adfuri_key.length() == 0) {
            Trace.log("adTrace", "adfuriMake no key");
            reStartAdsense();
        }
        else {
            if (adfuriView == null) {
                adfuriView = new AdfurikunLayout(global.activity);
                adfuriView.setAdfurikunAppKey(adfuri_key);
                // Only heights 50 and 250 get a layout; 50 uses a fixed 320 width, and 250 uses
                // getBannerWidth.
                if (bannerType == 50) {
                    initLayout(adfuriView, new LinearLayout.LayoutParams((int) (320 * global.g.i_to_a_scale + 0.5f),
                            (int) (bannerType * global.g.i_to_a_scale + 0.5f)));
                }
                if (bannerType == 250) {
                    initLayout(adfuriView, new LinearLayout.LayoutParams((int) (getBannerWidth() * global.g.i_to_a_scale),
                            (int) (bannerType * global.g.i_to_a_scale)));
                }
                
                adfuriView.setTransitionType(-2);
                
                // Rotation starts on creation; if stopRotateAd ran earlier, isRotateAd is false
                // and the next step stops it again.
                adfuriView.startRotateAd();
                adfuriView.onResume();
                
                if (!isRotateAd) {
                    stopRotateAd();
                }
            }
        }
    }
    
    private void adGeneMake() {

    }
    
    /** 回転表示をする */
    void startRotateAd() {

        // The flag is recorded even with no adfuri view, so a view built later keeps rotating.
        isRotateAd = true;
        if (adfuriView != null) {
            adfuriView.startRotateAd();
            adfuriView.onResume();
        }
    }
    
    /** 回転停止 */
    void stopRotateAd() {

        // The flag is kept even with no view, and adfuriMake checks it after creation.
        isRotateAd = false;
        if (adfuriView != null)
            adfuriView.stopRotateAd();
    }
    
    // 広告を削除
    private void deleteAdsense() {

        // Removes every network view, the own banner and its texture, and the placeholder, then
        // empties and detaches the container, so a new view starts from an empty slot.
        Trace.log("adTrace", "deleteAdsense() 画像サイズ:" + bannerType);
        if (adMobView != null) {
            Trace.log("adTrace", "adMob 削除");
            // destroy runs before the listener is cleared, so the view stops while it is still
            // wired up.
            adMobView.destroy();
            adMobView.setAdListener(null);
            adMobView = null;
        }
        if (nadView != null) {
            Trace.log("adTrace", "nend 削除");
            nadView = null;
        }
        if (iMobileView != null) {
            Trace.log("adTrace", "iMobile 削除");
            ImobileSdkAd.stop(local.IMOBILE_SID);
            iMobileView = null;
        }
        if (adfuriView != null) {
            Trace.log("adTrace", "adfuri 削除");
            
            adfuriView.destroy();
            adfuriView = null;
        }
        // Clearing selvevikBanner makes the own-banner timer's identity check fail, so it
        // cannot flag a later ad.
        selvevikBanner = null;
        if (selvevikBannerImg != null) {
            // The GL texture is released separately because removing the view does not touch it.
            selvevikBannerImg.deleteTexture();
            selvevikBannerImg = null;
        }
        if (fixChildView != null) {
            Trace.log("adTrace", "fixChildView 子数=", fixChildView.getChildCount());
            if (adView != null) {
                // Any animation on the outgoing view is stopped before the container drops all its
                // children.
                adView.clearAnimation();
                adView.invalidate();
            }
            fixChildView.removeAllViews();
            if (fixChildView.getParent() != null)
                adLayout.removeView(fixChildView);
        }
        // With these reset, reStartAdsense and mainLoop treat the slot as empty.
        adView = null;
        touchGuardView = null;
        isAdViewOpen = false;
    }
    
    private boolean isShowBanner() {

        // Every flag must allow showing: no wall ad open, no alert, not stopped locally, not
        // destroyed, not stopped or paused globally, and ads in use.
        return !adCtr.isOpenImobileWallAd && !adCtr.isAlertOpen() && !isStopAdBanner && !isDestroy
                && !adCtr.isAdStop && !adCtr.isAdPause && adCtr.isAdUse;
    }
    
    /** 広告をつける */
    @Override
    public void startAdsense() {

        // The refusal is only logged; the same check is repeated below, where it decides.
        if (!isShowBanner()) {
            Trace.log("adTrace", "startAdsense(失敗) ID:" + myBannerNo + " ImobileWall:" + adCtr.isOpenImobileWallAd,
                    " isAlertOpen:" + adCtr.isAlertOpen(), " isStopAdBanner:" + isStopAdBanner, " isDestroy:"
                            + isDestroy, " isAdStop:" + adCtr.isAdStop, " isAdPause:" + adCtr.isAdPause, " isAdUse:"
                            + adCtr.isAdUse);
        }
        
        // 広告動作だけの条件で分岐
        if (isShowBanner()
                && (!(global.game).isRankingScene || bannerType == 50)) {
            // In a ranking scene only 50-high banners start.
            Trace.log("adTrace", "startAdsense(開始) ID:" + myBannerNo + " isHide:" + isHide);
            // A hidden slot that still holds a view is only made visible again, with nend reloaded
            // and resumed, instead of getting a new pick; isHide is cleared inside the UI
            // runnable.
            if (isHide && adView != null) {
                Trace.log("adTrace", "広告hide だったのでshowだけ");
                
                global.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fixChildView.setVisibility(View.VISIBLE);
                        if (nadView != null) {
                            nadView.loadAd();
                            nadView.resume();
                        }
                        isHide = false;
                    }
                });
            }
            else {
                // A fresh start clears the list of earlier picks before asking for a source.
                isHide = false;
                once.clear();
                reStartAdsense();
            }
        }
    }
    
    /** 広告をつける */
    void reStartAdsense() {

        Trace.log("adTrace", "reStartAdsense() isAdPause:" + adCtr.isAdPause, " isAdStop:" + adCtr.isAdStop,
                " 除去購入:" + adCtr.isUserBuyAdsDelete, " isAdUse:" + adCtr.isAdUse, " 選択onceSize:" + once.size());
        // When the banner may not show, nothing is picked and the current view stays.
        if (isShowBanner()) {
            if (adCtr.isUserBuyAdsDelete) {
                Trace.log("adTrace", "isDeleteAdsence isUserBuyAdsDelete");
                isDeleteAdsense = true;
            }
            else if (cntAdLoadFailedCounter > 10) {
                Trace.log("adTrace", "isDeleteAdsence=true in reStartAdsense 01");
                isDeleteAdsense = true;
                cntAdLoadFailedCounter = 0;
                reStartTimer(30);
            }
            else {
                // An existing view is only marked for deletion; mainLoop removes it before
                // building the new one.
                if (adView != null) {
                    isDeleteAdsense = true;
                    Trace.log("adTrace", "isDeleteAdsence=true in reStartAdsense");
                }
                adMakedName = adCtr
                        .getAdName(bannerType == 50 ? AdControllerNormal.bannerAd50List
                                : AdControllerNormal.bannerAd250List, once);
                // Names from the 250 list lose their last three characters so they match the names
                // mainLoop compares; for instance, adfuri250 would become adfuri.
                if (bannerType == 250 && adMakedName != null) {
                    adMakedName = adMakedName.substring(0,
                            adMakedName.length() - 3);
                }
                // adMobの交代処理
                if (adMakedName!=null && adMakedName.equals("adMob") && myBannerNo!=0) {
                    adMakedName = "adfuri";
                }
                // アマゾン版はadfuriのみ
                if (global.local.isAmazon) {
                    adMakedName = "adfuri";
                }
                Trace.log("adTrace", "ad確定:", adMakedName, "  画像サイズ:" + bannerType);
                // An empty pick counts as a failure and starts over through startAdsense, which
                // reaches the limit above after 11 tries.
                if (adMakedName == null || adMakedName.equals("")) {
                    cntAdLoadFailedCounter++;
                    startAdsense();
                }
                else {
                    
                    // The own banner is tried first. When one is queued, isAdSet stays false, so
                    // mainLoop loads it instead of building a network ad; when none is found,
                    // getLoadSelvevikBannerName sets isAdSet back to true.
                    isAdSet = true;
                    // The own banner is tried first. When one is queued, isAdSet stays false so
                    // mainLoop loads it instead of building a network ad. When none is found,
                    // getLoadSelvevikBannerName sets isAdSet back to true.
                    if (getLoadSelvevikBannerName())
                        isAdSet = false;
                    // The placeholder goes up on every successful pick, so the real view waits for
                    // its 500 ms timer.
                    setFakeAd();
                }
            }
        }
    }
    
    // 時間後に再開 ~秒
    void reStartTimer(int sec) {

        // Each call makes its own Timer, which cancels itself after posting; the delay is sec ×
        // 1000 ms, e.g. 30 gives 30000.
        Trace.log("adTrace", sec + "秒後 bannerID:" + myBannerNo + " 再開");
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            
            @Override
            public void run() {
                global.activity.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        startAdsense();
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 1000 * (sec));
    }
    
    @Override
    public void mainLoop() {

        // Order matters: pending deletions run before anything is built, so a fresh view is never
        // removed by an old request.
        if (!isDestroy) {
            if (isDeleteAdsense) {
                deleteAdsense();
                isDeleteAdsense = false;
            }
            // While the placeholder timer is pending, nothing below runs; if the placeholder
            // resource is missing, setFakeAd leaves fakeTimer null and building happens on this
            // same call.
            if (fakeTimer == null) {
                
                // The queued own banner loads before the network dispatch; when isAdSet is still
                // false, only the own banner is placed.
                if (loadSelvevikBannerData != null) {
                    loadSelvevikBanner(loadSelvevikBannerData);
                }
                
                if (isAdSet) {
                    // とりあえず消しておく
                    if (adView != null) {
                        // The placeholder, or any ad still shown, is removed before the chosen
                        // source is built.
                        deleteAdsense();
                    }
                    // A locally stopped slot drops the request and clears the slot instead of
                    // building.
                    if (isStopAdBanner) {
                        isAdSet = false;
                        deleteAdsense();
                        return;
                    }
                    Trace.log("adTrace", "アド作成:" + adMakedName + "  adView=" + adView);
                    
                    // AdMob作成
                    if (adMakedName.equals("adMob")) {
                        adMobMake();
                    }
                    // Nendバナー作成
                    else if (adMakedName.equals("nend")) {
                        nendMake(false);
                    }
                    // iMobile作成
                    else if (adMakedName.equals("iMobile")) {
                        iMobileMake();
                    }
                    // adfuri作成
                    else if (adMakedName.equals("adfuri")) {
                        adfuriMake();
                    }
                    else if (adMakedName.equals("adGene")) {
                        adGeneMake();
                    }
                    else {
                        // An unknown name triggers a new pick instead of building anything.
                        startAdsense();
                    }
                    
                    isAdSet = false;
                }
                
                // A purchase made while an ad is shown removes it on the next call.
                if (adCtr.isUserBuyAdsDelete && adView != null)
                    isDeleteAdsense = true; // 出てる状態で広告を除去すると除去処理
                
            }
        }
    }
    
    /** 自社選択開始 */
    private boolean getLoadSelvevikBannerName() {

        // Runs only when no own banner is shown and isUUUM is off; returns true only when an app
        // was queued for loading.
        boolean isSelvevikBenner = false;
        Trace.log("adTrace", "自社選択開始 現在:", selvevikBanner, " 画像サイズ:", bannerType);
        
        if (selvevikBanner == null && !global.local.isUUUM) {
            isSelvevikBenner = true;
            // The shared count and interval go to WebDataGetUtility.getAdAppData, and the count
            // advances on every attempt, found or not.
            AppData ad = WebDataGetUtility.getAdAppData(global, global.allAppDataArray
                    , adCtr.selvevikBannerAdCount
                    , adCtr.selvevikAdInterval
                    , "banner" + bannerType
                    , exclusionString);
            adCtr.selvevikBannerAdCount++;
            if (ad != null) {
                loadSelvevikBannerData = ad;
                Trace.log("adTrace", "自社広告作成:", loadSelvevikBannerData.name);
            } else {
                loadSelvevikBannerData = null;
                Trace.log("adTrace", "自社広告なし ArraySize:",
                        global.allAppDataArray.size());
            }
            // When no app is found, the network pick stands, so isAdSet is set for mainLoop.
            if (loadSelvevikBannerData == null ) {
                // 自社広告なし
                isSelvevikBenner = false;
                isAdSet = true;
            }
        }
        return isSelvevikBenner;
    }
    
    // 自社広告配信
    private void loadSelvevikBanner(final AppData data) {

        if (data != null) {
            Trace.log("adTrace", "自社ロード？ appId=", data.name, "  サイズ:", bannerType);
            // Cleared first, so mainLoop does not start the same load again.
            loadSelvevikBannerData = null;
            // The key is the app name, the height and a random image number, e.g. app foo at
            // height 250 with a draw of 2 gives foo250_2.
            final String bannerName = data.name
                    + bannerType
                    + "_" + global.util.random(data.getAdImgNum(bannerType));
            // Images decoded earlier, by any slot, are reused from the controller's shared caches
            // without any I/O.
            if (adCtr.selvevikAdDic.containsKey(bannerName)) {
                Trace.log("adTrace", "ロード済み");
                setSelvevikBanner(adCtr.selvevikAdDic.get(bannerName),
                        null, data.name);
            }
            else if (adCtr.selvevikAdGifDic.containsKey(bannerName)) {
                Trace.log("adTrace", "ロード済み");
                setSelvevikBanner(null, adCtr.selvevikAdGifDic
                        .get(bannerName), data.name);
            }
            else {
                
                // Network and file reads run on a background thread; the result goes into the
                // shared caches, and setSelvevikBanner posts its view work to the UI thread.
                new AsyncTask<Object, Void, Void>() {

                    @Override
                    protected Void doInBackground(Object... params) {
                        Trace.log("adTrace", "自社 ロード開始");
                        
                        Movie gif = null;
                        Drawable draw = null;
                        // Progress counter for the failure report: -1 on the direct network path;
                        // the file path adds 1 per step, 100 for a saved file, 1000 for a failed
                        // decode and 10000 for a missing stream, e.g. a saved file that decodes to
                        // nothing reports -1+1+1+100+1+1+1000 = 1103.
                        int debugStat = -1;
                        String errorName = "";
                        String error = "";
                        final int imgVersion = data.getAdImgVersion(bannerType);
                        final String  imgType = data.getAdImgType(bannerType);
                        // Cache file name: key, type and version joined by underscores, so a new
                        // image version is saved under a new file.
                        final String fileName = bannerName + "_"
                                + imgType + "_" + imgVersion;
                        try
                        {
                            Trace.log("adTrace","URLConnection",AD_BANNER_IMG_URL + bannerName
                                    + "_"+(Global.isLocation_Japan?"j":"e")+"."
                                    + imgType);
                            
                            // ネットから直接読み込み
                            if (imgVersion == -1) {
                                URL url = new URL(AD_BANNER_IMG_URL + bannerName
                                        + "_"+(Global.isLocation_Japan?"j":"e")+"."
                                        + imgType);
                                URLConnection conn = url.openConnection();
                                conn.setReadTimeout(2000);
                                conn.setConnectTimeout(2000);
                                InputStream in = conn.getInputStream();

                                // GIFs become a Movie, using the content length as the mark limit;
                                // other types go through Drawable.createFromStream.
                                if (imgType.equals("gif")) {
                                    gif = makeMovie(in, conn
                                            .getContentLength());
                                }
                                else {
                                    draw = Drawable.createFromStream(in, "");
                                }
                                in.close();
                                
                                // The decoded image is cached by key (a drawable stored via
                                // mutate) and then shown.
                                if (gif != null || draw != null) {
                                    if (gif != null)
                                        adCtr.selvevikAdGifDic.put(
                                                bannerName, gif);
                                    else
                                        adCtr.selvevikAdDic.put(
                                                bannerName, draw.mutate());
                                    setSelvevikBanner(draw, gif,
                                            data.name);
                                }
                            } else {
                                // fileNameからファイルをよみこむ
                                InputStream in;
                                debugStat++;
                                in = global.util
                                        .openFileForReadingInputStream(fileName);
                                debugStat++;
                                // なければダウンロードして保存する
                                if (in == null) {
                                    URL url = new URL(
                                            AD_BANNER_IMG_URL
                                                    + bannerName
                                                    + "_"+(Global.isLocation_Japan?"j":"e")+"."
                                                    + imgType);
                                    URLConnection conn = url
                                            .openConnection();
                                    conn.setReadTimeout(2000);
                                    conn.setConnectTimeout(2000);
                                    if (imgType.equals("gif"))
                                        global.util.openFileForWriteOneInt(
                                                fileName + "_size", conn
                                                        .getContentLength());
                                    global.util.openFileForWritingInputStream(fileName, conn.getInputStream());
                                    debugStat++;
                                    in = global.util.openFileForReadingInputStream(fileName);
                                    debugStat++;
                                } else {
                                    Trace.log("adTrace", "URLConnection 保存済み", fileName);
                                    debugStat+=100;
                                }

                                // The saved or fresh file is decoded the same way as the direct
                                // network path.
                                if (in != null) {
                                    debugStat++;
                                    if (imgType.equals("gif")) {
                                        gif = makeMovie(
                                                in,
                                                global.util
                                                        .openFileForReadOneValue(fileName
                                                                + "_size").intValue());
                                        debugStat++;
                                    } else {
                                        draw = Drawable.createFromStream(in, "");
                                        debugStat++;
                                    }
                                    
                                    in.close();
                                    
                                    if (gif != null || draw != null) {
                                        if (gif != null)
                                            adCtr.selvevikAdGifDic.put(
                                                    bannerName, gif);
                                        else
                                            adCtr.selvevikAdDic.put(
                                                    bannerName, draw.mutate());
                                        setSelvevikBanner(draw, gif,
                                                data.name);
                                    }
                                    else {
                                        // When decoding fails, the file is re-read in 5 KB chunks
                                        // to measure its size for the report.
                                        debugStat+=1000;
                                        errorName = "draw_Null";
                                        in = global.util.openFileForReadingInputStream(fileName);
                                        if (in != null) {
                                            // 保存ファイルのサイズを数える
                                            byte[] tb = new byte[5 * 1024];
                                            int in_size = 0;
                                            int size = 0;
                                            while(true)
                                            {
                                                size = in.read(tb, 0, tb.length);
                                                if(size == -1) break;
                                                in_size += size;
                                            }
                                            error = "inSize_" + in_size + "byte";
                                            in.close();
                                        }
                                        
                                        // 空ファイルなら削除
                                        if (error!=null && error.equals("inSize_0byte")) {
                                            global.activity.deleteFile(fileName);
                                        }
                                    }
                                } else {
                                    debugStat+=10000;
                                    errorName = "in_Null";
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception is recorded by class name and message for the report.
                            errorName = e.getClass().getName();
                            error = e.getLocalizedMessage();
                        }

                        Trace.log("adTrace", "ロードできた？ gif:", gif != null, "  png:",
                                draw != null);
                        // With no image, isAdSet makes mainLoop build the network ad picked
                        // earlier.
                        if (gif == null && draw == null) {
                            Trace.log("adTrace","loadSelvevikBanner doInBackground NG",bannerName, debugStat,errorName,error);
                            isAdSet = true;
                            // Only the file path (debugStat of 0 or more) sends a report; direct
                            // network failures keep -1 and are only logged.
                            if (debugStat>=0) {
                                Game.postDataUtilityMake(global, new Game.PostDataUtility("otherPHP/bannerBreakDataSet.php") {
                                })
                                    .set("bName", bannerName).set("eName", errorName).set("error", error+" "+(Global.isLocation_Japan?"j":"e")).set("eStat", "" + debugStat).post();
                            }
                        }
                        return null;
                    }
                }.execute(this);
            }
        }
    }
    
    private Movie makeMovie(InputStream in, int size) throws IOException {

        // mark(size) lets Movie.decodeStream reset the buffered stream within size bytes; closing
        // the buffer also closes the underlying stream.
        BufferedInputStream bin = null;
        bin = new BufferedInputStream(in);
        bin.mark(size);
        Movie mo = Movie.decodeStream(bin);
        bin.close();
        return mo;
    }
    
    /** 自社を表示する */
    private void setSelvevikBanner(Drawable draw, Movie movie
            , final String appId) {

        // A locally stopped slot ignores late results from the background task.
        if (isStopAdBanner)
            return;
        // The previous own banner's texture is freed before a new one can be made.
        if (selvevikBannerImg != null) {
            selvevikBannerImg.deleteTexture();
            selvevikBannerImg = null;
        }
        Trace.log("adTrace", "自社セット :", appId);
        if ((draw != null || movie != null) && appId != null) {
            global.activity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    
                    // An app id that is no longer in the app list falls back to the network pick
                    // through isAdSet.
                    AppData ad = AppData.getAppData(global.allAppDataArray,
                            appId);
                    if (ad != null) {
                        if (draw != null) {
                            final Drawable fdraw = draw;
                            // Texture creation must run on the GL thread, so the bitmap is copied
                            // as mutable ARGB_8888 inside queueEvent; this cast needs the drawable
                            // to be a BitmapDrawable.
                            if (isTextureable)
                                global.glview.queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bm = ((BitmapDrawable) fdraw)
                                                .getBitmap().copy(
                                                        Bitmap.Config.ARGB_8888,
                                                        true);
                                        selvevikBannerImg = new Texture2D(
                                                global.g, bm);
                                    }
                                });
                            selvevikBanner = new TouchImageView(
                                    global.activity,
                                    isTextureable ? null : draw, global.marketURL
                                            + ad.url);

                        } else {
                            // A GIF banner gets its size set explicitly to the scaled banner width
                            // and height.
                            selvevikBanner = new TouchImageView(
                                    global.activity, movie, global.marketURL
                                            + ad.url);
                            selvevikBanner.setSize(
                                    (int) (getBannerWidth()*global.g.i_to_a_scale),
                                    (int) (bannerType*global.g.i_to_a_scale));
                        }
                        // The minimum sizes and touch setting below are applied before initLayout
                        // places the view.
                        adView = selvevikBanner;
                        selvevikBanner.appName = appId;
                        selvevikBanner.bannretType = "banner"
                                + bannerType;
                        selvevikBanner.global = global;
                        
                        selvevikBanner.setMinimumWidth((int) (getBannerWidth()
                                * global.g.i_to_a_scale));
                        selvevikBanner
                                .setMinimumHeight((int) (bannerType
                                        * global.g.i_to_a_scale));
                        if (!isTouchEnable) {
                            selvevikBanner.setTouchEnable(isTouchEnable);
                        }
                        initLayout(selvevikBanner, new LinearLayout.LayoutParams(
                                (int) (getBannerWidth()*global.g.i_to_a_scale),
                                (int) (bannerType*global.g.i_to_a_scale)));
                        
                        // 一定時間後、同じ自社バナーのままなら次の広告へ
                        final TouchImageView now = selvevikBanner;
                        // After 10 seconds (3 in debug), if the same banner is still shown,
                        // deletion and a network build are requested, so the own banner gives way
                        // to the earlier pick.
                        final Timer a_akunosoTimer = new Timer();
                        a_akunosoTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The comparison is by reference: deleteAdsense or a newer own
                                // banner changes selvevikBanner, and the timer then does nothing.
                                if (now == selvevikBanner) {
                                    Trace.log("adTrace", "自社 表示終わり  次の他社=",adMakedName);
                                    isDeleteAdsense = true;
                                    isAdSet = true;
                                } else {
                                    Trace.log("adTrace", "自社 削除しようとしたら すでに削除済み");
                                }
                                a_akunosoTimer.cancel();
                            }
                        }, 1000 * (Local.isDebug ? 3 : 10));
                        
                    } else {
                        // 自社アドなし
                        isAdSet = true;
                    }
                }
            });
        }
    }
    
    /** 透明なダミー広告を一時的にセットする */
    private void setFakeAd() {

        // fakeTimer is assigned before posting, so a second call made before the post runs is
        // skipped.
        if (fakeTimer == null) {
            Trace.log("adTrace", "setFakeAd()");
            fakeTimer = new Timer();
            global.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i_adID = global.activity.getApplicationContext().getResources().getIdentifier("ad_pr",
                            "drawable",global.activity.getApplicationContext().getPackageName());
                    // A missing ad_pr drawable clears fakeTimer, so mainLoop does not wait for a
                    // placeholder.
                    if (i_adID == 0) {
                        fakeTimer = null;
                    } else {
                        ImageView _ad = new ImageView(global.activity);
                        _ad.setImageDrawable(global.activity.getApplicationContext().getResources().getDrawable(i_adID));
                        
                        // ほぼ透明で表示
                        if (global.androidSDKVer >= 16) {
                            // Alpha 2 out of 255, which is 2/255 = 0.007843138 on the older API
                            // path, so both paths render alike.
                            _ad.setImageAlpha(2);
                        } else {
                            _ad.setAlpha(0.007843138f);
                        }
                        initLayout(_ad, new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        _ad.setVisibility(View.VISIBLE);
                        // After 500 ms the placeholder is flagged for deletion and fakeTimer is
                        // cleared, which lets mainLoop build the real ad.
                        fakeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Trace.log("adTrace", "fakeAd 削除");
                                isDeleteAdsense = true;
                                // The timer is copied before the field is cleared, so the cancel
                                // always reaches this timer even if the field changes.
                                Timer t = fakeTimer;
                                fakeTimer = null;
                                if (t != null)
                                    t.cancel();
                            }
                        }, 500);
                    }
                }
            });
        }
    }
    
    @Override
    public void destroy() {
        Trace.log("adTrace", "banner_destroy() No:", myBannerNo);
        
        // Set before anything else so that concurrent mainLoop calls and pending posts see the
        // slot as dead.
        isDestroy = true;
        listener = null;
        global.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Teardown touches views, so it is posted to the UI thread.
                onStop();
            }
        });
    }
    
    @Override
    public void onStop() {
        Trace.log("adTrace", "banner_onStop() No:", myBannerNo);
        // Removes every view and cancels a pending placeholder; clearing the name and isAdSet
        // keeps mainLoop from rebuilding until a new pick.
        deleteAdsense();
        if (fakeTimer != null) {
            fakeTimer.cancel();
            fakeTimer = null;
        }
        adMakedName = "";
        isAdSet = false;
    }
    
}
