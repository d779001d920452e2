/*
 * Carries room data (owner position, stakes and game rule) as a protostuff message of three
 * optional 32-bit integers under tags 1 to 3. The class is its own schema, and DEFAULT_INSTANCE
 * serves every schema lookup. mergeFrom decodes tags into the passed instance, and writeTo encodes
 * the non-null fields in tag order. Java serialization goes through the same schema in
 * GraphIOUtil's length-delimited form.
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
 * 房间数据
 */
public final class PB_RoomData implements Externalizable, Message<PB_RoomData>, Schema<PB_RoomData>
{

    public static Schema<PB_RoomData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_RoomData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema, so each of them
     * hands every caller the same object.
     */
    static final PB_RoomData DEFAULT_INSTANCE = new PB_RoomData();
    

    private Integer ownerPosition;
    private Integer roomStakes;
    private Integer gameRule;

    public PB_RoomData()
    {
        
    }

    // getters and setters

    // ownerPosition

    public Integer getOwnerPosition()
    {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition)
    {
        this.ownerPosition = ownerPosition;
    }

    // roomStakes

    public Integer getRoomStakes()
    {
        return roomStakes;
    }

    public void setRoomStakes(Integer roomStakes)
    {
        this.roomStakes = roomStakes;
    }

    // gameRule

    public Integer getGameRule()
    {
        return gameRule;
    }

    public void setGameRule(Integer gameRule)
    {
        this.gameRule = gameRule;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Decoding merges into this object, so fields missing from the stream keep their prior
        // values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_RoomData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_RoomData newMessage()
    {
        return new PB_RoomData();
    }

    public Class<PB_RoomData> typeClass()
    {
        return PB_RoomData.class;
    }

    public String messageName()
    {
        return PB_RoomData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_RoomData.class.getName();
    }

    public boolean isInitialized(PB_RoomData message)
    {
        // Always true, because none of the three fields is required.
        return true;
    }

    public void mergeFrom(Input input, PB_RoomData message) throws IOException
    {
        // Each pass reads the next tag, and 0 means end of message and returns; a field repeated
        // on the wire ends up with its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.ownerPosition = input.readInt32();
                    break;
                case 2:
                    message.roomStakes = input.readInt32();
                    break;
                case 3:
                    message.gameRule = input.readInt32();
                    break;
                default:
                    // Tags other than 1, 2 and 3 are passed to the input to be skipped, which
                    // keeps the reader tolerant of extra fields.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_RoomData message) throws IOException
    {
        // Each field is written only when non-null, in tag order 1, 2, 3; with only roomStakes set
        // to 100, the output holds just tag 2 with value 100.
        if(message.ownerPosition != null)
            output.writeInt32(1, message.ownerPosition, false);

        if(message.roomStakes != null)
            output.writeInt32(2, message.roomStakes, false);

        if(message.gameRule != null)
            output.writeInt32(3, message.gameRule, false);
    }

    public String getFieldName(int number)
    {
        // Names are not mapped: this returns null for any number, and getFieldNumber returns 0 for
        // any name.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
