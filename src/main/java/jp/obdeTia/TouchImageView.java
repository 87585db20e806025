/*
 * Shows either a still drawable stretched to fill the view or an animated Movie drawn frame by
 * frame, and opens a URL in another activity when touched. Both constructors store the URL and
 * install one shared touch listener through setClick. setTouchEnable later detaches or reattaches
 * that same listener, and doTouch calls it directly. onDraw advances the Movie by elapsed uptime,
 * scales it to the size from setSize if one was given, and schedules the next redraw.
 */
package jp.obdeTia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class TouchImageView extends ImageView {
	private Movie mMovie;
	private long mMoviestart;
	/**
	 * Set on the first handled touch and never cleared here, so a view opens its URL at most once.
	 */
	boolean isTouch = false;
	public Global global = null;
	public String appName = "";
	public String bannretType = "";
	public String URL = "";

	public TouchImageView(Context context, Movie movie, String _URL) {
		super(context);
		mMovie = movie;
		URL = _URL;
		setClick(context,URL);

		// Movie drawing needs a software layer, because views from API 11 on may be hardware
		// accelerated.
		if (Build.VERSION.SDK_INT >= 11)
			setLayerType(
					View.LAYER_TYPE_SOFTWARE, null);
	}

	public TouchImageView(Context context, Drawable draw, String _URL) {
		super(context);
		setImageDrawable(draw);
		setScaleType(ImageView.ScaleType.FIT_XY);
		URL = _URL;
		setClick(context,URL);
	}
	private OnTouchListener listener = null;
	public void setTouchEnable(boolean isClickable){
		Trace.trace("isClickable", isClickable);
		setClickable(isClickable);
		if(isClickable){
			if(null != listener)setOnTouchListener(listener);
		}else{
			setOnTouchListener(null);
		}
	}
	public void doTouch(){
		// Passes a null view and event, which the listener never reads, so this acts as a tap and
		// still obeys isTouch.
		if(null != listener) listener.onTouch(null, null);
	}
	private int sizeW = -1;
	private int sizeH = -1;

	public void setSize(int w,int h){
		this.sizeW = w;
		this.sizeH = h;
	}
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mMovie != null) {
			int relTime;
			long now;

			now = SystemClock.uptimeMillis();

			if (mMoviestart == 0)
				mMoviestart = now;

			// A zero duration pins the frame at 0 and avoids taking a remainder by zero.
			// Otherwise, with a 1000 ms duration and 2500 ms elapsed, the frame time is 500.
			if (mMovie.duration() == 0)
				relTime = 0;
			else
				relTime = (int) ((now - mMoviestart) % mMovie.duration());
			mMovie.setTime(relTime);
			// Scales only after setSize has been called. For example, sizeW 200 over a 100-wide
			// movie gives a scale of 2.
			if (sizeW != -1 && mMovie.width() != 0 && mMovie.height() != 0) {
				float scW = (sizeW * 1.0f) / mMovie.width();
				float scH = (sizeH * 1.0f) / mMovie.height();
				canvas.scale(scW, scH);
			}
			mMovie.draw(canvas, 0f, 0f);
			if (Build.VERSION.SDK_INT >= 16)
				postInvalidateOnAnimation();
			else
				invalidate();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}
	private void setClick(final Context context, final String URL) {
		setClickable(true);
		if(null == listener)listener = new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(!isTouch){
					isTouch = true;
					PackageManager pm = context.getPackageManager();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(URL));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					List<ResolveInfo> activities = pm.queryIntentActivities(
							intent, 0);
					// The activity starts only if something can handle the intent, but isTouch
					// stays true either way.
					if(0<activities.size()){
						context.startActivity(intent);
						if(null != global){
							global.util.setPreferencesInt("AppData_Month_Tap", URL, Game.getMonth());

							Global.setTracker(global.activity, "UA-XXXXXXXX-X", "AdClickData", appName,  bannretType + "_a");
							Trace._trace("AdClickData", appName,  bannretType + "_a");
						}
					}
				}
				return true;
			}
		};
		setOnTouchListener(listener);
	}

}
