/*
 * Holds a list of PB_Sam_Hand entries, each encoded as an occurrence of repeated field 1 in a
 * protostuff message that is its own Schema. writeTo emits one nested hand per non-null list
 * element through PB_Sam_Hand's schema. mergeFrom appends one new hand per field 1 it meets until
 * field number 0. The same schema backs Java serialization in length-delimited graph form.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Sam_Finish implements Externalizable, Message<PB_Sam_Finish>, Schema<PB_Sam_Finish>{

    /**
     * Used as the schema by getSchema, getDefaultInstance and cachedSchema. Its own list is not
     * read or written by the schema methods.
     */
    static final PB_Sam_Finish DEFAULT_INSTANCE = new PB_Sam_Finish();
    
    /**
     * Returned and stored as the same list object, with no copy. Null and an empty list both
     * encode to nothing, and a decode with no field 1 leaves this null, so an empty list reads
     * back as null.
     */
    private List<PB_Sam_Hand> hands;

    public static Schema<PB_Sam_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<PB_Sam_Hand> getHandsList() {
        return hands;
    }
    
    public void setHandsList(List<PB_Sam_Hand> hands) {
        this.hands = hands;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Finish newMessage() {
        return new PB_Sam_Finish();
    }

    public Class<PB_Sam_Finish> typeClass() {
        return PB_Sam_Finish.class;
    }

    public String messageName() {
        return PB_Sam_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Finish.class.getName();
    }

    public boolean isInitialized(PB_Sam_Finish message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Finish message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // The list is created lazily when the first hand arrives.
                if (message.hands == null)
                    message.hands = new ArrayList<PB_Sam_Hand>();
                
                // Passing null makes mergeObject build a new hand for each occurrence, so every
                // field 1 adds exactly one entry. Merging into a message that already has hands
                // appends to them: two incoming hands on top of one existing hand give three.
                message.hands.add(input.mergeObject(null, PB_Sam_Hand.getSchema()));
                break;
            default:
                // Other field numbers are skipped.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Finish message) throws IOException {
        if (message.hands != null) {
            for (PB_Sam_Hand hand : message.hands) {
                // Null elements are dropped, so a list [h1, null, h2] writes two hands and reads
                // back with size 2.
                if (hand != null)
                    output.writeObject(1, hand, PB_Sam_Hand.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
