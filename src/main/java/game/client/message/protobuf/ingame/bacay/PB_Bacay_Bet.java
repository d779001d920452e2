/*
 * Carries one bet, a position and an amount, as a protostuff message that is also its own schema.
 * The shared DEFAULT_INSTANCE is handed out as the schema, and its schema methods only read and
 * fill the message passed to them. writeTo emits position as field 2 and amount as field 3,
 * skipping nulls, and mergeFrom reads those numbers back. Java serialization goes through the same
 * pair via GraphIOUtil.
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

/**
 * Các message để chơi game ba cây
 */
public final class PB_Bacay_Bet implements Externalizable, Message<PB_Bacay_Bet>, Schema<PB_Bacay_Bet> {

    public static Schema<PB_Bacay_Bet> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Bet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema for every instance, since getSchema and cachedSchema both return it, so
     * callers should not set fields on it.
     */
    static final PB_Bacay_Bet DEFAULT_INSTANCE = new PB_Bacay_Bet();

    private Integer position;
    private Integer amount;

    public PB_Bacay_Bet() {

    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-delimited stream into this object, so fields already set but absent from
        // the stream keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_Bet> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_Bet newMessage() {
        return new PB_Bacay_Bet();
    }

    public Class<PB_Bacay_Bet> typeClass() {
        return PB_Bacay_Bet.class;
    }

    public String messageName() {
        return PB_Bacay_Bet.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_Bet.class.getName();
    }

    public boolean isInitialized(PB_Bacay_Bet message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_Bet message) throws IOException {
        // Reads tags until readFieldNumber returns 0, which ends the message. A field seen twice
        // keeps the last value: amount 5 then 7 leaves 7.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    message.position = input.readInt32();
                    break;
                case 3:
                    message.amount = input.readInt32();
                    break;
                default:
                    // Unknown numbers, 1 included, are handed to the Input instead of failing
                    // here.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_Bet message) throws IOException {
        // Null means unset and writes nothing, so a Bet with only position 4 encodes just field 2.
        // The false argument marks a non-repeated field.
        if (message.position != null)
            output.writeInt32(2, message.position, false);

        if (message.amount != null)
            output.writeInt32(3, message.amount, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
