package game.client.api.user;

/**
 * A player idling in the lobby, who can be invited to a table: username, display name and the
 * gold and coin balances.
 */
public class LobbyUser {

	private String username;
	private String fullname;
	private Long gold;
	private Long coin;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public Long getGold() {
		return gold;
	}

	public void setGold(Long gold) {
		this.gold = gold;
	}

	public Long getCoin() {
		return coin;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}
}
