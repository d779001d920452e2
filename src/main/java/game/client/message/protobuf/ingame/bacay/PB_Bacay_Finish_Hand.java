/*
 * Carries one player's position and a string of remaining cards, and serves as the nested element
 * of PB_Bacay_Finish. It is a protostuff message that is its own schema: writeTo emits position as
 * field 1 and remainCards as field 2 when they are non-null, and mergeFrom reads them back.
 * PB_Bacay_Finish calls getSchema to reach the shared DEFAULT_INSTANCE when it writes or builds
 * each hand.
 */
package game.client.message.protobuf.ingame.bacay;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Bacay_Finish_Hand implements Externalizable, Message<PB_Bacay_Finish_Hand>, Schema<PB_Bacay_Finish_Hand> {


    public static Schema<PB_Bacay_Finish_Hand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Finish_Hand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema that PB_Bacay_Finish uses for every nested hand. Its schema methods touch only
     * the message argument.
     */
    static final PB_Bacay_Finish_Hand DEFAULT_INSTANCE = new PB_Bacay_Finish_Hand();

    private Integer position;
    /**
     * Passed through as sent; nothing here parses or checks it.
     */
    private String remainCards;

    public PB_Bacay_Finish_Hand() {

    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getRemainCards() {
        return remainCards;
    }

    public void setRemainCards(String remainCards) {
        this.remainCards = remainCards;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a delimited stream into this object and keeps any field the stream omits.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_Finish_Hand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_Finish_Hand newMessage() {
        return new PB_Bacay_Finish_Hand();
    }

    public Class<PB_Bacay_Finish_Hand> typeClass() {
        return PB_Bacay_Finish_Hand.class;
    }

    public String messageName() {
        return PB_Bacay_Finish_Hand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_Finish_Hand.class.getName();
    }

    public boolean isInitialized(PB_Bacay_Finish_Hand message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_Finish_Hand message) throws IOException {
        // Ends at field number 0. When this runs as a nested hand, returning hands control back to
        // the reading loop in PB_Bacay_Finish.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.remainCards = input.readString();
                    break;
                default:
                    // Numbers other than 1 and 2 go to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_Finish_Hand message) throws IOException {
        // Null fields are skipped, and false marks each field as not repeated.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        if (message.remainCards != null)
            output.writeString(2, message.remainCards, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
