package game.client.core.event.login;

import game.client.api.data.IData;
import game.client.api.event.Event;

/**
 * The server's reply to a login: the session, the account (id, names, mobile, avatar or Facebook
 * id), its balances and levels, and the account's feature flags. The login screen also keeps it in
 * the data store, so it is an {@link IData} as well.
 */
public class AuthResponseEvent implements Event, IData {

    /**
     * Kept out of toString; any new field of the same kind must stay out of it too.
     */
    private String sessionId;
    /**
     * Boxed, so a reply without an id leaves it null; unboxing it then throws.
     */
    private Integer userId;
    private String username;
    private String fullname;
    private String avatar;
    private String mobile;
    /** 0 when the account has no Facebook link. */
    private long fbId;
    /**
     * These primitives stay 0 when the decoder never sets them, so a zero balance or level cannot
     * be told from a missing one.
     */
    private long gold;
    private long coin;
    private int expLevel;
    private int vipLevel;
    private int vipPercent;
    /** Null when the server did not send the flag, so the token keeps its own default. */
    private Boolean giftCodeDisabled;
    /**
     * Null, like giftCodeDisabled, when the server did not send the flag.
     */
    private Boolean transferXuDisabled;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getFbId() {
        return fbId;
    }

    public void setFbId(long fbId) {
        this.fbId = fbId;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setExpLevel(int expLevel) {
        this.expLevel = expLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipPercent(int vipPercent) {
        this.vipPercent = vipPercent;
    }

    public Boolean getGiftCodeDisabled() {
        return giftCodeDisabled;
    }

    public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
        this.giftCodeDisabled = giftCodeDisabled;
    }

    public Boolean getTransferXuDisabled() {
        return transferXuDisabled;
    }

    public void setTransferXuDisabled(Boolean transferXuDisabled) {
        this.transferXuDisabled = transferXuDisabled;
    }

    /** Leaves the session id out, since this string goes to the log. */
    @Override
    public String toString() {
        // Every field named here reaches the log; mobile, avatar and the session id are left out.
        return "AuthResponseEvent[userId=" + userId + ", username=" + username + ", fullname=" + fullname
                + ", fbId=" + fbId + ", gold=" + gold + ", coin=" + coin + ", expLevel=" + expLevel
                + ", vipLevel=" + vipLevel + ", vipPercent=" + vipPercent + "]";
    }
}
