/*
 * Holds timing settings for a table, four second counts and one on/off switch, and acts as its own
 * protostuff schema. Each value is a boxed optional. writeTo sends only the non-null fields under
 * tags 1 to 5, and mergeFrom fills only the fields whose tags arrive, stopping at tag 0. No
 * defaults are applied anywhere here, so a getter returns null for any value that was never set or
 * received.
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

public final class PB_ConfigBacay implements Externalizable, Message<PB_ConfigBacay>, Schema<PB_ConfigBacay> {

    /**
     * This one object serves as the schema for every instance and as the default instance, so
     * writing to it through its setters would change it for all users.
     */
    static final PB_ConfigBacay DEFAULT_INSTANCE = new PB_ConfigBacay();

    public static Schema<PB_ConfigBacay> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigBacay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The second counts are sent as int32, and nothing here checks their range, so zero or
     * negative values pass through exactly as received.
     */
    private Integer dealToFinishSeconds;
    private Integer betToDealSeconds;
    private Integer finishToRestartSeconds;
    private Integer selectChuongSeconds;
    /**
     * Boolean rather than boolean keeps "not sent" (null) apart from false. A false value is still
     * written, because writeTo tests only for null.
     */
    private Boolean enableContinue;

    public PB_ConfigBacay() {
    }

    public Integer getDealToFinishSeconds() {
        return dealToFinishSeconds;
    }

    public void setDealToFinishSeconds(Integer dealToFinishSeconds) {
        this.dealToFinishSeconds = dealToFinishSeconds;
    }

    public Integer getBetToDealSeconds() {
        return betToDealSeconds;
    }

    public void setBetToDealSeconds(Integer betToDealSeconds) {
        this.betToDealSeconds = betToDealSeconds;
    }

    public Integer getFinishToRestartSeconds() {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds) {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    public Integer getSelectChuongSeconds() {
        return selectChuongSeconds;
    }

    public void setSelectChuongSeconds(Integer selectChuongSeconds) {
        this.selectChuongSeconds = selectChuongSeconds;
    }

    public Boolean getEnableContinue() {
        return enableContinue;
    }

    public void setEnableContinue(Boolean enableContinue) {
        this.enableContinue = enableContinue;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so fields absent from the stream keep whatever they held before
        // the call.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_ConfigBacay> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigBacay newMessage() {
        // A fresh instance keeps decoded values out of the shared DEFAULT_INSTANCE.
        return new PB_ConfigBacay();
    }

    public Class<PB_ConfigBacay> typeClass() {
        return PB_ConfigBacay.class;
    }

    public String messageName() {
        return PB_ConfigBacay.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigBacay.class.getName();
    }

    public boolean isInitialized(PB_ConfigBacay message) {
        // Always true: no field is required, so a message with all fields null still counts as
        // complete.
        return true;
    }

    public void mergeFrom(Input input, PB_ConfigBacay message) throws IOException {
        // Loops tag by tag until readFieldNumber reports 0, the end of the message. A tag seen
        // twice overwrites the earlier value.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.dealToFinishSeconds = input.readInt32();
                    break;
                case 2:
                    message.betToDealSeconds = input.readInt32();
                    break;
                case 3:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                case 4:
                    message.selectChuongSeconds = input.readInt32();
                    break;
                case 5:
                    message.enableContinue = input.readBool();
                    break;
                default:
                    // Tags other than 1 to 5 are skipped by the input, so extra tags do not stop
                    // the known ones from decoding.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_ConfigBacay message) throws IOException {
        // Fields are written in tag order 1 to 5. mergeFrom does not depend on that order, because
        // it dispatches by tag number.
        if (message.dealToFinishSeconds != null)
            output.writeInt32(1, message.dealToFinishSeconds, false);

        if (message.betToDealSeconds != null)
            output.writeInt32(2, message.betToDealSeconds, false);

        if (message.finishToRestartSeconds != null)
            output.writeInt32(3, message.finishToRestartSeconds, false);

        if (message.selectChuongSeconds != null)
            output.writeInt32(4, message.selectChuongSeconds, false);

        if (message.enableContinue != null)
            output.writeBool(5, message.enableContinue, false);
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
        if (other == null || getClass() != other.getClass()) return false;
        PB_ConfigBacay that = (PB_ConfigBacay) other;
        // Compares all five fields with null-safe Objects.equals after an exact class check, so
        // null matches only null.
        return Objects.equals(dealToFinishSeconds, that.dealToFinishSeconds) && Objects.equals(betToDealSeconds, that.betToDealSeconds) && Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) && Objects.equals(selectChuongSeconds, that.selectChuongSeconds) && Objects.equals(enableContinue, that.enableContinue);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, which keeps equal configurations at equal hash
        // codes.
        return Objects.hash(dealToFinishSeconds, betToDealSeconds, finishToRestartSeconds, selectChuongSeconds, enableContinue);
    }
}
