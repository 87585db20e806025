package selvevik.app.TobeHeroSP;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;

/**
 * Helpers of the shop tests: a device with Play services, a local server for the price list,
 * the app booted to its title with saved scores, and the shop's buttons.
 */
public final class ShopKit {
	static final String PRICES = "androidPurchasePrice.php";

	/** A local HTTP server that every plain-http request of the app reaches through the proxy settings. */
	public static final class Server implements AutoCloseable {
		final HttpServer http;
		/** The answer of androidPurchasePrice.php; other pages answer 404. */
		public volatile String prices;
		public final List<String> asked = new ArrayList<>();

		public Server(String answer) throws Exception {
			prices = answer;
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", ex -> {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				in.transferTo(b);
				String url = ex.getRequestURI().toString();
				boolean price = url.endsWith("/php/" + PRICES) && prices != null;
				if (price) synchronized (asked) { asked.add(url + "?" + b); }
				byte[] body = (price ? prices : "").getBytes("UTF-8");
				ex.sendResponseHeaders(price ? 200 : 404, body.length == 0 ? -1 : body.length);
				try (OutputStream o = ex.getResponseBody()) { o.write(body); }
			});
			http.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		}

		@Override
		public void close() {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			http.stop(0);
		}
	}

	public static void installPlayServices() {
		PackageInfo p = new PackageInfo();
		p.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** Boots the app, with key as the billing key when not null, through its opening. */
	public static Host boot(String key) {
		Host h = new Host();
		if (key != null) h.global.local.BILLING_PUBLIC_KEY = key;
		h.frames(90);
		return h;
	}

	/** Boots once, saves a played game whose high score opens the shop, and boots again to the title. */
	public static Host title(String key) {
		Host h = boot(key);
		HeroGlobal_V2 hg = hg(h);
		hg.playCountNormal = 1;
		hg.HiScore1 = ((Main) h.global.game).shopOpenScore;
		hg.data_save();
		hg.save_data2();
		return restart(h, key);
	}

	public static Host restart(Host h, String key) {
		h.controller.pause().stop().destroy();
		return boot(key);
	}

	public static HeroGlobal_V2 hg(Host h) {
		return ((Main) h.global.game).hg;
	}

	public static String alert(Host h) {
		jp.obdeTia.Utility.CreateAlertClass a = h.global.util.dialogList.headAddress;
		if (a != null) a = a.prev;
		return a == null ? null : a.title + "|" + a.mes;
	}

	/** Presses OK on each open alert, collecting their texts. */
	public static List<String> closeAlerts(Host h) {
		List<String> seen = new ArrayList<>();
		for (int i = 0; i < 20 && h.global.util.isAlertOpen(); i++) {
			Object a = h.global.util.dialogList.headAddress.prev;
			seen.add(alert(h));
			h.global.util.forceTapAlert(0);
			for (int f = 0; f < 90 && h.global.util.dialogList.headAddress != null && h.global.util.dialogList.headAddress.prev == a; f++) h.frames(1);
		}
		return seen;
	}

	public static void tapShopButton(Host h) {
		h.tap(Global.windowSizeX * 3 / 4, Global.screenMaxY - 75);
	}

	public static void tapBuy(Host h) {
		h.tap(Global.windowSizeX / 2, HeroGlobal_V2.rectS[0][8][3] / 4 + 250 + hg(h).shopPortrait3 + Global.gapRetina4Y);
	}

	public static void tapCloseShop(Host h) {
		h.tap(Global.screenMaxX - 20, Global.screenMinY + 20);
	}

	/** The shop's text for the selected product as last drawn: name, price, description. */
	public static String[] shown(Host h) throws ReflectiveOperationException {
		java.lang.reflect.Field f = HeroGlobal_V2.class.getDeclaredField("shopTxt");
		f.setAccessible(true);
		return (String[]) f.get(hg(h));
	}

	/** The number a save file holds, or null. */
	public static Integer saved(Host h, String file) {
		Number n = h.global.util.openFileForReadOneValue(file);
		return n == null ? null : n.intValue();
	}

	/** Runs frames until the shop leaves its loading state (2), at most two seconds or so. */
	public static void waitShop(Host h) throws InterruptedException {
		for (int i = 0; i < 100 && hg(h).shopFlag == 2; i++) {
			Thread.sleep(20);
			h.frames(3);
		}
	}
}
