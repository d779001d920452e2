package game.client.api;

import game.client.api.data.meta.Version;

/**
 * A version parsed from a "major.minor.patch" string, such as the one the server advertises for
 * an update.
 */
public class VersionImpl implements Version {

	private final int major;
	private final int minor;
	private final int patch;

	public VersionImpl(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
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

	/**
	 * Two digits per part, the same coding as CurrentVersion, so 1.5.0 gives 10500 and the two
	 * can be compared as numbers.
	 */
	@Override
	public int getVersionCode() {
		// Each part must stay below 100 or it spills into the next: 1.5.0 gives 10500, but 1.5.100
		// gives 10600, the same as 1.6.0.
		return major * 10000 + minor * 100 + patch;
	}
}
