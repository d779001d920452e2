/*
 * Holds the ways to buy coin and acts as its own protostuff schema, handing each nested object to
 * that type's own schema. The three ways are a list of gold offers, one SMS offer and one SMS-plus
 * offer. mergeFrom appends every tag-1 object to the list and merges tags 2 and 4 into any objects
 * already present. writeTo sends them back under the same tags. Tag 3 is used by neither method,
 * so a tag 3 that arrives goes to the unknown-field handler.
 */
package game.client.message;

import game.client.message.protobuf.push.PB_BuyCoinFromGold;
import game.client.message.protobuf.push.PB_BuyCoinFromSMS;
import game.client.message.protobuf.push.PB_SMSPlus;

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
import java.util.Objects;

public final class PB_BuyCoin implements Externalizable, Message<PB_BuyCoin>, Schema<PB_BuyCoin> {

    static final PB_BuyCoin DEFAULT_INSTANCE = new PB_BuyCoin();

    public static Schema<PB_BuyCoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The list stays null until a tag-1 entry arrives. Both null and an empty list write nothing,
     * but equals treats them as different.
     */
    private List<PB_BuyCoinFromGold> fromGolds;
    private PB_BuyCoinFromSMS fromSMS;
    private PB_SMSPlus fromSMSPlus;

    public PB_BuyCoin() {
    }

    public List<PB_BuyCoinFromGold> getFromGoldsList() {
        return fromGolds;
    }

    public void setFromGoldsList(List<PB_BuyCoinFromGold> fromGoldsList) {
        this.fromGolds = fromGoldsList;
    }

    public PB_BuyCoinFromSMS getFromSMS() {
        return fromSMS;
    }

    public void setFromSMS(PB_BuyCoinFromSMS fromSMS) {
        this.fromSMS = fromSMS;
    }

    public PB_SMSPlus getFromSMSPlus() {
        return fromSMSPlus;
    }

    public void setFromSMSPlus(PB_SMSPlus fromSMSPlus) {
        this.fromSMSPlus = fromSMSPlus;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_BuyCoin> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoin newMessage() {
        return new PB_BuyCoin();
    }

    public Class<PB_BuyCoin> typeClass() {
        return PB_BuyCoin.class;
    }

    public String messageName() {
        return PB_BuyCoin.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_BuyCoin.class.getName();
    }

    public boolean isInitialized(PB_BuyCoin message) {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoin message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created on the first entry. If mergeFrom runs on a message that
                    // already has a list, new entries are appended rather than replacing it.
                    if (message.fromGolds == null) {
                        message.fromGolds = new ArrayList<PB_BuyCoinFromGold>();
                    }
                    // Passing null as the target makes the input build a new gold entry each time,
                    // so every tag-1 occurrence becomes its own list element.
                    message.fromGolds.add(input.mergeObject(null, PB_BuyCoinFromGold.getSchema()));
                    break;
                case 2:
                    // Unlike the list, a repeated tag 2 merges into the existing SMS object. Later
                    // fields combine with earlier ones instead of replacing the whole object.
                    message.fromSMS = input.mergeObject(message.fromSMS, PB_BuyCoinFromSMS.getSchema());
                    break;
                case 4:
                    message.fromSMSPlus = input.mergeObject(message.fromSMSPlus, PB_SMSPlus.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_BuyCoin message) throws IOException {
        if (message.fromGolds != null) {
            // Null elements are skipped, so the list [a, null, b] is written as two entries and
            // reads back as [a, b].
            for (PB_BuyCoinFromGold rep : message.fromGolds) {
                if (rep != null) {
                    // true marks the field as repeated, and each element is written as its own
                    // tag-1 entry.
                    output.writeObject(1, rep, PB_BuyCoinFromGold.getSchema(), true);
                }
            }
        }

        if (message.fromSMS != null) {
            output.writeObject(2, message.fromSMS, PB_BuyCoinFromSMS.getSchema(), false);
        }

        if (message.fromSMSPlus != null) {
            output.writeObject(4, message.fromSMSPlus, PB_SMSPlus.getSchema(), false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    // equals, hashCode

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        PB_BuyCoin that = (PB_BuyCoin) other;
        // List equality goes element by element and depends on order, so the same gold offers in a
        // different order compare unequal.
        return Objects.equals(fromGolds, that.fromGolds) && Objects.equals(fromSMS, that.fromSMS) && Objects.equals(fromSMSPlus, that.fromSMSPlus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromGolds, fromSMS, fromSMSPlus);
    }
}
