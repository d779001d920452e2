package game.client.message.protobuf.ingame.sam;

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

//sam 房间的拥有的成员
public final class PB_Sam_Player implements Externalizable, Message<PB_Sam_Player>, Schema<PB_Sam_Player> {

    /**
     * The same instance is returned as the schema and the default message, so it must never be
     * mutated or filled by mergeFrom.
     */
    public static Schema<PB_Sam_Player> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_Player getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Sam_Player DEFAULT_INSTANCE = new PB_Sam_Player();


    private PBPlayerPosition position;
    private Integer cardNum;
    private Boolean giveUp;
    //名次
    private Integer rank;
    private Boolean oneCard;

    public PB_Sam_Player() {

    }

    public PBPlayerPosition getPosition() {
        return position;
    }

    public void setPosition(PBPlayerPosition Position) {
        this.position = Position;
    }

    public Integer getCardNum() {
        return cardNum;
    }

    public void setCardNum(Integer CardNum) {
        this.cardNum = CardNum;
    }

    public Boolean getGiveUp() {
        return giveUp;
    }

    public void setGiveUp(Boolean GiveUp) {
        this.giveUp = GiveUp;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer Rank) {
        this.rank = Rank;
    }

    public Boolean getOneCard() {
        return oneCard;
    }

    public void setOneCard(Boolean OneCard) {
        this.oneCard = OneCard;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads a length-delimited graph and merges it into this object, so fields already set and
        // absent from the stream keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_Sam_Player> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public PB_Sam_Player newMessage() {
        return new PB_Sam_Player();
    }

    @Override
    public Class<PB_Sam_Player> typeClass() {
        return PB_Sam_Player.class;
    }

    @Override
    public String messageName() {
        return PB_Sam_Player.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Sam_Player.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_Player message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_Player message) throws IOException {
        // Field numbers must stay fixed, since peers decode by number; 0 means end of message and
        // ends the loop.
        for (int number = input.readFieldNumber(this) ; ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Merges into any position already set instead of replacing it, so a repeated
                    // field 1 combines both parts.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;

                case 2:
                    message.cardNum = input.readInt32();
                    break;
                case 3:
                    message.giveUp = input.readBool();
                    break;
                case 4:
                    message.rank = input.readInt32();
                    break;
                case 5:
                    message.oneCard = input.readBool();
                    break;
                default:
                    // Unknown field numbers are handed to the input, so a newer peer's extra
                    // fields do not stop the decode.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * A null field is not written at all, so the reader leaves it null; null means "not sent",
     * unlike false or 0.
     */
    public void writeTo(Output output, PB_Sam_Player message) throws IOException {
        if (message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if (message.cardNum != null) {
            output.writeInt32(2, message.cardNum, false);
        }

        if (message.giveUp != null) {
            output.writeBool(3, message.giveUp, false);
        }

        if (message.rank != null) {
            output.writeInt32(4, message.rank, false);
        }

        if (message.oneCard != null) {
            output.writeBool(5, message.oneCard, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        // No name mapping is kept, so formats that key fields by name cannot decode this type;
        // only numbered formats work.
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }
}
