/*
 * Carries an authentication reply as fourteen optional boxed fields and acts as its own protostuff
 * schema, so one class both holds the data and encodes and decodes it. writeTo sends each non-null
 * field under a fixed tag from 1 to 14. mergeFrom maps the same tags back onto the same fields
 * until the input reports tag 0, so the two methods must keep matching numbers and wire types.
 * Java serialization goes through readExternal and writeExternal, which hand this object to the
 * graph format as both message and schema.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * Message and Schema share one class because the schema methods read and write only the fields of
 * the message argument. That lets the shared DEFAULT_INSTANCE act as the schema for every
 * instance.
 */
public final class PB_Auth_Response implements Externalizable, Message<PB_Auth_Response>, Schema<PB_Auth_Response> {

    /**
     * The same object is returned by getSchema, getDefaultInstance and cachedSchema. Calling its
     * setters would change what every caller of getDefaultInstance sees.
     */
    static final PB_Auth_Response DEFAULT_INSTANCE = new PB_Auth_Response();

    public static Schema<PB_Auth_Response> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Auth_Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every field is boxed so that null can mean "not sent". writeTo skips nulls, and mergeFrom
     * leaves a field untouched unless its tag arrives. For example, a reply carrying only tags 1
     * and 2 leaves username through giftCodeDisabled null.
     */
    private String sessionId;
    private Integer userId;
    private String username;
    private String fullname;
    /**
     * gold, coin and fbId travel as int64 values under tags 5, 6 and 8, while the Integer fields
     * use int32.
     */
    private Long gold;
    private Long coin;
    private String avatar;
    private Long fbId;
    private String mobile;
    private Integer vipLevel;
    private Integer expLevel;
    private Integer vipPercent;
    private Boolean transferXuDisabled;
    private Boolean giftCodeDisabled;

    public PB_Auth_Response() {
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getFbId() {
        return fbId;
    }

    public void setFbId(Long fbId) {
        this.fbId = fbId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Integer getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(Integer expLevel) {
        this.expLevel = expLevel;
    }

    public Integer getVipPercent() {
        return vipPercent;
    }

    public void setVipPercent(Integer vipPercent) {
        this.vipPercent = vipPercent;
    }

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

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this existing object rather than building a new one. A field that was set
        // before the call but is absent from the stream keeps its old value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes a length-prefixed graph encoding with this instance as the schema, and
        // readExternal reads it back with the matching delimited call.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Auth_Response> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Auth_Response newMessage() {
        // Returns a fresh empty instance, not DEFAULT_INSTANCE, so decoded data never lands in the
        // shared object.
        return new PB_Auth_Response();
    }

    public Class<PB_Auth_Response> typeClass() {
        return PB_Auth_Response.class;
    }

    public String messageName() {
        return PB_Auth_Response.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Auth_Response.class.getName();
    }

    public boolean isInitialized(PB_Auth_Response message) {
        // Always true, because no field is required. A message with all fields null still counts
        // as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_Auth_Response message) throws IOException {
        // readFieldNumber yields the next tag, and tag 0 marks the end of the message, which is
        // the only exit from the loop.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // If a tag appears twice, the later value overwrites the earlier one, so the
                    // last occurrence wins.
                    message.sessionId = input.readString();
                    break;
                case 2:
                    message.userId = input.readInt32();
                    break;
                case 3:
                    message.username = input.readString();
                    break;
                case 4:
                    message.fullname = input.readString();
                    break;
                case 5:
                    message.gold = input.readInt64();
                    break;
                case 6:
                    message.coin = input.readInt64();
                    break;
                case 7:
                    message.avatar = input.readString();
                    break;
                case 8:
                    message.fbId = input.readInt64();
                    break;
                case 9:
                    message.mobile = input.readString();
                    break;
                case 10:
                    message.vipLevel = input.readInt32();
                    break;
                case 11:
                    message.expLevel = input.readInt32();
                    break;
                case 12:
                    message.vipPercent = input.readInt32();
                    break;
                case 13:
                    message.transferXuDisabled = input.readBool();
                    break;
                case 14:
                    message.giftCodeDisabled = input.readBool();
                    break;
                default:
                    // Any tag outside 1 to 14 is handed to the input to skip, so a stream with
                    // extra tags still decodes the known ones.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Auth_Response message) throws IOException {
        // A null field is left off the wire entirely. The false argument marks each value as a
        // single, non-repeated field.
        if (message.sessionId != null)
            output.writeString(1, message.sessionId, false);

        if (message.userId != null)
            output.writeInt32(2, message.userId, false);

        if (message.username != null)
            output.writeString(3, message.username, false);

        if (message.fullname != null)
            output.writeString(4, message.fullname, false);

        if (message.gold != null)
            output.writeInt64(5, message.gold, false);

        if (message.coin != null)
            output.writeInt64(6, message.coin, false);

        if (message.avatar != null)
            output.writeString(7, message.avatar, false);

        if (message.fbId != null)
            output.writeInt64(8, message.fbId, false);

        if (message.mobile != null)
            output.writeString(9, message.mobile, false);

        if (message.vipLevel != null)
            output.writeInt32(10, message.vipLevel, false);

        if (message.expLevel != null)
            output.writeInt32(11, message.expLevel, false);

        if (message.vipPercent != null)
            output.writeInt32(12, message.vipPercent, false);

        if (message.transferXuDisabled != null)
            output.writeBool(13, message.transferXuDisabled, false);

        if (message.giftCodeDisabled != null)
            output.writeBool(14, message.giftCodeDisabled, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // equals, hashCode

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, then compares all fourteen fields with null-safe
        // Objects.equals. Two messages with the same field null are therefore equal on that field.
        if (other == null || getClass() != other.getClass()) return false;
        PB_Auth_Response that = (PB_Auth_Response) other;
        return Objects.equals(sessionId, that.sessionId) && Objects.equals(userId, that.userId) && Objects.equals(username, that.username) && Objects.equals(fullname, that.fullname) && Objects.equals(gold, that.gold) && Objects.equals(coin, that.coin) && Objects.equals(avatar, that.avatar) && Objects.equals(fbId, that.fbId) && Objects.equals(mobile, that.mobile) && Objects.equals(vipLevel, that.vipLevel) && Objects.equals(expLevel, that.expLevel) && Objects.equals(vipPercent, that.vipPercent) && Objects.equals(transferXuDisabled, that.transferXuDisabled) && Objects.equals(giftCodeDisabled, that.giftCodeDisabled);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, which keeps equal messages at
        // equal hash codes. A message with all fields null still gets a fixed hash.
        return Objects.hash(sessionId, userId, username, fullname, gold, coin, avatar, fbId, mobile, vipLevel, expLevel, vipPercent, transferXuDisabled, giftCodeDisabled);
    }
}
