package game.client.core.commander.login;

/**
 * Scrambles the encoded login request before it is sent ({@link #eLgin}) and restores such a
 * payload ({@link #dLgin}); the two are inverse to each other. Bound in the configuration, see
 * {@link LgEtrX}.
 */
public interface LgEtr {

	/** Returns the scrambled form of the given login payload. */
	byte[] eLgin(byte[] data);

	/** Returns the original payload from bytes produced by {@link #eLgin}. */
	byte[] dLgin(byte[] data);
}
