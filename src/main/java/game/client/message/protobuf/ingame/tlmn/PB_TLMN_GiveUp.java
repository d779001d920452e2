/*
 * Encodes a give-up event with the position that gave up, a flag for starting a new round and the
 * next position to act. The class is its own protostuff Schema through DEFAULT_INSTANCE. writeTo
 * writes tags 1 to 3 for fields that are non-null, and mergeFrom reads them back until tag 0.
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

public final class PB_TLMN_GiveUp implements Externalizable, Message<PB_TLMN_GiveUp>, Schema<PB_TLMN_GiveUp> {

    static final PB_TLMN_GiveUp DEFAULT_INSTANCE = new PB_TLMN_GiveUp();


    public static Schema<PB_TLMN_GiveUp> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_GiveUp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TLMN_GiveUp() {

    }

    /**
     * Nullable so that "not sent" differs from 0 or false; each decoded field stays null unless
     * its tag appears.
     */
    private Integer giveUpPosition;
    private Boolean newRound;
    private Integer nextPosition;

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

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TLMN_GiveUp> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TLMN_GiveUp newMessage() {
        return new PB_TLMN_GiveUp();
    }

    public Class<PB_TLMN_GiveUp> typeClass() {
        return PB_TLMN_GiveUp.class;
    }

    public String messageName() {
        return PB_TLMN_GiveUp.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TLMN_GiveUp.class.getName();
    }

    public boolean isInitialized(PB_TLMN_GiveUp message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TLMN_GiveUp message) throws IOException {
        // Ends when readFieldNumber returns 0; a repeated tag simply overwrites the earlier value.
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.giveUpPosition = input.readInt32();
                    break;
                case 2:
                    // Tag 2 is read as a boolean, so the writer must keep using writeBool for it.
                    message.newRound = input.readBool();
                    break;
                case 3:
                    message.nextPosition = input.readInt32();
                    break;

                default:
                    // Tags other than 1 to 3 go to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TLMN_GiveUp message) throws IOException {
        if (message.giveUpPosition != null)
            output.writeInt32(1, message.giveUpPosition, false);

        // A newRound of Boolean.FALSE is non-null and so is written, while null is left out; the
        // receiver can tell "no new round" from "not reported".
        if (message.newRound != null)
            output.writeBool(2, message.newRound, false);

        if (message.nextPosition != null)
            output.writeInt32(3, message.nextPosition, false);
    }

    /**
     * No field names are exposed, only numbers.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
