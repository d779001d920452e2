/*
 * Carries a single optional integer, the first position, in a protostuff message that serves as
 * its own Schema. Field 1 is written only when set and read back in a loop that ends at field
 * number 0. Unrecognised numbers are skipped. Java serialization delegates to the same schema
 * through protostuff's length-delimited graph encoding.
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

public final class PB_Sam_FirstPlayer implements Externalizable, Message<PB_Sam_FirstPlayer>, Schema<PB_Sam_FirstPlayer>{
    
    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema. Schema methods read only the
     * message argument, so this instance's field plays no part in encoding.
     */
    static final PB_Sam_FirstPlayer DEFAULT_INSTANCE = new PB_Sam_FirstPlayer();

    /**
     * Null stands for "not sent": writeTo omits field 1, and decoding leaves this null when field
     * 1 is missing.
     */
    private Integer firstPosition;
    
    public static Schema<PB_Sam_FirstPlayer> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_FirstPlayer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(Integer firstPosition) {
        this.firstPosition = firstPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into the current object rather than resetting it, so values absent from the
        // stream survive.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_FirstPlayer> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_FirstPlayer newMessage() {
        return new PB_Sam_FirstPlayer();
    }

    public Class<PB_Sam_FirstPlayer> typeClass() {
        return PB_Sam_FirstPlayer.class;
    }

    public String messageName() {
        return PB_Sam_FirstPlayer.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_FirstPlayer.class.getName();
    }

    public boolean isInitialized(PB_Sam_FirstPlayer message) {
        // With no required fields, every message passes, including one whose position is null.
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_FirstPlayer message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // If field 1 repeats, the later value overwrites the earlier one.
                message.firstPosition = input.readInt32();
                break;
            default:
                // Skips any other field number without failing.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_FirstPlayer message) throws IOException {

        // Guards the unboxing in the next call, which would throw on a null Integer.
        if (message.firstPosition != null)
            output.writeInt32(1, message.firstPosition, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
