/*
 * Encodes one player's hand as a position, a card string and a rank, under tags 1 to 3. The class
 * is its own protostuff Schema through DEFAULT_INSTANCE. It is written and read as an element of
 * the repeated hand list in PB_TLMN_Finish, with writeTo and mergeFrom mirroring each other's tag
 * numbers.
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

public final class PB_TLMN_Hand implements Externalizable, Message<PB_TLMN_Hand>, Schema<PB_TLMN_Hand> {

    /**
     * The finish message fetches this shared schema for every hand it writes or reads.
     */
    static final PB_TLMN_Hand DEFAULT_INSTANCE = new PB_TLMN_Hand();


    public static Schema<PB_TLMN_Hand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Hand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TLMN_Hand() {

    }

    /**
     * Each field is optional: null fields are skipped on write, and decoding leaves them null when
     * their tag is missing.
     */
    private Integer position;
    private String cards;
    private Integer rank;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TLMN_Hand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TLMN_Hand newMessage() {
        return new PB_TLMN_Hand();
    }

    public Class<PB_TLMN_Hand> typeClass() {
        return PB_TLMN_Hand.class;
    }

    public String messageName() {
        return PB_TLMN_Hand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TLMN_Hand.class.getName();
    }

    public boolean isInitialized(PB_TLMN_Hand message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TLMN_Hand message) throws IOException {
        // Reads tags until 0; a hand carrying only tags 1 and 3, say position 2 and rank 1,
        // decodes with cards still null.
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    // The card string is taken as is; no parsing of its contents happens here.
                    message.cards = input.readString();
                    break;
                case 3:
                    message.rank = input.readInt32();
                    break;

                default:
                    // Tags beyond 3 go to the input's unknown-field handling instead of the switch
                    // failing.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TLMN_Hand message) throws IOException {
        // Fields are written in tag order 1, 2, 3; a set value of 0 is still written because only
        // null is skipped.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        if (message.cards != null)
            output.writeString(2, message.cards, false);

        if (message.rank != null)
            output.writeInt32(3, message.rank, false);
    }

    /**
     * Names are not mapped, so only numeric tags identify fields.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
