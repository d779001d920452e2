package game.client.api.data.meta;

/**
 * A newer application version offered by the server, with its message, download link and whether
 * updating is mandatory.
 */
public class ServerVersionUpdate {

	/**
	 * Any Version implementation. VersionImpl is the one parsed from a major.minor.patch string.
	 */
	private Version version;
	private String versionUpdateMessage;
	private String appLink;
	/**
	 * Defaults to false, so an update that never has this flag set is optional.
	 */
	private boolean forceUpdate;

	public void setVersion(Version version) {
		this.version = version;
	}

	public String getVersionUpdateMessage() {
		return versionUpdateMessage;
	}

	public void setVersionUpdateMessage(String versionUpdateMessage) {
		this.versionUpdateMessage = versionUpdateMessage;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
