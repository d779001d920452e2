package game.client.core.ui;

/**
 * Four paddings around an actor, given in the order of libGDX's Table.pad: top, left, bottom,
 * right.
 */
public class PadValue {
	/**
	 * Public and mutable, so one instance shared by several actors changes for all of them.
	 */
	public float top;
	public float left;
	public float bottom;
	public float right;

	public PadValue(float top, float left, float bottom, float right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
