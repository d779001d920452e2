package game.client.api.domain;

/**
 * An immutable pair of two values, such as a chip value and how many chips of it to show.
 */
public class Pair<L, R> {

	/**
	 * Final fields, but the values themselves may still be mutable.
	 */
	private final L left;
	private final R right;

	public Pair(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public L getLeft() {
		return left;
	}

	public R getRight() {
		return right;
	}
}
