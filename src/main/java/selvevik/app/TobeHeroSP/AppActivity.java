package selvevik.app.TobeHeroSP;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import jp.obdeTia.AdControllerNormal;
import jp.obdeTia.Global;
import jp.obdeTia.Local;
import play_billing.purchase.Purchase;

/**
 * The launcher. Builds Global with this app's Local and the newer game version, and hands the
 * Activity's lifecycle, keys and focus to Global. Global.storeCallBacks passes start, stop and
 * destroy on to the running game's Purchase store once its Setting has made it.
 */
public class AppActivity extends FragmentActivity {
	public Global global;
	/** The running game's store; each version's Setting sets it. */
	public Purchase store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		global = new Global();
		global.local = new Local();
		global.game = new Main();
		global.storeCallBacks = new Application.ActivityLifecycleCallbacks() {
			public void onActivityStarted(Activity activity) { if (store != null) store.onStart(); }
			public void onActivityStopped(Activity activity) { if (store != null) store.onStop(); }
			public void onActivityDestroyed(Activity activity) { if (store != null) store.onDestroy(); }
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		};
		global.init(AppActivity.class, this, new AdControllerNormal());
	}

	/**
	 * Hands the running app over to the older game version, joined as Global.init joined the
	 * first; the renderer then runs its opening, whose first_init starts it.
	 */
	public void changeToOldVersion(Global global) {
		global.game = new selvevik.app.flyyyHero.Main();
		global.game.init(global);
		global.util.makePackageName();
		global.game.isLineInstall = global.isLineInstall;
		global.gameCenter.init(global);
		global.otherDraw.init(global);
		global.render.init(global);
	}

	@Override
	protected void onStart() {
		super.onStart();
		global.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		global.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		global.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		global.onStop();
	}

	@Override
	protected void onDestroy() {
		global.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return global.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		global.onWindowFocusChanged(hasFocus);
	}
}
