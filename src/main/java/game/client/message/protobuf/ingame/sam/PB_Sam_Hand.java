/*
 * Describes one player's hand as a position, a cards string and a rank, encoded by a protostuff
 * message that is also its own Schema. PB_Sam_Finish writes these as repeated nested entries and
 * decodes each one through this schema. Tags 1, 2 and 4 are used, and no field carries tag 3. Each
 * field is optional and omitted when null. Java serialization reuses the same schema in
 * length-delimited graph form.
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

public final class PB_Sam_Hand implements Externalizable, Message<PB_Sam_Hand>, Schema<PB_Sam_Hand>{

    /**
     * Given out by getSchema, getDefaultInstance and cachedSchema. The schema methods only read
     * and write the message argument.
     */
    static final PB_Sam_Hand DEFAULT_INSTANCE = new PB_Sam_Hand();
    
    private Integer position;
    /**
     * Kept as an opaque string; nothing here interprets it.
     */
    private String cards;
    /**
     * Travels under tag 4, not 3. Changing that number breaks decoding of data written with tag 4.
     */
    private Integer rank;

    public static Schema<PB_Sam_Hand> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Hand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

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
        // Merges into this object, so fields the stream lacks keep their earlier values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_Hand> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_Hand newMessage() {
        // PB_Sam_Finish's mergeObject(null, ...) obtains each new hand through this method.
        return new PB_Sam_Hand();
    }

    public Class<PB_Sam_Hand> typeClass() {
        return PB_Sam_Hand.class;
    }

    public String messageName() {
        return PB_Sam_Hand.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_Hand.class.getName();
    }

    public boolean isInitialized(PB_Sam_Hand message) {
        // No field is required, so a hand with everything null still passes.
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_Hand message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // A field seen twice keeps its last value.
                message.position = input.readInt32();
                break;
            case 2:
                message.cards = input.readString();
                break;
            // There is no case 3, so a field 3 on the wire falls to the default branch and is
            // discarded.
            case 4:
                message.rank = input.readInt32();
                break;
            default:
                // Skips any number not listed above.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_Hand message) throws IOException {

        // A null check precedes each write, so unset Integers are never unboxed and are simply
        // left out.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        // An empty cards string is still written; only null is omitted.
        if (message.cards != null)
            output.writeString(2, message.cards, false);
        
        if (message.rank != null) 
            output.writeInt32(4, message.rank, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
