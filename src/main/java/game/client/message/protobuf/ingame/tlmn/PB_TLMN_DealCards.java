/*
 * Encodes a deal message made of a card string, an integer next position and an optional nested
 * finish result. The class doubles as its own protostuff Schema through the shared
 * DEFAULT_INSTANCE. writeTo writes tags 1 to 3 for non-null fields, and mergeFrom reads them back
 * until tag 0. The nested finish is encoded and decoded through PB_TLMN_Finish's schema, so its
 * hands travel inside this message.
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

public final class PB_TLMN_DealCards implements Externalizable, Message<PB_TLMN_DealCards>, Schema<PB_TLMN_DealCards> {

    static final PB_TLMN_DealCards DEFAULT_INSTANCE = new PB_TLMN_DealCards();


    public static Schema<PB_TLMN_DealCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_DealCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TLMN_DealCards() {

    }

    /**
     * All three are nullable; a null field is left out of the output and stays null after decoding
     * unless the stream carries its tag.
     */
    private String cards;
    private Integer nextPosition;
    private PB_TLMN_Finish finish;

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(Integer nextPosition) {
        this.nextPosition = nextPosition;
    }

    public PB_TLMN_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_TLMN_Finish finish) {
        this.finish = finish;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TLMN_DealCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TLMN_DealCards newMessage() {
        return new PB_TLMN_DealCards();
    }

    public Class<PB_TLMN_DealCards> typeClass() {
        return PB_TLMN_DealCards.class;
    }

    public String messageName() {
        return PB_TLMN_DealCards.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TLMN_DealCards.class.getName();
    }

    public boolean isInitialized(PB_TLMN_DealCards message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TLMN_DealCards message) throws IOException {
        // Loops until readFieldNumber returns 0, which marks the end of this message.
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.cards = input.readString();
                    break;
                case 2:
                    message.nextPosition = input.readInt32();
                    break;
                case 3:
                    // Passing the current finish means a second tag 3 merges into the same nested
                    // object instead of replacing it; when finish is null, a fresh object is
                    // created.
                    message.finish = input.mergeObject(message.finish, PB_TLMN_Finish.getSchema());
                    break;

                // Unrecognised tags are handed to the input rather than rejected.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TLMN_DealCards message) throws IOException {
        if (message.cards != null)
            output.writeString(1, message.cards, false);

        if (message.nextPosition != null)
            output.writeInt32(2, message.nextPosition, false);

        if (message.finish != null)
            output.writeObject(3, message.finish, PB_TLMN_Finish.getSchema(), false);
    }

    /**
     * Returns no names, so only numeric tags map to fields.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
