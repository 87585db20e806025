package jp.obdeTia.httpAsync;

/**
 * Receives the outcome of an HttpPostTask. Both methods are called on the main thread, and
 * exactly one of them is called once per execute().
 */
public abstract class HttpPostHandler
{
	/**
	 * The server answered HTTP 200; body is the response body as text (UTF-8 unless the server
	 * names another charset).
	 */
	public abstract void onPostCompleted(String body);

	/**
	 * The request failed: msg is "HTTP " + the status code for any answer other than 200, or the
	 * exception text when no answer came (no network, refused connection, ...).
	 */
	public abstract void onPostFailed(String msg);
}
