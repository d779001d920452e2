/*
 * Represents one seat's player on the in-game screen as a scene2d group built from an avatar
 * actor, a chat bubble, a ready marker and a money group, all supplied by the caller. The player's
 * identity comes from an Avatar held by the avatar actor or a Token held here, and the name
 * getters prefer the avatar. Money receipts update the avatar's balance and drive the money
 * group's animation, while reset clears per-round display state.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Receipt;
import game.client.api.dto.Token;

public abstract class AbstractHandActor extends Group {

	public Token token;
	protected final InGameAvatarActor avatarActor;
	protected final ChatBubbleActor chatBubbleActor;
	public final MoneyGroup moneyGroup;

	protected final Actor readyActor;
	private boolean isOwner;
	/**
	 * -1 means no seat is assigned, and hasUser treats that as empty even when an avatar is set.
	 */
	protected int position = -1;

	public AbstractHandActor(InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, Actor readyActor,
			MoneyGroup moneyGroup) {
		super();
		this.avatarActor = avatarActor;
		this.chatBubbleActor = chatBubbleActor;
		// The bubble starts hidden; ChatBubbleActor.show makes it visible and hides it again after
		// a delay.
		this.chatBubbleActor.setVisible(false);
		this.moneyGroup = moneyGroup;
		this.readyActor = readyActor;
	}

	/**
	 * Copies the receipt's gold, coin and sequence into the avatar's balance, then animates at
	 * most one amount: gold when present, otherwise coin, otherwise none. The money group is
	 * raised so the animation draws over sibling actors. Expects the avatar actor to already hold
	 * an avatar.
	 */
	public void money(final Receipt receipt, boolean animated) {
		avatarActor.getAvatar()
				.setMoney(new BalanceSequence(receipt.getGold(), receipt.getCoin(), receipt.getSequence()));
		if (receipt.getGoldAmount() != null) {
			moneyGroup.money(receipt.getGoldAmount(), animated);
		} else if (receipt.getCoinAmount() != null) {
			moneyGroup.money(receipt.getCoinAmount(), animated);
		}
		moneyGroup.toFront();
	}

	/**
	 * Animates only the gold amount and, unlike money, leaves the avatar's stored balance
	 * unchanged.
	 */
	public void moneyMB(final Receipt receipt, boolean animated) {

		if (receipt.getGoldAmount() != null) {
			moneyGroup.money(receipt.getGoldAmount(), animated);
		}
		moneyGroup.toFront();
	}

	public InGameAvatarActor getInGameAvatarActor() {
		return avatarActor;
	}

	public boolean hasUser() {
		return avatarActor.getAvatar() != null && position != -1;
	}

	/**
	 * Both setters clear the owner display on the avatar actor but leave the isOwner field
	 * untouched, so call setOwner afterwards if ownership should still show.
	 */
	public synchronized void setAvatar(final Avatar avatar) {
		avatarActor.setAvatar(avatar);
		avatarActor.setOwner(false);
	}

	public synchronized void setToken(final Token token) {
		this.token = token;
		avatarActor.setOwner(false);
	}

	public Avatar getAvatar() {
		return avatarActor.getAvatar();
	}

	public Token getToken() {
		return token;
	}

	public void message(String message) {
		chatBubbleActor.show(message);
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
		avatarActor.setOwner(isOwner);
	}

	public void setViewer(boolean isViewer) {
		avatarActor.setViewer(isViewer);
	}

	/**
	 * Clears the ready marker, ownership and money display; the avatar, token and position are
	 * kept.
	 */
	public void reset() {
		readyActor.setVisible(false);
		isOwner = false;
		moneyGroup.restart();
	}

	public boolean isOwner() {
		return isOwner;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getPlayerName() {
		if (avatarActor.getAvatar() != null) {
			return avatarActor.getAvatar().getUsername();
		}
		if (token != null) {
			return token.getUsername();
		}
		return null;
	}

	/**
	 * Falls back from the avatar's full name to its username, then to the token's username, and
	 * returns null when neither avatar nor token is set.
	 */
	public String getFullName() {
		if (avatarActor.getAvatar() != null) {
			if (avatarActor.getAvatar().getFullname() != null)
				return avatarActor.getAvatar().getFullname();
			else
				return avatarActor.getAvatar().getUsername();
		}
		if (token != null) {
			return token.getUsername();
		}
		return null;
	}
}
