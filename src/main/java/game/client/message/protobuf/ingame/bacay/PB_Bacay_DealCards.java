/*
 * Carries one string of on-hand cards as a protostuff message that is also its own schema. The
 * string travels as field 2; it is written only when non-null and read back by mergeFrom. The
 * static DEFAULT_INSTANCE serves as the shared schema. Java serialization wraps the same encoding
 * in a length-delimited form via GraphIOUtil.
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

public final class PB_Bacay_DealCards implements Externalizable, Message<PB_Bacay_DealCards>, Schema<PB_Bacay_DealCards> {


    public static Schema<PB_Bacay_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Schema singleton for this type. Callers get it from getSchema or cachedSchema, and it is not
     * meant to carry data.
     */
    static final PB_Bacay_DealCards DEFAULT_INSTANCE = new PB_Bacay_DealCards();

    /**
     * Kept as the raw string sent over the wire; this class does not parse or check its content.
     */
    private String onHandCards;

    public PB_Bacay_DealCards() {

    }

    public String getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards) {
        this.onHandCards = onHandCards;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Fills this instance from a delimited stream. An onHandCards value that is already set
        // survives if the stream lacks field 2.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_DealCards newMessage() {
        return new PB_Bacay_DealCards();
    }

    public Class<PB_Bacay_DealCards> typeClass() {
        return PB_Bacay_DealCards.class;
    }

    public String messageName() {
        return PB_Bacay_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_DealCards.class.getName();
    }

    public boolean isInitialized(PB_Bacay_DealCards message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_DealCards message) throws IOException {
        // Stops at field number 0. If field 2 is repeated, the last string read is kept.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    message.onHandCards = input.readString();
                    break;
                default:
                    // Any other number, 1 included, goes to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_DealCards message) throws IOException {

        // An empty string is non-null and is still written; only null is omitted.
        if (message.onHandCards != null)
            output.writeString(2, message.onHandCards, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
