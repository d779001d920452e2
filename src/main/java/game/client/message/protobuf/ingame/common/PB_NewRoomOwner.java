/*
 * Announces a new room owner as a protostuff message holding one optional 32-bit ownerPosition.
 * The class doubles as its own schema, and DEFAULT_INSTANCE is returned wherever a schema is
 * needed. mergeFrom fills the passed instance from field 1, and writeTo emits field 1 only when it
 * is set. readExternal and writeExternal wrap the same schema in GraphIOUtil's length-delimited
 * format for Java serialization.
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
 * 新房主产生
 */
public final class PB_NewRoomOwner implements Externalizable, Message<PB_NewRoomOwner>, Schema<PB_NewRoomOwner>
{

    public static Schema<PB_NewRoomOwner> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_NewRoomOwner getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_NewRoomOwner DEFAULT_INSTANCE = new PB_NewRoomOwner();
    

    private Integer ownerPosition;

    public PB_NewRoomOwner()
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

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object, so a stream without field 1 leaves ownerPosition as it
        // was.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_NewRoomOwner> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_NewRoomOwner newMessage()
    {
        return new PB_NewRoomOwner();
    }

    public Class<PB_NewRoomOwner> typeClass()
    {
        return PB_NewRoomOwner.class;
    }

    public String messageName()
    {
        return PB_NewRoomOwner.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_NewRoomOwner.class.getName();
    }

    public boolean isInitialized(PB_NewRoomOwner message)
    {
        // No field is required, so every message counts as initialized, even when ownerPosition is
        // null.
        return true;
    }

    public void mergeFrom(Input input, PB_NewRoomOwner message) throws IOException
    {
        // Loops until readFieldNumber yields 0, the end-of-message marker; if field 1 appears more
        // than once, only the last value read is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.ownerPosition = input.readInt32();
                    break;
                default:
                    // Any other field number is skipped through the input rather than rejected.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_NewRoomOwner message) throws IOException
    {
        // When ownerPosition is null nothing is written, which produces an empty message body.
        if(message.ownerPosition != null)
            output.writeInt32(1, message.ownerPosition, false);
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
