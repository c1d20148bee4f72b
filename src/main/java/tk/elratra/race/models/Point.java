package tk.elratra.race.models;

/**
 * Mutable position in screen pixels, origin at the bottom left.
 */
public class Point {
	private float mX;
	private float mY;

	public Point(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public void setX(float x) {
		mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		mY = y;
	}

	public void move(float dx, float dy) {
		mX += dx;
		mY += dy;
	}
}
