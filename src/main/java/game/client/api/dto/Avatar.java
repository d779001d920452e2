/*
 * Holds a player's display data (balance, name, pictures and win and loss counts) keyed by
 * username. The picture, money and fullname setters notify an attached AvatarView, so changes are
 * reported only after setAvatarView has been called. Equality and the hash code use the username
 * alone.
 */
package game.client.api.dto;

import java.util.Objects;

public class Avatar {

	private final String username;
	private BalanceSequence money;
	private String fullname;
	/**
	 * Volatile, so a picture written by one thread is visible to readers on other threads.
	 */
	private volatile byte[] picture;
	private volatile byte[] defaultPicture;
	private AvatarView avatarView;
	private Integer loseCount;
	private Integer winCount;
	private String avatar;

	public Avatar(String username) {
		this.username = username;
	}

	public Avatar(String username, BalanceSequence money) {
		this.username = username;
		this.money = money;
	}

	/**
	 * True when an avatar string is set and contains "http" anywhere in it.
	 */
	public boolean isLink() {
		return this.hasAvatar() && this.avatar.indexOf("http") != -1;
	}

	public boolean hasAvatar() {
		return this.avatar != null;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUsername() {
		return username;
	}

	public byte[] getPicture() {
		return picture;
	}

	public byte[] getDefaultPicture() {
		return defaultPicture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;

		if (avatarView != null) {
			avatarView.pictureChanged();
		}
	}

	public void setDefaultPicture(byte[] picture) {
		// Null or empty arrays are ignored, which keeps the previous default picture.
		if (picture != null && picture.length != 0) {
			this.defaultPicture = picture;
		}
	}

	public AvatarView getAvatarView() {
		return avatarView;
	}

	public BalanceSequence getMoney() {
		return money;
	}

	public String getMoneyString() {
		if (money != null) {
			return String.valueOf(money.getGold());
		}
		return "";
	}

	public String getMoneyStringDetail() {
		if (money != null) {
			return String.valueOf(money.getGold());
		}
		return "";
	}

	/**
	 * Accepts a balance only when none is held yet or when its sequence is at least the stored
	 * one. For example, with a stored sequence of 7, an incoming 6 is dropped while 7 or 8 is
	 * taken. The view is notified even when the update is dropped or the argument is null.
	 */
	public void setMoney(BalanceSequence money) {

		if (money != null) {
			if (this.money == null) {
				this.money = money;
			} else if (this.money.getSequence() <= money.getSequence()) {
				this.money = money;
			}
		}

		if (avatarView != null) {
			avatarView.moneyChanged();
		}
	}

	/**
	 * Replaces the balance without the sequence check, including with null.
	 */
	public void setMoneyUnCheck(BalanceSequence money) {
		this.money = money;

		if (avatarView != null) {
			avatarView.moneyChanged();
		}
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;

		if (avatarView != null) {
			avatarView.fullnameChanged();
		}
	}

	public void setAvatarView(AvatarView avatarView) {
		this.avatarView = avatarView;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(username);
	}

	/**
	 * Only usernames are compared; money, pictures and counts play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Avatar) {
			return ((Avatar) obj).username.equals(this.username);
		}

		return false;
	}

	public Integer getLoseCount() {
		return loseCount;
	}

	public Integer getWinCount() {
		return winCount;
	}

	public void setLoseCount(Integer loseCount) {
		this.loseCount = loseCount;
	}

	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}
}
