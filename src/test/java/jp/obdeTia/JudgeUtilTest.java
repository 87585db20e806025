package jp.obdeTia;

import static org.junit.Assert.*;

import org.junit.Test;

/** JudgeUtil's rules as Game, OtherDraw, GameCenter and Main use them. */
public class JudgeUtilTest {
	private final JudgeUtil j = new JudgeUtil();

	@Test
	public void boxesAreCornerAndSize_lineInTakesTheEdges() {
		// Game's ranking header box: corner (50,0), size 480x70.
		assertTrue(j.point_box(51, 1, 50, 0, 480, 70));
		assertTrue(j.point_box(529, 69, 50, 0, 480, 70));
		assertFalse(j.point_box(49, 10, 50, 0, 480, 70));
		assertFalse(j.point_box(100, 71, 50, 0, 480, 70));
		assertFalse(j.point_box(50, 10, 50, 0, 480, 70));   // left edge
		assertFalse(j.point_box(530, 70, 50, 0, 480, 70));  // far corner
		assertTrue(j.point_box_lineIn(50, 0, 50, 0, 480, 70));
		assertTrue(j.point_box_lineIn(530, 70, 50, 0, 480, 70));
		assertFalse(j.point_box_lineIn(530.5f, 70, 50, 0, 480, 70));
	}

	@Test
	public void segmentsCrossOnlyWithinBothAndMeetWhereTheyCross() {
		// Main's landing: the hero's step (100,300)->(100,340) against a floor at y 320 from 80 to 180.
		assertTrue(j.line_line(100, 300, 100, 340, 80, 320, 180, 320));
		Global.CGPoint p = j.line_line_point(100, 300, 100, 340, 80, 320, 180, 320);
		assertEquals(100, p.x, 1e-4);
		assertEquals(320, p.y, 1e-4);
		assertFalse(j.line_line(100, 300, 100, 318, 80, 320, 180, 320)); // stops short
		assertFalse(j.line_line(200, 300, 200, 340, 80, 320, 180, 320)); // beyond the floor's end
		assertFalse(j.line_line(0, 300, 100, 300, 0, 320, 100, 320));   // parallel
		assertTrue(j.line_line(100, 300, 100, 320, 80, 320, 180, 320));  // ends on the floor
		// Game's cut: a 99999-long line at 60 degrees through (40,30) against the edge (0,0)-(100,0).
		float rad = (float) Math.PI / 3, c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		float ax = 40 - c * 99999, ay = 30 - s * 99999, bx = 40 + c * 99999, by = 30 + s * 99999;
		assertTrue(j.line_line(ax, ay, bx, by, 0, 0, 100, 0));
		p = j.line_line_point(ax, ay, bx, by, 0, 0, 100, 0);
		assertEquals(40 - 30 / Math.tan(Math.PI / 3), p.x, 0.02);
		assertEquals(0, p.y, 0.02);
	}

	@Test
	public void distanceToTheLineThroughAB() {
		// Game's bend: the line through (100,100) heading 30 degrees, given by 10- and 99999-unit
		// direction vectors; the point lies 40 along it and 25 off it.
		float rad = (float) Math.PI / 6, c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		float px = 100 + c * 40 - s * 25, py = 100 + s * 40 + c * 25;
		assertEquals(25, j.line_point_distance(100, 100, 100 + c * 10, 100 + s * 10, px, py), 1e-3);
		assertEquals(25, j.line_point_distance(100 - c * 99999, 100 - s * 99999, 100 + c * 99999, 100 + s * 99999, px, py), 0.05);
		// Beyond the ends of AB still measures to the line, not to the segment.
		assertEquals(5, j.line_point_distance(0, 0, 10, 0, 50, -5), 1e-4);
	}

	@Test
	public void sidesOfALineAndZeroOnIt() {
		int a = j.line_point_pos(0, 0, 100, 0, 50, 10), b = j.line_point_pos(0, 0, 100, 0, 50, -10);
		assertTrue(a == 1 || a == -1);
		assertEquals(-a, b);
		assertEquals(a, j.line_point_pos(0, 0, 100, 0, -300, 1));  // same side, beyond A
		assertEquals(-a, j.line_point_pos(100, 0, 0, 0, 50, 10));  // AB reversed
		assertEquals(0, j.line_point_pos(0, 0, 100, 0, 250, 0));
		// Game's 999-long cut lines: a point on the line through (50,60) is on neither side.
		assertEquals(0, j.line_point_pos(50, 60 - 999, 50, 60 + 999, 50, 500));
		assertEquals(0, j.line_point_pos(50 - 999, 60, 50 + 999, 60, 50, 60));
	}

	@Test
	public void circlesTouchWithinTheSumOfRadii_boxAndCircleByNearestPoint() {
		assertTrue(j.circle_circle(0, 0, 61, 62, 0, 1));
		assertFalse(j.circle_circle(0, 0, 61, 50, 45, 1));
		// Main's rocket body: box at (100,200) size 68x20 against the hero's point (radius 1).
		assertTrue(j.box_circle(100, 200, 68, 20, 130, 210, 1));   // inside
		assertTrue(j.box_circle(100, 200, 68, 20, 168.5f, 210, 1)); // just past the right edge
		assertFalse(j.box_circle(100, 200, 68, 20, 170, 210, 1));
		assertFalse(j.box_circle(100, 200, 68, 20, 99.2f, 199.2f, 1)); // off the corner diagonally
		assertTrue(j.box_circle(100, 200, 68, 20, 99.5f, 199.5f, 1));
	}
}
