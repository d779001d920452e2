package game.client.util;

/**
 * Reads optional boxed values, such as unset protobuf fields, as primitives: null becomes false
 * or zero.
 */
public final class NullableGetter {

	private NullableGetter() {
	}

	public static boolean getBoolean(Boolean value) {
		// Null reads as false, so an absent flag behaves the same as an explicit false.
		return value != null && value.booleanValue();
	}

	public static int getInt(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	public static long getLong(Long value) {
		return value == null ? 0L : value.longValue();
	}
}
