package game.client.api.data.meta;

/**
 * Callback for an asynchronous operation that yields a value of type T.
 */
public interface TypedOperationListener<T> {

	/**
	 * The operation finished and produced the value.
	 */
	void success(T data);

	/**
	 * The operation finished without a usable value (for example a non-2xx answer).
	 */
	void fail();

	/**
	 * The operation could not be completed because of an exception.
	 */
	void error(Throwable e);
}
