/*
 * Encodes a give-up event as a protostuff message whose class is its own Schema. It has four
 * independent optional fields: the giving-up position (1), a newRound flag (2), the next position
 * (3) and a nested finish (4) written through PB_Sam_Finish's schema. writeTo emits only non-null
 * fields, in tag order. mergeFrom reads numbers until 0, storing known tags and skipping the rest.
 * Java serialization reuses this schema in length-delimited graph form.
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

public final class PB_Sam_GiveUp implements Externalizable, Message<PB_Sam_GiveUp>, Schema<PB_Sam_GiveUp>{

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema. Encoding works only on the
     * message argument, never on this instance's fields.
     */
    static final PB_Sam_GiveUp DEFAULT_INSTANCE = new PB_Sam_GiveUp();

    private Integer giveUpPosition;
    /**
     * A Boolean rather than a boolean, so three states survive a round trip. Null omits field 2,
     * while false is written as field 2 with value false and reads back as false, not null.
     */
    private Boolean newRound;
    private Integer nextPosition;
    /**
     * When present, carries the nested hand list. Null leaves field 4 off the wire.
     */
    private PB_Sam_Finish finish;

    public static Schema<PB_Sam_GiveUp> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_GiveUp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getGiveUpPosition() {
        return giveUpPosition;
    }

    public void setGiveUpPosition(Integer giveUpPosition) {
        this.giveUpPosition = giveUpPosition;
    }

    public Boolean getNewRound() {
        return newRound;
    }

    public void setNewRound(Boolean newRound) {
        this.newRound = newRound;
    }

    public Integer getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(Integer nextPosition) {
        this.nextPosition = nextPosition;
    }

    public PB_Sam_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Sam_Finish finish) {
        this.finish = finish;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges over existing state, so fields not in the stream keep their prior values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Sam_GiveUp> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Sam_GiveUp newMessage() {
        return new PB_Sam_GiveUp();
    }

    public Class<PB_Sam_GiveUp> typeClass() {
        return PB_Sam_GiveUp.class;
    }

    public String messageName() {
        return PB_Sam_GiveUp.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Sam_GiveUp.class.getName();
    }

    public boolean isInitialized(PB_Sam_GiveUp message) {
        // No field is required, so a message with all four fields null still passes.
        return true;
    }

    public void mergeFrom(Input input, PB_Sam_GiveUp message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // For any of the scalar tags, a repeated occurrence overwrites the earlier value.
                message.giveUpPosition = input.readInt32();
                break;
            case 2:
                message.newRound = input.readBool();
                break;
            case 3:
                message.nextPosition = input.readInt32();
                break;
            case 4:
                // Passing the existing finish makes a second field 4 merge into it. When finish is
                // null, a new one is created through the nested schema.
                message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                break;
            default:
                // Unknown tags are skipped.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Sam_GiveUp message) throws IOException {

        // Each field is checked on its own. For example, with giveUpPosition 3 and nextPosition 0
        // set and the rest null, only fields 1 and 3 are written, and a decode leaves newRound and
        // finish null.
        if (message.giveUpPosition != null)
            output.writeInt32(1, message.giveUpPosition, false);

        if (message.newRound != null)
            output.writeBool(2, message.newRound, false);

        if (message.nextPosition != null)
            output.writeInt32(3, message.nextPosition, false);

        if (message.finish != null)
            output.writeObject(4, message.finish, PB_Sam_Finish.getSchema(), false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
