/*
 * Carries the end of a round, the chickenWin position and a list of per-player hands, as a
 * protostuff message that is its own schema. Each hand is a nested PB_Bacay_Finish_Hand message,
 * written as one field-2 entry through that class's schema. mergeFrom rebuilds the list by
 * appending each decoded hand in stream order. The static DEFAULT_INSTANCE is the shared schema,
 * equals and hashCode compare the two fields, and Java serialization reuses the encoding via
 * GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PB_Bacay_Finish implements Externalizable, Message<PB_Bacay_Finish>, Schema<PB_Bacay_Finish> {


    public static Schema<PB_Bacay_Finish> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Finish getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Bacay_Finish DEFAULT_INSTANCE = new PB_Bacay_Finish();

    private Integer chickenWin; // position của gà đã thắng
    private List<PB_Bacay_Finish_Hand> hands; // các lá bài còn lại của tất cả các player

    public PB_Bacay_Finish() {

    }

    public Integer getChickenWin() {
        return chickenWin;
    }

    public void setChickenWin(Integer chickenWin) {
        this.chickenWin = chickenWin;
    }

    /**
     * Returns the list held by this message, not a copy, so changes made through it alter what
     * writeTo sends. It is null when no hand was set or read.
     */
    public List<PB_Bacay_Finish_Hand> getHandsList() {
        return hands;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in this message.
     */
    public void setHandsList(List<PB_Bacay_Finish_Hand> hands) {
        this.hands = hands;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_Bacay_Finish finish = (PB_Bacay_Finish) o;
        // Hands are compared with List equality, which uses each PB_Bacay_Finish_Hand's equals.
        // That class does not override equals, so entries match only when they are the same
        // objects.
        return Objects.equals(chickenWin, finish.chickenWin) &&
                Objects.equals(hands, finish.hands);
    }

    @Override
    public int hashCode() {
        return Objects.hash(chickenWin, hands);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // If the hands list is already set when this runs, the decoded hands are appended to it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_Finish> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_Finish newMessage() {
        return new PB_Bacay_Finish();
    }

    public Class<PB_Bacay_Finish> typeClass() {
        return PB_Bacay_Finish.class;
    }

    public String messageName() {
        return PB_Bacay_Finish.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_Finish.class.getName();
    }

    public boolean isInitialized(PB_Bacay_Finish message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_Finish message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.chickenWin = input.readInt32();
                    break;
                case 2:
                    // The list is created on the first hand, so a message with no field 2 keeps
                    // hands null rather than empty.
                    if (message.hands == null)
                        message.hands = new ArrayList<>();

                    // Passing null to mergeObject builds a new hand through the nested schema. For
                    // example, three field-2 entries give a list of three hands in wire order.
                    message.hands.add(input.mergeObject(null, PB_Bacay_Finish_Hand.getSchema()));
                    break;
                default:
                    // Unknown numbers go to the Input's handler instead of failing here.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_Finish message) throws IOException {
        if (message.chickenWin != null)
            output.writeInt32(1, message.chickenWin, false);

        if (message.hands != null) {
            for (PB_Bacay_Finish_Hand hand : message.hands) {
                // Null entries are skipped, so the list [h1, null, h2] decodes as two hands. The
                // true argument marks field 2 as repeated.
                if (hand != null)
                    output.writeObject(2, hand, PB_Bacay_Finish_Hand.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
