package game.client.api.data.meta;

/**
 * An application version as major.minor.patch, with a numeric code for comparing versions.
 */
public interface Version {

	/**
	 * With two digits per part, a part above 99 would spill into the next part of the code.
	 */
	int getMajor();

	int getMinor();

	int getPatch();

	/**
	 * Two digits per part, so 1.5.0 gives 10500; a larger code is a newer version.
	 */
	int getVersionCode();
}
