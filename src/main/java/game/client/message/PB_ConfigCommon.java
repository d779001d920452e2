/*
 * Carries one optional setting, a start-game countdown in seconds, and acts as its own protostuff
 * schema. writeTo sends the setting under tag 1 only when it is set. mergeFrom reads it back and
 * skips any other tag until the end marker 0.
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

public final class PB_ConfigCommon implements Externalizable, Message<PB_ConfigCommon>, Schema<PB_ConfigCommon> {

    static final PB_ConfigCommon DEFAULT_INSTANCE = new PB_ConfigCommon();

    public static Schema<PB_ConfigCommon> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigCommon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means "not sent". A zero countdown is still written, because the check is for null, not
     * for zero.
     */
    private Integer startGameCountdownSeconds;

    public PB_ConfigCommon() {
    }

    public Integer getStartGameCountdownSeconds() {
        return startGameCountdownSeconds;
    }

    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so a value set before the call survives when tag 1 is absent
        // from the stream.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_ConfigCommon> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigCommon newMessage() {
        return new PB_ConfigCommon();
    }

    public Class<PB_ConfigCommon> typeClass() {
        return PB_ConfigCommon.class;
    }

    public String messageName() {
        return PB_ConfigCommon.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_ConfigCommon.class.getName();
    }

    public boolean isInitialized(PB_ConfigCommon message) {
        // Always true, because the single field is optional.
        return true;
    }

    public void mergeFrom(Input input, PB_ConfigCommon message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // If tag 1 appears more than once, the last value read replaces the earlier
                    // ones.
                    message.startGameCountdownSeconds = input.readInt32();
                    break;
                default:
                    // Any other tag is skipped by the input, and the loop keeps reading until tag
                    // 0.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_ConfigCommon message) throws IOException {
        if (message.startGameCountdownSeconds != null)
            output.writeInt32(1, message.startGameCountdownSeconds, false);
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
        PB_ConfigCommon that = (PB_ConfigCommon) other;
        // Two configurations are equal when their countdowns are equal or both null.
        return Objects.equals(startGameCountdownSeconds, that.startGameCountdownSeconds);
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals compares, keeping equal instances at equal hash codes.
        return Objects.hash(startGameCountdownSeconds);
    }
}
