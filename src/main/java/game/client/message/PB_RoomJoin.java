/*
 * Holds four optional integers for a room join and maps them to protobuf field numbers 1 to 4 with
 * protostuff, acting as its own schema. writeTo emits only the non-null fields, in ascending field
 * order. mergeFrom reads field numbers until the input returns 0, assigns each known number to its
 * field, and skips any others. Equality and hashing cover all four fields, so two joins decoded
 * from the same bytes compare equal. Java serialization reuses the same schema methods through
 * GraphIOUtil with a length prefix.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * 用户加入房间
 */
public final class PB_RoomJoin implements Externalizable, Message<PB_RoomJoin>, Schema<PB_RoomJoin> {


    public static Schema<PB_RoomJoin> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_RoomJoin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_RoomJoin DEFAULT_INSTANCE = new PB_RoomJoin();

    
    
    /**
     * Each field is a boxed Integer so that null can mean absent. Null fields are not written, and
     * a field missing from the input keeps whatever value the target message already had.
     */
    private Integer roomId;
    
    private Integer roomNumber;
    
    private Integer gameType;
    
    private Integer roomType;

    public PB_RoomJoin() {

    }


    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getGameType() {
        return gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a subclass instance never compares equal. Fields are
        // then compared null-safely, so two messages with every field null are equal.
        if (o == null || getClass() != o.getClass()) return false;
        PB_RoomJoin that = (PB_RoomJoin) o;
        return Objects.equals(roomId, that.roomId) &&
                Objects.equals(roomNumber, that.roomNumber) &&
                Objects.equals(gameType, that.gameType) &&
                Objects.equals(roomType, that.roomType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Objects.hash(roomId, roomNumber, gameType, roomType);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_RoomJoin> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_RoomJoin newMessage() {
        return new PB_RoomJoin();
    }

    public Class<PB_RoomJoin> typeClass() {
        return PB_RoomJoin.class;
    }

    public String messageName() {
        return PB_RoomJoin.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_RoomJoin.class.getName();
    }

    /**
     * No field is required, so any message, even one with every field null, counts as complete.
     */
    public boolean isInitialized(PB_RoomJoin message) {
        return true;
    }

    public void mergeFrom(Input input, PB_RoomJoin message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {

                // readFieldNumber returns 0 at the end of the message, and that is the only way
                // out of this loop.
                case 0:
                    return;
                case 1:
                    // If a field number appears twice in the input, the later value overwrites the
                    // earlier one.
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.roomNumber = input.readInt32();
                    break;
                case 3:
                    message.gameType = input.readInt32();
                    break;
                case 4:
                    message.roomType = input.readInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_RoomJoin message) throws IOException {
        // The false argument marks the field as not repeated, so each set field is written once.
        if (message.roomId != null)
            output.writeInt32(1, message.roomId, false);

        if (message.roomNumber != null)
            output.writeInt32(2, message.roomNumber, false);

        if (message.gameType != null)
            output.writeInt32(3, message.gameType, false);
        if (message.roomType != null)
            output.writeInt32(4, message.roomType, false);
    }

    /**
     * Returns null for every number, and getFieldNumber returns 0 for every name, so fields are
     * known only by number.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
