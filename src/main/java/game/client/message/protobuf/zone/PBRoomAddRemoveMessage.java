/*
 * Carries an optional nested room record and an optional room id, serialized with protostuff by
 * the class acting as its own schema. writeTo emits the room as tag 1 through PBRoom's schema and
 * the id as tag 2, skipping nulls. mergeFrom reads both back the same way until tag 0. Java
 * serialization reuses the schema through GraphIOUtil.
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

public final class PBRoomAddRemoveMessage implements Externalizable, Message<PBRoomAddRemoveMessage>, Schema<PBRoomAddRemoveMessage>
{

    public static Schema<PBRoomAddRemoveMessage> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBRoomAddRemoveMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance; data set on it would be seen by every caller of getDefaultInstance.
     */
    static final PBRoomAddRemoveMessage DEFAULT_INSTANCE = new PBRoomAddRemoveMessage();
    
    private PBRoom room;
    /**
     * Read and written separately from room's own roomId, so nothing here keeps the two equal.
     */
    private Integer roomId;

    /**
     * Externalizable needs a public no-argument constructor; readExternal then fills the fields.
     */
    public PBRoomAddRemoveMessage()
    {
        
    }

    // getters and setters

    // room

    public PBRoom getRoom()
    {
        return room;
    }

    public void setRoom(PBRoom room)
    {
        this.room = room;
    }

    // roomId

    public Integer getRoomId()
    {
        return roomId;
    }

    public void setRoomId(Integer roomId)
    {
        this.roomId = roomId;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a room or id already present stays unless the stream
        // supplies one.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBRoomAddRemoveMessage> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBRoomAddRemoveMessage newMessage()
    {
        return new PBRoomAddRemoveMessage();
    }

    public Class<PBRoomAddRemoveMessage> typeClass()
    {
        return PBRoomAddRemoveMessage.class;
    }

    public String messageName()
    {
        return PBRoomAddRemoveMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBRoomAddRemoveMessage.class.getName();
    }

    public boolean isInitialized(PBRoomAddRemoveMessage message)
    {
        // No field is required, so a message with neither room nor id still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PBRoomAddRemoveMessage message) throws IOException
    {
        // Runs until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into an existing room when one is set, so several tag-1 records
                    // combine into one PBRoom; otherwise a new one is built.
                    message.room = input.mergeObject(message.room, PBRoom.getSchema());
                    break;
                case 2:
                    message.roomId = input.readInt32();
                    break;
                default:
                    // Tags other than 1 and 2 are left for the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBRoomAddRemoveMessage message) throws IOException
    {
        // Uses the same PBRoom schema as mergeFrom; tag numbers 1 and 2 must match its cases.
        if(message.room != null)
             output.writeObject(1, message.room, PBRoom.getSchema(), false);


        if(message.roomId != null)
             output.writeInt32(2, message.roomId, false);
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
