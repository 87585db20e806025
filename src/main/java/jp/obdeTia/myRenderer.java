/*
 * Runs each frame of the game on the GLSurfaceView render thread. onDrawFrame waits until one
 * frame period has passed since the previous frame. It then steps the graphics, the ads, the
 * opening sequence and the main game in that order, and masks everything outside the play window.
 * onSurfaceCreated uploads the textures again, since a new GL context starts without them, and
 * sets the frame period from the configured FPS. init must run before any callback, because every
 * callback reads the fields it fills.
 */
package jp.obdeTia;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class myRenderer implements GLSurfaceView.Renderer {

	/**
	 * Frame period in nanoseconds; while it is 0 there is no waiting.
	 */
	private long sycleTime;
	private long currentTime;
	private long lastTime = 0;
	private long t_fps;
	private long sleepTime;
	
	

	private Global global;
	private AdController adCtr;
	private Game game;
	private GameCenter gameCenter;
	
	public void init(Global _global){
		global 		= _global;
		game   	 	= global.game;
		adCtr  	 	= global.adCtr;
		gameCenter 	= global.gameCenter;
	}
	
	@Override
	public void onDrawFrame(GL10 _gl) {

		
		
		// Polls in 50 ns sleeps until sycleTime nanoseconds have passed since lastTime. At 30 FPS,
		// sycleTime is floor(1e9 / 30) = 33,333,333.
		do{
			try {
				TimeUnit.NANOSECONDS.sleep(50);

			} catch (InterruptedException e) {
			}
	
			currentTime = System.nanoTime();
			t_fps = currentTime - lastTime;
			sleepTime = sycleTime - (t_fps);// 30fpo = 0.033秒
			
		} while (sleepTime > 0);
		
		lastTime = System.nanoTime();
		
		global.g.mainLoop();
		
		if(adCtr != null) adCtr.mainLoop();


		if(game.isOpening){
			
			game.op();
			global.otherDraw.mainLoop();
			
			// While the opening is still running the rest is skipped; once op() clears isOpening,
			// the same frame goes on into the game.
			if(game.isOpening)	return;
			
		}
		
		if(global.isActive){
			
			game.appTouchEvent();
			
			// The ranking scene replaces the whole main update and draw for the frame.
			if(game.isRankingScene)
				gameCenter.createRankingView();
			else{
				gameCenter.mainOpe();
				game.mainloop();
				gameCenter.mainDraw();
				global.otherDraw.mainLoop();
				game.drawFinger();
			}
			
			// Four black bars, each 100 units thick, lie just outside the window edges. They hide
			// anything drawn past the play area on larger screens.
			global.g.setColor(0, 0, 0, 255);
			global.g.fillRect(-100 - Global.gapRetina4X,
									 -100 - Global.gapRetina4Y, 
									 Global.orijinalScreenSizeX + 200, 
									 100);
			global.g.fillRect(Global.windowSizeX + Global.gapRetina4X,
									 -100 - Global.gapRetina4Y, 
									 100, 
									 Global.orijinalScreenSizeY + 200);
			global.g.fillRect(-100 - Global.gapRetina4X,
									 Global.windowSizeY + Global.gapRetina4Y, 
									 Global.orijinalScreenSizeX + 200,  
									 100);
			global.g.fillRect(-100 - Global.gapRetina4X,
									 -100 - Global.gapRetina4Y, 
									 100, 
									 Global.orijinalScreenSizeY + 200);



			// Cleared at the end of the frame, so a tap is seen for one frame only.
			Global.touch.isTap = false;

			
		}else{
			global.g.setColor(255, 255, 255, 255);
			global.g.fillRect(
					 -100 - Global.gapRetina4X,
					 -100 - Global.gapRetina4Y, 
					 Global.orijinalScreenSizeX + 200,
					 Global.orijinalScreenSizeY + 200);
		}
	}


	@Override
	public void onSurfaceChanged(GL10 _gl, int width, int height) {
		Trace.trace(" onSurfaceChanged ", width, height);
		global.g.initSurface(_gl, width, height);

		// Sound restarts only while the app is active.
		if(global.sound != null && global.isActive)
			global.sound.onStart();
		if(adCtr != null) adCtr.addBanner(0, global.local.adPositionX0or1or2, global.local.adPositionY0or1, 50, true);
	}

	@Override
	public void onSurfaceCreated(GL10 _gl, EGLConfig config) {
		 Trace.trace(" onSurfaceCreated ");

		Context context	= global.activity;
		
		
		if(game.opImg != null) game.opImg.reMakeTexture(context);
		if(game.biglogo != null) game.biglogo.reMakeTexture(context);
		if(game.discImg != null) game.discImg.reMakeTexture(context);
		if(game.fingerImg != null) game.fingerImg.reMakeTexture(context);
		if(game.buttonImg != null) game.buttonImg.reMakeTexture(context);
		if(game.miniCardImg != null) game.miniCardImg.reMakeTexture(context);
		if(game.dialogImg != null) game.dialogImg.reMakeTexture(context);
		
		game.reloadTextureFromBackGround();

		if(global.g.debug_math_tex != null){
			global.g.reMakeDebugMathString();
		}
		
		// Calls gameCenter.init at most once, and only when at least one card texture already
		// existed.
		for(int i = 0; i < global.local.GKcardNum; i++){
			if(global.gameCenter.GKcardTex == null) break;
			if(global.gameCenter.GKcardTex[i] != null){
				global.gameCenter.init();
				break;
			}
		}
		
		
		// Holds until the next surface creation: setFPS can change it, but this line resets it to
		// local.FPS.
		sycleTime = (long) Math.floor(((double) TimeUnit.SECONDS.toNanos(1) / global.local.FPS));// フレームレートを求めるのに使う秒長(limit frame per second)
	}
	
	public void setFPS(int FPS){
		sycleTime = (long) Math.floor(((double) TimeUnit.SECONDS.toNanos(1) / FPS));// フレームレートを求めるのに使う秒長(limit frame per second)
	}
}
