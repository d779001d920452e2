/*
 * Carries a room-join request as a protostuff message of four optional 32-bit integers: roomId,
 * roomNumber, gameType and roomType under tags 1 to 4. The class acts as its own schema, and
 * DEFAULT_INSTANCE is returned for every schema lookup. mergeFrom fills the given instance tag by
 * tag, and writeTo emits whichever fields are set. Java serialization wraps the same schema in
 * GraphIOUtil's length-delimited format, so readExternal and writeExternal must stay paired.
 */
package game.client.message.protobuf.ingame.common;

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
 * 入房请求
 */
public final class PB_RoomJoin implements Externalizable, Message<PB_RoomJoin>, Schema<PB_RoomJoin>
{

    public static Schema<PB_RoomJoin> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_RoomJoin getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used only as a schema here; getSchema, getDefaultInstance and cachedSchema all return this
     * object.
     */
    static final PB_RoomJoin DEFAULT_INSTANCE = new PB_RoomJoin();
    

    private Integer roomId;
    private Integer roomNumber;
    private Integer gameType;
    private Integer roomType;

    public PB_RoomJoin()
    {
        
    }

    // getters and setters

    // roomId

    public Integer getRoomId()
    {
        return roomId;
    }

    public void setRoomId(Integer roomId)
    {
        this.roomId = roomId;
    }

    // roomNumber

    public Integer getRoomNumber()
    {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber)
    {
        this.roomNumber = roomNumber;
    }

    // gameType

    public Integer getGameType()
    {
        return gameType;
    }

    public void setGameType(Integer gameType)
    {
        this.gameType = gameType;
    }

    // roomType

    public Integer getRoomType()
    {
        return roomType;
    }

    public void setRoomType(Integer roomType)
    {
        this.roomType = roomType;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than resetting it, so fields absent from the stream keep
        // their earlier values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix before the encoded fields, which the delimited merge in
        // readExternal expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_RoomJoin> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_RoomJoin newMessage()
    {
        return new PB_RoomJoin();
    }

    public Class<PB_RoomJoin> typeClass()
    {
        return PB_RoomJoin.class;
    }

    public String messageName()
    {
        return PB_RoomJoin.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_RoomJoin.class.getName();
    }

    public boolean isInitialized(PB_RoomJoin message)
    {
        // No field is required, so even a request with all four fields null passes.
        return true;
    }

    public void mergeFrom(Input input, PB_RoomJoin message) throws IOException
    {
        // Reads tags until 0, the end-of-message marker; if a tag appears twice, the later value
        // wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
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
                    // Unrecognised tags are skipped by the input, so extra fields do not break
                    // parsing.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_RoomJoin message) throws IOException
    {
        // Null fields are omitted; a request with only roomNumber 1234 and gameType 2 set writes
        // tag 2 then tag 3 and nothing else.
        if(message.roomId != null)
            output.writeInt32(1, message.roomId, false);

        if(message.roomNumber != null)
            output.writeInt32(2, message.roomNumber, false);

        if(message.gameType != null)
            output.writeInt32(3, message.gameType, false);

        if(message.roomType != null)
            output.writeInt32(4, message.roomType, false);
    }

    public String getFieldName(int number)
    {
        // Field names are not mapped: this returns null for every number, and getFieldNumber gives
        // 0 for every name.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
