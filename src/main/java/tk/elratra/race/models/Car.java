/*
 * Moves a car vertically on each update by velocity times elapsed time, changing its Point in
 * place, and tests it for overlap with another car. The constructor takes the size from the shared
 * car asset.
 */
package tk.elratra.race.models;

import tk.elratra.race.helpers.AssetHelper;

public class Car extends BaseNode {

	private float mVelocity = 0;
	private boolean mIsFlip = false;

	public Car(Point position, int id, float velocity, boolean isFlip) {
		super(position, id);

		mVelocity = velocity;
		mIsFlip = isFlip;
		mSize = AssetHelper.getInstance().getCarSize();
	}

	public void update(float deltaTime) {
		float y = mVelocity * deltaTime;
		mPosition.move(0, y);
	}

	public boolean isCollision(Car car) {
		boolean result = true;
		final float xOffset = Math.abs(this.getPosition().getX()
				- car.getPosition().getX());
		final float yOffset = Math.abs(this.getPosition().getY()
				- car.getPosition().getY());

		// Offsets are taken between positions, and width is an integer, so 2/3 truncates. A car
		// side by side, more than 2/3 of a width across, needs offsets under width − 4 and height
		// − 16 to hit; any other car needs offsets under size − 1. Example: at width 60 an xOffset
		// of 50 exceeds 40, so a hit needs 50 < 56.
		if (xOffset > mSize.getWidth() * 2 / 3) {
			// left or right
			if (xOffset < mSize.getWidth() - 4
					&& yOffset < mSize.getHeight() - 16) {
				result = true;
			} else {
				result = false;
			}
		} else {
			// check crash

			if (xOffset < mSize.getWidth() - 1
					&& yOffset < mSize.getHeight() - 1) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	public float getVelocity() {
		return mVelocity;
	}

	public void setVelocity(float velocity) {
		mVelocity = velocity;
	}

	public boolean isFlip() {
		return mIsFlip;
	}

	public void setIsFlip(boolean isFlip) {
		mIsFlip = isFlip;
	}

}
