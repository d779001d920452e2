/*
 * Carries a single optional integer position as a protostuff message. The class also serves as its
 * own Schema, so one shared instance both describes the message and encodes and decodes it.
 * writeTo emits field 1 only when the position is set. mergeFrom reads field numbers until the end
 * marker 0, storing field 1 and skipping any other number. Java serialization reuses the same
 * schema, wrapping the encoding in protostuff's length-delimited graph format.
 */
package game.client.message.protobuf.ingame.sam;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Sam_Announce implements Externalizable, Message<PB_Sam_Announce>, Schema<PB_Sam_Announce>{

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema. The schema methods read and
     * write only the message passed in, so encoding never touches this instance's own field.
     */
    static final PB_Sam_Announce DEFAULT_INSTANCE = new PB_Sam_Announce();
    
    /**
     * Null means absent: writeTo leaves field 1 out, and a decode that meets no field 1 leaves
     * this null.
     */
    private Integer announcePosition;

    public static Schema<PB_Sam_Announce> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Announce getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getAnnouncePosition() {
        return announcePosition;
    }
    
    public void setAnnouncePosition(Integer announcePosition) {
        this.announcePosition = announcePosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so a field missing from the stream keeps whatever value it held
        // before.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Announce> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Announce newMessage() {
        return new PB_Sam_Announce();
    }

    public Class<PB_Sam_Announce> typeClass() {
        return PB_Sam_Announce.class;
    }

    public String messageName() {
        return PB_Sam_Announce.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Announce.class.getName();
    }

    public boolean isInitialized(PB_Sam_Announce message) {
        // No field is required, so a message with a null position still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Announce message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // If field 1 appears twice, the second read overwrites the first, so the last
                // occurrence wins.
                message.announcePosition = input.readInt32();
                break;
            default:
                // Skips numbers this schema does not know, so data carrying extra fields still
                // decodes.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Announce message) throws IOException {

        // Checking for null first avoids unboxing an absent position into an int, which would
        // throw.
        if (message.announcePosition != null)
            output.writeInt32(1, message.announcePosition, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
    
}
