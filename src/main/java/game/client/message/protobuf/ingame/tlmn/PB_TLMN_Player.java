/*
 * Encodes one player's in-game state: a nested seat position, a card count, a give-up flag and a
 * rank. The class is its own protostuff Schema through DEFAULT_INSTANCE. writeTo writes tags 1 to
 * 4 for non-null fields, with the position as a sub-message under PBPlayerPosition's schema.
 * mergeFrom reverses this until it reads tag 0, merging a repeated position into the existing
 * nested object.
 */
package game.client.message.protobuf.ingame.tlmn;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TLMN_Player implements Externalizable, Message<PB_TLMN_Player>, Schema<PB_TLMN_Player> {

    /**
     * Shared schema object returned by getSchema and cachedSchema; decoding and encoding act only
     * on the message passed in.
     */
    static final PB_TLMN_Player DEFAULT_INSTANCE = new PB_TLMN_Player();


    public static Schema<PB_TLMN_Player> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TLMN_Player getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TLMN_Player() {

    }

    /**
     * All four are nullable; null means the value was neither set nor received, and it is omitted
     * on write.
     */
    private PBPlayerPosition position;
    private Integer cardNum;
    private Boolean giveUp;
    private Integer rank;

    public PBPlayerPosition getPosition() {
        return position;
    }

    public void setPosition(PBPlayerPosition position) {
        this.position = position;
    }

    public Integer getCardNum() {
        return cardNum;
    }

    public void setCardNum(Integer cardNum) {
        this.cardNum = cardNum;
    }

    public Boolean getGiveUp() {
        return giveUp;
    }

    public void setGiveUp(Boolean giveUp) {
        this.giveUp = giveUp;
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

    public Schema<PB_TLMN_Player> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TLMN_Player newMessage() {
        return new PB_TLMN_Player();
    }

    public Class<PB_TLMN_Player> typeClass() {
        return PB_TLMN_Player.class;
    }

    public String messageName() {
        return PB_TLMN_Player.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TLMN_Player.class.getName();
    }

    public boolean isInitialized(PB_TLMN_Player message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TLMN_Player message) throws IOException {
        // readFieldNumber returns 0 once the message ends, which is the loop's only exit.
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing the current position merges a repeated tag 1 into the same nested
                    // object; a null position gets a new object from that schema.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    message.cardNum = input.readInt32();
                    break;
                case 3:
                    // Decoded as a boolean, so giveUp is FALSE rather than null when the sender
                    // wrote false explicitly.
                    message.giveUp = input.readBool();
                    break;
                case 4:
                    message.rank = input.readInt32();
                    break;

                default:
                    // Tags outside 1 to 4 go to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TLMN_Player message) throws IOException {
        // The position is written as a nested message through PBPlayerPosition's schema, and is
        // left out entirely when null.
        if (message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if (message.cardNum != null)
            output.writeInt32(2, message.cardNum, false);

        // Boolean.FALSE is written because only null is skipped, keeping "did not give up"
        // distinct from "unknown".
        if (message.giveUp != null)
            output.writeBool(3, message.giveUp, false);

        if (message.rank != null)
            output.writeInt32(4, message.rank, false);
    }

    /**
     * No field names are mapped; lookups by name find nothing.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
