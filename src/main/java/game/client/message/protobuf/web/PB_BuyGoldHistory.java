/*
 * One gold purchase record with five optional numeric fields, boxed so that null means unset.
 * Acting as its own protostuff schema, it reads field numbers 1 to 5 until the input gives 0 and
 * writes each non-null field under the same number. Every field uses plain int32 or int64, with no
 * zigzag field, and goldAmount is 64-bit, unlike its counterpart in PB_BuyCoinHistory.
 */
package game.client.message.protobuf.web;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_BuyGoldHistory implements Externalizable, Message<PB_BuyGoldHistory>, Schema<PB_BuyGoldHistory> {

    public static Schema<PB_BuyGoldHistory> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyGoldHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared instance handed out as the schema and the default; it should carry no field
     * values.
     */
    static final PB_BuyGoldHistory DEFAULT_INSTANCE = new PB_BuyGoldHistory();

    private Integer type;

    private Long date;

    private Long goldAmount;

    private Long gold;

    private Integer value;

    /**
     * Public no-argument constructor required by Externalizable and used by newMessage.
     */
    public PB_BuyGoldHistory() {

    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(Long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public Long getGold() {
        return gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_BuyGoldHistory> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyGoldHistory newMessage() {
        return new PB_BuyGoldHistory();
    }

    public Class<PB_BuyGoldHistory> typeClass() {
        return PB_BuyGoldHistory.class;
    }

    public String messageName() {
        return PB_BuyGoldHistory.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyGoldHistory.class.getName();
    }

    /**
     * Nothing is required; an all-null record passes.
     */
    public boolean isInitialized(PB_BuyGoldHistory message) {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyGoldHistory message) throws IOException {
        // Loops until readFieldNumber returns 0. A field that repeats keeps its last value, and an
        // absent one keeps its current value.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.date = input.readInt64();
                    break;
                case 3:
                    // Read with readInt64 to match the int64 write of field 3; both sides must
                    // stay 64-bit for values beyond the int range.
                    message.goldAmount = input.readInt64();
                    break;
                case 4:
                    message.gold = input.readInt64();
                    break;
                case 5:
                    message.value = input.readInt32();
                    break;
                default:
                    // Field numbers other than 1 to 5 are skipped by handleUnknownField.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_BuyGoldHistory message) throws IOException {
        // Only set fields are written. The check also keeps a null from being unboxed in the call,
        // and false marks it as a single value.
        if (message.type != null)
            output.writeInt32(1, message.type, false);

        if (message.date != null)
            output.writeInt64(2, message.date, false);

        if (message.goldAmount != null)
            output.writeInt64(3, message.goldAmount, false);

        if (message.gold != null)
            output.writeInt64(4, message.gold, false);

        // Value goes out as plain int32, so a negative number costs ten bytes on the wire, while
        // 100 takes one.
        if (message.value != null)
            output.writeInt32(5, message.value, false);
    }

    /**
     * No names are mapped; every field number yields null.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
