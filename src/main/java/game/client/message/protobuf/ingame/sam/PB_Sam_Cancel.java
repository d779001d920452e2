/*
 * Wraps one optional integer position in a protostuff message whose class is its own Schema.
 * Encoding writes field 1 only when the position is non-null. Decoding loops over field numbers
 * until 0, keeping field 1 and discarding unknown numbers. The Externalizable methods route Java
 * serialization through the same schema using a length-delimited graph encoding.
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

public final class PB_Sam_Cancel implements Externalizable, Message<PB_Sam_Cancel>, Schema<PB_Sam_Cancel>{
    
    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema. Schema calls act only on the
     * message argument, so this object's field stays untouched by encoding.
     */
    static final PB_Sam_Cancel DEFAULT_INSTANCE = new PB_Sam_Cancel();
    
    /**
     * Left null when unset: writeTo then omits field 1, and decoding a stream without field 1
     * keeps it null.
     */
    private Integer cancelPosition;

    public static Schema<PB_Sam_Cancel> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Cancel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getCancelPosition() {
        return cancelPosition;
    }
    
    public void setCancelPosition(Integer cancelPosition) {
        this.cancelPosition = cancelPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Decodes on top of the current state, so absent fields are not reset.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Cancel> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Cancel newMessage() {
        return new PB_Sam_Cancel();
    }

    public Class<PB_Sam_Cancel> typeClass() {
        return PB_Sam_Cancel.class;
    }

    public String messageName() {
        return PB_Sam_Cancel.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Cancel.class.getName();
    }

    public boolean isInitialized(PB_Sam_Cancel message) {
        // Every message passes, since no field is required.
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Cancel message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // A repeated field 1 replaces the earlier value, so the last one read is kept.
                message.cancelPosition = input.readInt32();
                break;
            default:
                // Skips fields with any other number instead of failing.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Cancel message) throws IOException {

        // Without this check, a null position would throw when unboxed to an int.
        if (message.cancelPosition != null)
            output.writeInt32(1, message.cancelPosition, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
    
}
