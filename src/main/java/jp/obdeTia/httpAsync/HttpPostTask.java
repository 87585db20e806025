package jp.obdeTia.httpAsync;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form (application/x-www-form-urlencoded, UTF-8) to a URL on OkHttp's background thread
 * and reports the answer to an HttpPostHandler on the activity's main thread: onPostCompleted(body)
 * on HTTP 200, onPostFailed(message) otherwise. The JVM proxy settings (http.proxyHost,
 * http.proxyPort) apply, because OkHttp uses the default ProxySelector. The constructor's last
 * argument (a progress display) is taken as its callers give it; its only caller passes false.
 */
public class HttpPostTask
{
	private static OkHttpClient mOkHttpClient = new OkHttpClient();

	private final Activity activity;
	private final String url;
	private final HttpPostHandler handler;
	private final FormBody.Builder form = new FormBody.Builder();

	public HttpPostTask(Activity _activity, String _url, HttpPostHandler _handler, boolean _isShowProgress)
	{
		activity = _activity;
		url = _url;
		handler = _handler;
	}

	/**
	 * Adds one form field. A null value is sent as an empty string.
	 */
	public void addPostParam(String name, String value)
	{
		form.add(name, value == null ? "" : value);
	}

	/**
	 * Starts the post and returns at once.
	 */
	public void execute()
	{
		Request request = new Request.Builder().url(url).post(form.build()).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				answer(null, String.valueOf(e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (response.code() == 200) answer(response.body().string(), null);
					else answer(null, "HTTP " + response.code());
				} catch (IOException e) {
					answer(null, String.valueOf(e));
				} finally {
					response.close();
				}
			}
		});
	}

	private void answer(final String body, final String failure)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (body != null) handler.onPostCompleted(body);
				else handler.onPostFailed(failure);
			}
		});
	}
}
