package game.client.api.user;

import game.client.api.card.Card;

import java.util.List;

/**
 * A player seated at (or waiting for) a card-game table, as the server describes them: identity,
 * seat, balance, win/lose record, ready and owner flags, and at the end of a game the cards and
 * finishing rank. Decoders fill only what their message carries.
 */
public class CardGameUser {

	/**
	 * Boxed like most fields here, so null means the message did not carry the value; unboxing it
	 * unchecked throws a NullPointerException.
	 */
	private Integer userId;
	/** The login name, which identifies the player at the table. */
	private String playerName;
	/** The display name; may be null. */
	private String fullName;
	/** The seat number; null until the server gives one. */
	private Integer position;
	/** The player's balance in the table's currency. */
	private Long money;
	/** The avatar URL or the name of a built-in avatar. */
	private String avatar;
	/**
	 * The player's game record; null when the message carries no record.
	 */
	private Integer winCount;
	private Integer loseCount;
	/** Whether the player has pressed ready. */
	private boolean ready;
	/** Whether the player owns the table. */
	private Boolean roomOwner = Boolean.FALSE;
	/** The player's cards, when the server reveals them (game end or resync). */
	private List<Card> cardsList;
	/** The finishing place of the player in the last game; null when not ranked. */
	private Integer rank;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Long getMoney() {
		return money;
	}

	public void setMoney(Long money) {
		this.money = money;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getWinCount() {
		return winCount;
	}

	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}

	public Integer getLoseCount() {
		return loseCount;
	}

	public void setLoseCount(Integer loseCount) {
		this.loseCount = loseCount;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Starts FALSE, but setRoomOwner accepts null, so test it with Boolean.TRUE.equals rather than
	 * by unboxing.
	 */
	public Boolean isRoomOwner() {
		return roomOwner;
	}

	public void setRoomOwner(Boolean roomOwner) {
		this.roomOwner = roomOwner;
	}

	public List<Card> getCardsList() {
		return cardsList;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setCardsList(List<Card> cardsList) {
		this.cardsList = cardsList;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	@Override
	public String toString() {
		// Names, avatar, win and lose counts, cards and rank are left out of this text.
		return "CardGameUser [userId=" + userId + ", playerName=" + playerName + ", position=" + position
				+ ", money=" + money + ", ready=" + ready + ", roomOwner=" + roomOwner + "]";
	}
}
