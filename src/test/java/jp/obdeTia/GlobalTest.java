package jp.obdeTia;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selvevik.app.TobeHeroSP.Host;

/** Global's touch queue, through the booted app, and its circular list. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {
	private Host host;

	private Host booted() {
		host = new Host();
		for (int i = 0; i < 600 && host.global.game.isOpening; i++) host.frames(1);
		assertFalse(host.global.game.isOpening);
		return host;
	}

	/** Presses at (x1,y1), moves to (x2,y2), holds for n frames, lets go; then the frame's own touch step runs. */
	private boolean tapped(float x1, float y1, float x2, float y2, int n) {
		host.touch(MotionEvent.ACTION_DOWN, x1, y1);
		host.frames(1);
		host.touch(MotionEvent.ACTION_MOVE, x2, y2);
		host.frames(n);
		host.touch(MotionEvent.ACTION_UP, x2, y2);
		Global.mMotionEvent up = Global.motionEventList.get(Global.motionEventList.size() - 1);
		assertEquals(x2, up.point.get(0).x, 0.01); // view pixels came back as game coordinates
		assertEquals(y2, up.point.get(0).y, 0.01);
		host.global.game.appTouchEvent();
		assertTrue(Global.motionEventList.isEmpty());
		assertEquals(-1, Global.touch.cntTouch);
		return Global.touch.isTap;
	}

	@Test
	public void aShortStillPressIsATap_aDragOrALongPressIsNot() {
		booted();
		assertTrue(tapped(100, 200, 105, 203, 2));
		assertEquals(105, Global.touch.tapX, 0.01);
		assertEquals(203, Global.touch.tapY, 0.01);
		host.frames(1);
		assertFalse(Global.touch.isTap); // seen for one frame only
		assertFalse(tapped(100, 200, 100, 210, 2));  // 10 units away
		assertFalse(tapped(100, 200, 100, 200, 9));  // held 10 frames
		assertTrue(tapped(100, 200, 100, 200, 8));
	}

	@Test
	public void pointersBeyondTheLimitAreDropped() {
		booted();
		assertEquals(2, host.global.local.multiTouchMaxCount);
		host.touch(MotionEvent.ACTION_DOWN, 50, 60);
		send(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		assertEquals(2, Global.motionEventList.get(1).point.size()); // the third pointer is not kept
		host.global.game.appTouchEvent();
		assertEquals(50, Global.touch.startX, 0.01); // its press did not restart the touch
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		host.global.game.appTouchEvent();
		assertEquals(150, Global.touch.startX, 0.01); // the second pointer's press did
		assertEquals(160, Global.touch.startY, 0.01);
	}

	/** Sends a three-pointer event at (50,60), (150,160), (250,260) in game coordinates. */
	private void send(int action) {
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[3];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[3];
		for (int i = 0; i < 3; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = (50 + 100 * i + Global.gapRetina4X) * host.global.g.i_to_a_scale + host.global.g.viewOffsetX;
			pc[i].y = (60 + 100 * i + Global.gapRetina4Y) * host.global.g.i_to_a_scale + host.global.g.viewOffsetY;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, 3, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
		host.global.glview.onTouchEvent(e);
		e.recycle();
	}

	static class N extends Global.List<N> {
		final String v;
		N(String v) { this.v = v; }
	}

	private static String walk(Global.ListHead<N> h) {
		StringBuilder s = new StringBuilder();
		N n = h.headAddress;
		if (n == null) return "";
		do {
			assertSame(n, n.next.prev);
			s.append(n.v);
			n = n.next;
		} while (n != h.headAddress);
		return s.toString();
	}

	@Test
	public void theCircularListKeepsOrderAndUnlinks() {
		Global.ListHead<N> h = new Global.ListHead<N>();
		N a = new N("a"), b = new N("b"), c = new N("c"), d = new N("d");
		for (N n : new N[] { a, b, c, d }) Global.setPointerLink(n, h);
		assertEquals("abcd", walk(h));
		assertSame(d, a.prev);
		Global.linkDelete(a, h);          // the head: the next one leads
		assertEquals("bcd", walk(h));
		assertNull(a.next);
		Global.linkDelete(d, h);          // the last
		assertEquals("bc", walk(h));
		assertSame(c, b.prev);
		Global.linkDelete(c, h);
		Global.linkDelete(b, h);          // the only one: the list is empty
		assertNull(h.headAddress);
		for (N n : new N[] { c, a, d }) Global.setPointerLink(n, h);
		assertEquals("cad", walk(h));
		Global.allLinkDelete(h);
		assertNull(h.headAddress);
		for (N n : new N[] { a, c, d }) assertTrue(n.next == null && n.prev == null);
		Global.setPointerLink(d, h);      // nodes can be linked again
		assertEquals("d", walk(h));
	}
}
