/*
 * Describes one game room (id, stakes, size, user count, rule type and two flags) and serializes
 * it with protostuff, with the class acting as its own schema. writeTo emits each non-null field
 * as tags 1 to 7, and mergeFrom reads them back until tag 0. PBGameInvitation and
 * PBRoomAddRemoveMessage nest this record through getSchema, so they share DEFAULT_INSTANCE as the
 * schema object. Java serialization reuses the schema through GraphIOUtil.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBRoom implements Externalizable, Message<PBRoom>, Schema<PBRoom>
{

    public static Schema<PBRoom> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBRoom getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Also serves the enclosing messages as the nested-room schema; data set on it would be seen
     * by every caller of getDefaultInstance.
     */
    static final PBRoom DEFAULT_INSTANCE = new PBRoom();
    
    /**
     * Boxed Integer fields use null for "not sent", which writeTo omits and a fresh read leaves
     * null.
     */
    private Integer roomId;
    private Integer stakes;
    /**
     * playing and locked are Boolean, so an unset flag (null, omitted) differs from an explicit
     * false, which is written.
     */
    private Boolean playing;
    private Integer userCount;
    private Integer size;
    private String gameRuleType;
    private Boolean locked;

    /**
     * Externalizable needs a public no-argument constructor; readExternal then fills the fields.
     */
    public PBRoom()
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

    // stakes

    public Integer getStakes()
    {
        return stakes;
    }

    public void setStakes(Integer stakes)
    {
        this.stakes = stakes;
    }

    // playing

    public Boolean getPlaying()
    {
        return playing;
    }

    public void setPlaying(Boolean playing)
    {
        this.playing = playing;
    }

    // userCount

    public Integer getUserCount()
    {
        return userCount;
    }

    public void setUserCount(Integer userCount)
    {
        this.userCount = userCount;
    }

    // size

    public Integer getSize()
    {
        return size;
    }

    public void setSize(Integer size)
    {
        this.size = size;
    }

    // gameRuleType

    public String getGameRuleType()
    {
        return gameRuleType;
    }

    public void setGameRuleType(String gameRuleType)
    {
        this.gameRuleType = gameRuleType;
    }

    // locked

    public Boolean getLocked()
    {
        return locked;
    }

    public void setLocked(Boolean locked)
    {
        this.locked = locked;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBRoom> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBRoom newMessage()
    {
        return new PBRoom();
    }

    public Class<PBRoom> typeClass()
    {
        return PBRoom.class;
    }

    public String messageName()
    {
        return PBRoom.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBRoom.class.getName();
    }

    public boolean isInitialized(PBRoom message)
    {
        // No field is required, so a room with every field null still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PBRoom message) throws IOException
    {
        // Runs until readFieldNumber returns 0 at the end of the room record.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readInt32 results are auto-boxed into the Integer fields; if a tag repeats,
                    // the last value wins.
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.stakes = input.readInt32();
                    break;
                case 3:
                    message.playing = input.readBool();
                    break;
                case 4:
                    message.userCount = input.readInt32();
                    break;
                case 5:
                    message.size = input.readInt32();
                    break;
                case 6:
                    message.gameRuleType = input.readString();
                    break;
                case 7:
                    message.locked = input.readBool();
                    break;
                default:
                    // Tags outside 1 to 7 are left for the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBRoom message) throws IOException
    {
        // Tag numbers here must match mergeFrom's cases one for one, or fields swap after a round
        // trip; false marks each field as non-repeated.
        if(message.roomId != null)
             output.writeInt32(1, message.roomId, false);

        if(message.stakes != null)
             output.writeInt32(2, message.stakes, false);

        if(message.playing != null)
             output.writeBool(3, message.playing, false);

        if(message.userCount != null)
             output.writeInt32(4, message.userCount, false);

        if(message.size != null)
             output.writeInt32(5, message.size, false);

        if(message.gameRuleType != null)
             output.writeString(6, message.gameRuleType, false);

        if(message.locked != null)
             output.writeBool(7, message.locked, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
