/*
 * Holds the id, position and size shared by cars and trees. Position and size are kept by
 * reference, and size stays null until a subclass or caller sets it.
 */
package tk.elratra.race.models;

public class BaseNode {
	protected int mId;
	protected Point mPosition;
	protected Size mSize;

	public BaseNode(Point position, int id) {
		mId = id;
		mPosition = position;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public Point getPosition() {
		return mPosition;
	}

	public void setPosition(Point position) {
		mPosition = position;
	}

	public Size getSize() {
		return mSize;
	}

	public void setSize(Size size) {
		mSize = size;
	}
}
