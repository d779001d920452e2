package game.client.api.data.meta;

/**
 * Platform hook that takes the user to the newer application version advertised in the server
 * metadata.
 */
public interface VersionUpdater {

	/**
	 * The metadata passed is the one that advertised the newer version.
	 */
	void updateVersion(ServerMetaData serverMetaData);
}
