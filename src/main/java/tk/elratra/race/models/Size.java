package tk.elratra.race.models;

/**
 * Width and height in whole pixels; fractions given to the constructor are dropped.
 */
public class Size {
	private int mWidth;
	private int mHeight;

	public Size(float width, float height) {
		mWidth = (int) width;
		mHeight = (int) height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
