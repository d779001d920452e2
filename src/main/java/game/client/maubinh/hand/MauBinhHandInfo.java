package game.client.maubinh.hand;

import game.client.api.card.Card;

import java.util.List;

/**
 * One player's seat and arranged cards as shown in the result: chi 1, chi 2, then chi 3.
 */
public class MauBinhHandInfo {

	/**
	 * Boxed, so an unset seat reads null, not 0.
	 */
	private Integer position;

	/**
	 * In chi order, so MBUtil.getChi1 to getChi3 can split it when it holds 13 cards.
	 */
	private List<Card> onHandCards;

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public List<Card> getOnHandCards() {
		return onHandCards;
	}

	public void setOnHandCards(List<Card> onHandCards) {
		this.onHandCards = onHandCards;
	}

	@Override
	public String toString() {
		return "MauBinhHandInfo[position=" + position + ", onHandCards=" + onHandCards + "]";
	}
}
