/*
 * Encodes a list of per-player hands as a repeated tag 1, using PB_TLMN_Hand's schema for each
 * element. The class is its own protostuff Schema via DEFAULT_INSTANCE. mergeFrom appends one
 * decoded hand per tag occurrence, and writeTo emits one sub-message per non-null list entry.
 */
package game.client.message.protobuf.ingame.tlmn;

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

public final class PB_TLMN_Finish implements Externalizable, Message<PB_TLMN_Finish>, Schema<PB_TLMN_Finish> {

    static final PB_TLMN_Finish DEFAULT_INSTANCE = new PB_TLMN_Finish();


    public static Schema<PB_TLMN_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TLMN_Finish() {

    }

    /**
     * Stays null until a hand is set or decoded, so callers must handle a null list as well as an
     * empty one.
     */
    private List<PB_TLMN_Hand> hands;


    public List<PB_TLMN_Hand> getHandsList() {
        return hands;
    }

    public void setHandsList(List<PB_TLMN_Hand> hands) {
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

    public Schema<PB_TLMN_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TLMN_Finish newMessage() {
        return new PB_TLMN_Finish();
    }

    public Class<PB_TLMN_Finish> typeClass() {
        return PB_TLMN_Finish.class;
    }

    public String messageName() {
        return PB_TLMN_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TLMN_Finish.class.getName();
    }

    public boolean isInitialized(PB_TLMN_Finish message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TLMN_Finish message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Created lazily on the first hand, so a message with no hands decodes with a
                    // null list, not an empty one.
                    if (message.hands == null)
                        message.hands = new ArrayList<>();

                    // A null target makes each occurrence decode into a new hand, appended in
                    // stream order; the same list object gets the additions, including one set
                    // through setHandsList.
                    message.hands.add(input.mergeObject(null, PB_TLMN_Hand.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TLMN_Finish message) throws IOException {
        if (message.hands != null) {
            for (PB_TLMN_Hand hands : message.hands) {
                // Null entries are skipped: a list of hand, null, hand encodes as two hands and
                // decodes back as a list of two.
                if (hands != null)
                    output.writeObject(1, hands, PB_TLMN_Hand.getSchema(), true);
            }
        }
    }

    /**
     * Name lookup is not supported; fields are identified by number only.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
