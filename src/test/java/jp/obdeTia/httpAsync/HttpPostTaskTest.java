/*
 * Runs a JDK HttpServer on a free loopback port for each test. Its handler records the request
 * method and the decoded body, and answers path "/ok" with 200 and a UTF-8 text and any other path
 * with 500. post builds an HttpPostTask under a Robolectric activity, adds three fields, executes
 * it and idles the main looper until done has filled outcome. done also notes whether the callback
 * ran on the main looper, so the tests check the received fields, the callback chosen, its text
 * and its thread.
 */
package jp.obdeTia.httpAsync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The form POST against a server on 127.0.0.1: fields, answer and failures reach the handler on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest {
	private HttpServer server;
	/**
	 * volatile because the server's thread writes it and the test thread reads it after the
	 * callback.
	 */
	private volatile String received;
	private String base;
	/**
	 * outcome[1] stays null until a callback arrives; post's wait loop and done's single-call
	 * check both rely on that.
	 */
	private final String[] outcome = new String[2]; // [0] body or failure, [1] which call
	private boolean onMain;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which base reads back once the server has
		// started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			// The body is URL-decoded once, so the assertion compares plain text whatever
			// percent-encoding the form used.
			received = ex.getRequestMethod() + " " + URLDecoder.decode(new String(in.readAllBytes(), "UTF-8"), "UTF-8");
			boolean ok = ex.getRequestURI().getPath().equals("/ok");
			byte[] out = (ok ? "price=120円" : "no").getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			// The length is the byte count: "price=120円" is 10 characters but 12 UTF-8 bytes,
			// since 円 takes three.
			ex.sendResponseHeaders(ok ? 200 : 500, out.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(out); }
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void post(String url) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HttpPostTask t = new HttpPostTask(activity, url, new HttpPostHandler() {
			public void onPostCompleted(String body) { done(body, "completed"); }
			public void onPostFailed(String msg) { done(msg, "failed"); }
		}, false);
		t.addPostParam("sku", "item 1");
		t.addPostParam("name", "勇者");
		t.addPostParam("empty", null);
		t.execute();
		// Gives the task at most 500 rounds of 10 ms, about five seconds; each idle runs whatever
		// has been posted to the main looper, where the callbacks should land.
		for (int i = 0; i < 500 && outcome[1] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private void done(String s, String which) {
		assertNull("one call per execute", outcome[1]);
		outcome[0] = s;
		outcome[1] = which;
		onMain = Looper.myLooper() == Looper.getMainLooper();
	}

	@Test
	public void fieldsArriveAndTheBodyReachesTheHandlerOnTheMainThread() throws Exception {
		post(base + "/ok");
		assertEquals("POST sku=item 1&name=勇者&empty=", received);
		assertEquals("completed", outcome[1]);
		assertEquals("price=120円", outcome[0]);
		assertTrue(onMain);
	}

	@Test
	public void anErrorAnswerAndARefusedConnectionFail() throws Exception {
		post(base + "/err");
		assertEquals("failed", outcome[1]);
		assertEquals("HTTP 500", outcome[0]);
		assertTrue(onMain);

		int closed;
		// Binds a loopback socket and closes it at once, leaving a port nothing listens on, so the
		// connection is refused.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) { closed = s.getLocalPort(); }
		// Cleared so post waits for the new callback and done's one-call check does not trip on
		// the first result.
		outcome[1] = null;
		post("http://127.0.0.1:" + closed + "/ok");
		assertEquals("failed", outcome[1]);
		// "onnect" matches both "Connect" and "connect" in the failure text.
		assertTrue(outcome[0], outcome[0].contains("onnect"));
	}
}
