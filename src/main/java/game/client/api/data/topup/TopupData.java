/*
 * Collects every top-up and reward offer the client shows, each in its own object, plus the
 * quick-chat templates. The parts are independent: any may be null until its setter runs. The
 * getters return the stored objects themselves, so a change made through a returned object shows
 * here too.
 */
package game.client.api.data.topup;

import game.client.api.data.chat.ChatMessages;

/**
 * Everything the server pushes about topping up and rewards: card, SMS, SMS-plus and IAP offers,
 * coin purchase, cash-out and free-coin configs, daily gift and the quick-chat templates.
 */
public class TopupData {

	private TopupCard card;
	private TopupSMS sms;
	private TopupSMSPlus smsPlus;
	private TopupIAP iap;
	/**
	 * Coin purchase options sit one level deeper, split into TopupCoin's gold, SMS and SMS-plus
	 * parts.
	 */
	private TopupCoin topupCoin;
	private TopupCashOut cashOut;
	private TopupFreeCoin freeCoin;
	private TopupGift topupGift;
	/**
	 * The quick-chat templates are kept beside the offers, so code that needs them reads them from
	 * this object.
	 */
	private ChatMessages chatMessages;

	public TopupCard getCard() {
		return card;
	}

	public void setCard(TopupCard card) {
		this.card = card;
	}

	public TopupSMS getSms() {
		return sms;
	}

	public void setSms(TopupSMS sms) {
		this.sms = sms;
	}

	public TopupSMSPlus getSmsPlus() {
		return smsPlus;
	}

	public void setSmsPlus(TopupSMSPlus smsPlus) {
		this.smsPlus = smsPlus;
	}

	public TopupIAP getIap() {
		return iap;
	}

	public void setIap(TopupIAP iap) {
		this.iap = iap;
	}

	public TopupCoin getTopupCoin() {
		return topupCoin;
	}

	public void setTopupCoin(TopupCoin topupCoin) {
		this.topupCoin = topupCoin;
	}

	public TopupCashOut getCashOut() {
		return cashOut;
	}

	public void setCashOut(TopupCashOut cashOut) {
		this.cashOut = cashOut;
	}

	public TopupFreeCoin getFreeCoin() {
		return freeCoin;
	}

	public void setFreeCoin(TopupFreeCoin freeCoin) {
		this.freeCoin = freeCoin;
	}

	public TopupGift getTopupGift() {
		return topupGift;
	}

	public void setTopupGift(TopupGift topupGift) {
		this.topupGift = topupGift;
	}

	public ChatMessages getChatMessages() {
		return chatMessages;
	}

	public void setChatMessages(ChatMessages chatMessages) {
		this.chatMessages = chatMessages;
	}
}
