package jp.obdeTia.httpAsync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form (application/x-www-form-urlencoded, UTF-8) to a URL on OkHttp's background thread
 * and reports the answer to an HttpPostHandler on the main thread: onPostCompleted(body) on
 * HTTP 200, onPostFailed(message) otherwise. The JVM proxy settings (http.proxyHost,
 * http.proxyPort) apply, because OkHttp uses the default ProxySelector.
 * 
 * The boolean of the constructor is read as "show a progress dialog": when true, a spinner
 * dialog is shown on the activity from execute() until the answer arrives, and it is dismissed
 * before the handler is called. Purchase passes false, so its price request runs silently.
 */
public class HttpPostTask
{
	private static OkHttpClient mOkHttpClient = null;

	private final Activity activity;
	private final String url;
	private final HttpPostHandler handler;
	private final boolean isShowProgress;

	// Kept in insertion order; a name given twice is sent twice.
	private final ArrayList<String[]> postParams = new ArrayList<String[]>();

	private ProgressDialog progressDialog = null;

	public HttpPostTask(Activity _activity, String _url, HttpPostHandler _handler, boolean _isShowProgress)
	{
		activity = _activity;
		url = _url;
		handler = _handler;
		isShowProgress = _isShowProgress;
	}

	/**
	 * Adds one form field. A null value is sent as an empty string.
	 */
	public void addPostParam(String name, String value)
	{
		if (name == null) return;
		postParams.add(new String[] { name, value == null ? "" : value });
	}

	private static synchronized OkHttpClient client()
	{
		if (mOkHttpClient == null) mOkHttpClient = new OkHttpClient();
		return mOkHttpClient;
	}

	/**
	 * Starts the post and returns at once.
	 */
	public void execute()
	{
		if (isShowProgress && activity != null) {
			runOnMain(new Runnable() {
				public void run() {
					if (activity.isFinishing()) return;
					progressDialog = new ProgressDialog(activity);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			});
		}

		Request request;
		try {
			FormBody.Builder b = new FormBody.Builder();
			for (String[] p : postParams) {
				b.add(p[0], p[1]);
			}
			request = new Request.Builder().url(url).post(b.build()).build();
		} catch (IllegalArgumentException | NullPointerException e) {
			// A null or malformed URL is reported like any other failure: later, on the main
			// thread, never from inside execute().
			final String msg = "bad url: " + url;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					fail(msg);
				}
			});
			return;
		}

		client().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(String.valueOf(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (response.code() == 200) {
						String body;
						try {
							body = response.body() != null ? response.body().string() : "";
						} catch (IOException e) {
							fail(String.valueOf(e));
							return;
						}
						succeed(body);
					} else {
						fail("HTTP " + response.code());
					}
				} finally {
					response.close();
				}
			}
		});
	}

	private void succeed(final String body)
	{
		runOnMain(new Runnable() {
			public void run() {
				dismissProgress();
				if (handler != null) handler.onPostCompleted(body);
			}
		});
	}

	private void fail(final String msg)
	{
		runOnMain(new Runnable() {
			public void run() {
				dismissProgress();
				if (handler != null) handler.onPostFailed(msg);
			}
		});
	}

	private void dismissProgress()
	{
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				// The activity may already be gone.
			}
			progressDialog = null;
		}
	}

	private void runOnMain(Runnable r)
	{
		if (activity != null) {
			activity.runOnUiThread(r);
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}
}
