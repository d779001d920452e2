/*
 * Reports the client's fixed version, 1.5.0, through the Version interface as a dotted string and
 * as a packed integer code. The constructor is private, so CURRENT_VERSION is the only instance.
 */
package game.client.api.data.meta;

public class CurrentVersion implements Version {

	public static final int major = 1;
	public static final int minor = 5;
	public static final int patch = 0;

	public static final CurrentVersion CURRENT_VERSION = new CurrentVersion();

	private CurrentVersion() {

	}

	@Override
	public String toString() {
		return String.format("%d.%d.%d", major, minor, patch);
	}

	/**
	 * The padded parts join to "010500", and parseInt drops the leading zero. The layout holds
	 * only while each part stays below 100, because a part of 100 or more adds a third digit.
	 */
	@Override
	public int getVersionCode() {
		int m1 = this.getMajor();
		int m2 = this.getMinor();
		int m3 = this.getPatch();

		// two digits per part, e.g. 1.5.0 -> 10500
		StringBuilder version = new StringBuilder();
		if (m1 < 10) {
			version.append("0" + m1);
		} else {
			version.append(m1);
		}
		if (m2 < 10) {
			version.append("0" + m2);
		} else {
			version.append(m2);
		}
		if (m3 < 10) {
			version.append("0" + m3);
		} else {
			version.append(m3);
		}

		return Integer.parseInt(version.toString());
	}

	@Override
	public int getMajor() {
		return major;
	}

	@Override
	public int getMinor() {
		return minor;
	}

	@Override
	public int getPatch() {
		return patch;
	}

}
