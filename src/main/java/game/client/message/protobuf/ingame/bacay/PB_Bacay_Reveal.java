/*
 * Carries a seat position and a card string, and serializes them with protostuff, the class acting
 * as its own Schema. writeTo puts position under field 2 and cards under field 3, skipping nulls,
 * and mergeFrom reads those same numbers back until it meets 0. Field 1 is neither written nor
 * read. Java serialization reaches the same methods through GraphIOUtil.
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

public final class PB_Bacay_Reveal
        implements Externalizable, Message<PB_Bacay_Reveal>, Schema<PB_Bacay_Reveal> {

    public static Schema<PB_Bacay_Reveal> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Reveal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance is returned as both the default instance and the schema. The schema
     * methods use only the message argument.
     */
    static final PB_Bacay_Reveal DEFAULT_INSTANCE = new PB_Bacay_Reveal();

    
    /**
     * A null in either field means absent: writes omit it, and it stays null until read.
     */
    private Integer position;
    private String cards;

    public PB_Bacay_Reveal() {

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

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Bacay_Reveal> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_Reveal newMessage() {
        return new PB_Bacay_Reveal();
    }

    @Override
    public Class<PB_Bacay_Reveal> typeClass() {
        return PB_Bacay_Reveal.class;
    }

    @Override
    public String messageName() {
        return PB_Bacay_Reveal.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Bacay_Reveal.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_Reveal message) {
        return true;
    }

    /**
     * A repeated field 2 or 3 overwrites the earlier value. Any other number, including 1, goes to
     * handleUnknownField, and reading continues until field 0.
     */
    @Override
    public void mergeFrom(Input input, PB_Bacay_Reveal message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    message.position = input.readInt32();
                    break;

                case 3:
                    message.cards = input.readString();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes position, then cards. When both are null, the message carries no fields at all.
     */
    @Override
    public void writeTo(Output output, PB_Bacay_Reveal message) throws IOException {
        if (message.position != null) {
            output.writeInt32(2, message.position, false);
        }

        if (message.cards != null) {
            output.writeString(3, message.cards, false);
        }
    }

    /**
     * No name mapping: every number gives null and every name gives 0.
     */
    @Override
    public String getFieldName(int number) {
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }

}
