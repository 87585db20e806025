package selvevik.app.TobeHeroSP;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.HostGL11;
import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;

/**
 * Plays the host's part under Robolectric: starts AppActivity as Android would, drives the GL
 * renderer through the GL11 stand-in one frame at a time, and sends touches in game coordinates.
 */
public class Host {
	public static final int WIDTH = 960, HEIGHT = 640;
	public final ActivityController<AppActivity> controller;
	public final AppActivity activity;
	public final Global global;
	public final HostGL11 gl = new HostGL11();
	public int frame;
	/** Called after every frame, for a watcher of the game (the start prints from it). */
	public Runnable onFrame;

	public Host() {
		// The device decodes any sound file the app opens: each plays for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// No fixed host is called: plain http goes to 127.0.0.1, where nothing listens unless a
		// test has set these to its own server.
		if (System.getProperty("http.proxyHost") == null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(freePort()));
		}
		// A new process starts the statics afresh; the boot reads playMode from the save only
		// when there is one, so an earlier test's mode must not carry over into a first launch.
		HeroGlobal_V2.playMode = 0;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		global = activity.global;
		surface();
	}

	static int freePort() {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The GL thread's surface callbacks, as the device makes them when the view (re)appears. */
	void surface() {
		global.render.onSurfaceCreated(gl, null);
		global.render.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
	}

	/** The player leaves the app (Home): the activity is paused and stopped. */
	public void leave() {
		controller.pause().stop();
		idle();
	}

	/** The player comes back: the activity restarts and the GL surface is made again. */
	public void comeBack() {
		controller.restart().resume();
		surface();
	}

	/** The app is closed for good; its files stay for the next Host in the same test. */
	public void close() {
		controller.pause().stop().destroy();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs n frames; the frame cap is lifted each time so no frame waits. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			global.render.setFPS(1000000);
			global.render.onDrawFrame(gl);
			idle();
			frame++;
			if (onFrame != null) onFrame.run();
		}
	}

	public void seconds(float s) {
		frames(Math.round(s * global.local.FPS));
	}

	public void touch(int action, float x, float y) {
		float px = (x + Global.gapRetina4X) * global.g.i_to_a_scale + global.g.viewOffsetX;
		float py = (y + Global.gapRetina4Y) * global.g.i_to_a_scale + global.g.viewOffsetY;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
		global.glview.onTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Presses at (x1, y1), moves to (x2, y2) over ten frames and lets go there. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}
}
