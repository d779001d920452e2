/*
 * Pairs a cards string (field 1) with an optional nested finish message (field 2) in a protostuff
 * message that is its own Schema. The nested finish is written and read through PB_Sam_Finish's
 * shared schema, so its hand list travels inside this message. Either field may be null and is
 * then left off the wire. Decoding loops until field number 0, and Java serialization reuses the
 * same schema in length-delimited graph form.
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

public final class PB_Sam_DealCards implements Externalizable, Message<PB_Sam_DealCards>, Schema<PB_Sam_DealCards> {

    /**
     * Handed out by getSchema, getDefaultInstance and cachedSchema. The schema methods use only
     * their message argument, never this instance's fields.
     */
    static final PB_Sam_DealCards DEFAULT_INSTANCE = new PB_Sam_DealCards();

    /**
     * Passed through as an opaque string; no method here parses it.
     */
    private String cards;
    /**
     * Null leaves field 2 off the wire, and decoding a stream without field 2 keeps it null.
     */
    private PB_Sam_Finish finish;

    public static Schema<PB_Sam_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public PB_Sam_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Sam_Finish finish) {
        this.finish = finish;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object, so fields the stream lacks keep their previous values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_DealCards newMessage() {
        return new PB_Sam_DealCards();
    }

    public Class<PB_Sam_DealCards> typeClass() {
        return PB_Sam_DealCards.class;
    }

    public String messageName() {
        return PB_Sam_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_DealCards.class.getName();
    }

    public boolean isInitialized(PB_Sam_DealCards message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_DealCards message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // A second field 1 replaces the first.
                message.cards = input.readString();
                break;
            case 2:
                // Passing the current finish means a second field 2, or a merge into an object
                // that already has one, combines into the existing finish instead of replacing it.
                // When finish is null, protostuff creates a fresh one through the nested schema.
                message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                break;
            default:
                // Unknown numbers are skipped rather than rejected.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_DealCards message) throws IOException {
        // Writes an empty string as field 1; only null is skipped.
        if (message.cards != null)
            output.writeString(1, message.cards, false);

        // The final false marks the nested message as a single field, not a repeated one.
        if (message.finish != null)
            output.writeObject(2, message.finish, PB_Sam_Finish.getSchema(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
