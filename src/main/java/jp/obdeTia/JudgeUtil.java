package jp.obdeTia;

/**
 * Hit and line geometry. Boxes are given by their top-left corner and size, lines by two points.
 */
public class JudgeUtil {

	/** The point lies inside the box (edges excluded). */
	public boolean point_box(float px, float py, float x, float y, float w, float h) {
		return px > x && px < x + w && py > y && py < y + h;
	}

	/** The point lies inside the box or on its edges. */
	public boolean point_box_lineIn(float px, float py, float x, float y, float w, float h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	public boolean circle_circle(float x1, float y1, float r1, float x2, float y2, float r2) {
		float dx = x2 - x1, dy = y2 - y1;
		return dx * dx + dy * dy <= (r1 + r2) * (r1 + r2);
	}

	/** The circle touches the box: its centre is nearer to the box's closest point than r. */
	public boolean box_circle(float x, float y, float w, float h, float cx, float cy, float r) {
		float dx = cx - Math.max(x, Math.min(cx, x + w));
		float dy = cy - Math.max(y, Math.min(cy, y + h));
		return dx * dx + dy * dy <= r * r;
	}

	/** The segments AB and CD cross (touching counts; parallel ones never cross). */
	public boolean line_line(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
		float d = (bx - ax) * (dy - cy) - (by - ay) * (dx - cx);
		if (d == 0) return false;
		float t = ((cx - ax) * (dy - cy) - (cy - ay) * (dx - cx)) / d;
		float u = ((cx - ax) * (by - ay) - (cy - ay) * (bx - ax)) / d;
		return t >= 0 && t <= 1 && u >= 0 && u <= 1;
	}

	/** Where the lines through AB and CD meet; A when they are parallel. */
	public Global.CGPoint line_line_point(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
		float d = (bx - ax) * (dy - cy) - (by - ay) * (dx - cx);
		if (d == 0) return new Global.CGPoint(ax, ay);
		float t = ((cx - ax) * (dy - cy) - (cy - ay) * (dx - cx)) / d;
		return new Global.CGPoint(ax + (bx - ax) * t, ay + (by - ay) * t);
	}

	/** Distance from P to the line through A and B. */
	public float line_point_distance(float ax, float ay, float bx, float by, float px, float py) {
		float len = (float) Math.hypot(bx - ax, by - ay);
		if (len == 0) return (float) Math.hypot(px - ax, py - ay);
		return Math.abs((bx - ax) * (py - ay) - (by - ay) * (px - ax)) / len;
	}

	/** Which side of the line AB the point P is on: 1 or -1, 0 on the line. */
	public int line_point_pos(float ax, float ay, float bx, float by, float px, float py) {
		float c = (bx - ax) * (py - ay) - (by - ay) * (px - ax);
		return c > 0 ? 1 : (c < 0 ? -1 : 0);
	}
}
