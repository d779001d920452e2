/*
 * A plain mutable holder: each setter stores the reference it is given and each getter hands that
 * same reference back, so nothing is validated, copied or defaulted, and every field stays null
 * until its setter runs.
 */
package game.client.api.data.meta;

import java.util.List;

/**
 * Metadata fetched from the server before login: game servers, maintenance message, promotion,
 * version update, support hotline and links, and the password-recovery SMS.
 */
public class ServerMetaData {

	private List<GameServer> servers;
	private String mainternanceMessage;
	private ServerPromotion serverPromotion;
	private ServerVersionUpdate versionUpdate;
	private String hotline;
	private String apkLink;
	private String supportLink;
	private SMSInfo smsInfo;

	public List<GameServer> getServers() {
		return servers;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getServers, and passing null returns the servers to the unset state.
	 */
	public void setServers(List<GameServer> servers) {
		this.servers = servers;
	}

	public String getMainternanceMessage() {
		return mainternanceMessage;
	}

	public void setMainternanceMessage(String mainternanceMessage) {
		this.mainternanceMessage = mainternanceMessage;
	}

	public ServerPromotion getServerPromotion() {
		return serverPromotion;
	}

	public void setServerPromotion(ServerPromotion serverPromotion) {
		this.serverPromotion = serverPromotion;
	}

	/**
	 * Returns null until setVersionUpdate has run, or after it was given null.
	 */
	public ServerVersionUpdate getVersionUpdate() {
		return versionUpdate;
	}

	public void setVersionUpdate(ServerVersionUpdate versionUpdate) {
		this.versionUpdate = versionUpdate;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public void setApkLink(String apkLink) {
		this.apkLink = apkLink;
	}

	public String getSupportLink() {
		return supportLink;
	}

	public void setSupportLink(String supportLink) {
		this.supportLink = supportLink;
	}

	public SMSInfo getSmsInfo() {
		return smsInfo;
	}

	public void setSmsInfo(SMSInfo smsInfo) {
		this.smsInfo = smsInfo;
	}
}
