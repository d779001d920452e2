/*
 * Represents the logged-in session: session id, user reference, login history, current gold and
 * coin balances, and permission flags. User fields are read through userRef and fall back to 0 or
 * null when it is absent, as in tokens built from a session id alone. Sequenced balance updates
 * take effect only when their sequence exceeds the stored moneySequence.
 */
package game.client.api.dto;

import game.client.api.data.IData;

import java.io.Serializable;
import java.util.List;

/**
 * DTO for user token.
 * 
 */
public class Token implements Serializable,IData {
	
	private static final long serialVersionUID = 1L;
	private final UserRef userRef;

	private final String sessionId;

	private final List<UserHistoryRef> userHistoryRefs;	
	
	private Avatar avatar;
	
	private String avatarStr;

	private Long gold;
	private Long coin;
	private Boolean canChangePass;
	private Boolean canChangeAvatar;
	/**
	 * This is the baseline read by the sequenced setGold and setCoin overloads. It changes only
	 * through setMoneySequence, not when those setters apply a value.
	 */
	private int moneySequence;
	private Boolean transferXuDisabled;
	private Boolean giftCodeDisabled;
	
	
	

	public Boolean getTransferXuDisabled() {
		return transferXuDisabled;
	}

	public void setTransferXuDisabled(Boolean transferXuDisabled) {
		this.transferXuDisabled = transferXuDisabled;
	}
	

	public Boolean getGiftCodeDisabled() {
		return giftCodeDisabled;
	}

	public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
		this.giftCodeDisabled = giftCodeDisabled;
	}

	
	/**
	 * Builds a session-only token: userRef and the history are null, so getUserId returns 0 and
	 * the name and mobile getters return null.
	 */
	public Token(String sessionId) {
		this.userRef = null;
		this.avatar = null;
		this.sessionId = sessionId;
		this.userHistoryRefs = null;
	}

	/**
	 * Leaves avatar, moneySequence and the permission flags at their defaults; avatar stays null
	 * until setAvatar is called.
	 */
	public Token(UserRef userRef,String avatarStr, Long gold,Long coin, String sessionId,
			List<UserHistoryRef> userHistoryRefs) {
		super();
		this.userRef = userRef;
		this.avatarStr = avatarStr;
		this.sessionId = sessionId;
		this.userHistoryRefs = userHistoryRefs;
		this.gold = gold;
		this.coin = coin;
	}
	

	public String getAvatarStr() {
		return avatarStr;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatarStr(String avatarStr) {
		this.avatarStr = avatarStr;
	}

	public int getUserId() {
		return userRef != null ? userRef.getUserId() : 0;
	}

	public String getUsername() {
		return userRef != null ? userRef.getUsername() : null;
	}
	
	public String getMobile() {		
		return userRef != null ? userRef.getMobile() : null;
	}
	
	public String getFullname() {		
		return userRef != null ? userRef.getFullname() : null;
	}

	public UserRef getUserRef() {
		return this.userRef;
	}

	public String getSessionId() {
		return sessionId;
	}

	public List<UserHistoryRef> getUserHistoryRefs() {
		return this.userHistoryRefs;
	}

	public Long getGold() {
		return gold;
	}

	public Long getCoin() {
		return coin;
	}
	
	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	/**
	 * The check is strict: with a moneySequence of 4, sequence 4 is ignored and 5 applies. Unlike
	 * Avatar.setMoney, an equal sequence does not update.
	 */
	public void setGold(Long gold,long seq) {
		if(seq>moneySequence){
			this.gold = gold;
		}
		
	}
	/**
	 * Overwrites gold with no sequence check.
	 */
	public void setGold(Long gold) {
		this.gold = gold;
		
	}
	

	public void setMoneySequence(int seq) {
		this.moneySequence=seq;
	}

	/**
	 * Same strict sequence rule as setGold.
	 */
	public void setCoin(Long coin,long seq) {
		if(seq>moneySequence){
			this.coin = coin;
		}		
	}

	/**
	 * Sets coin with no sequence check.
	 */
	public void setCoin(Long coin) {
		this.coin = coin;
	}
	
	public Boolean getCanChangePass() {
		return canChangePass;
	}

	public void setCanChangePass(Boolean canChangePass) {
		this.canChangePass = canChangePass;
	}

	public Boolean getCanChangeAvatar() {
		return canChangeAvatar;
	}

	public void setCanChangeAvatar(Boolean canChangeAvatar) {
		this.canChangeAvatar = canChangeAvatar;
	}
}
