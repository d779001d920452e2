/*
 * Carries one optional seat number and serializes it with protostuff, with the class serving as
 * its own schema through a shared DEFAULT_INSTANCE. mergeFrom reads field 1 as an int32, and
 * writeTo emits it only when it is set. readExternal and writeExternal route Java serialization
 * through the same pair.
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
 * 玩家退出
 *
 * Sent when a player leaves the table; carries the seat that was left.
 */
public final class PBPlayerExit implements Externalizable, Message<PBPlayerExit>, Schema<PBPlayerExit>
{

    public static Schema<PBPlayerExit> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBPlayerExit getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBPlayerExit DEFAULT_INSTANCE = new PBPlayerExit();
    

    /**
     * Null means no seat was given; a seat of 0 is a real value and is written, unlike null.
     */
    private Integer position;

    /**
     * Kept public and empty because Java serialization of an Externalizable type creates the
     * object with it before calling readExternal.
     */
    public PBPlayerExit()
    {
        
    }

    // getters and setters

    // position

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the message length-prefixed in protostuff graph form, which is the form
        // readExternal expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBPlayerExit> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBPlayerExit newMessage()
    {
        return new PBPlayerExit();
    }

    public Class<PBPlayerExit> typeClass()
    {
        return PBPlayerExit.class;
    }

    public String messageName()
    {
        // The simple class name, here "PBPlayerExit"; messageFullName adds the package, giving
        // "game.client.message.protobuf.ingame.common.PBPlayerExit".
        return PBPlayerExit.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBPlayerExit.class.getName();
    }

    public boolean isInitialized(PBPlayerExit message)
    {
        return true;
    }

    /**
     * Loops until field number 0 ends the message; a repeated field 1 overwrites the earlier seat.
     */
    public void mergeFrom(Input input, PBPlayerExit message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * A null position writes nothing, so a receiver sees the field as absent, not as zero.
     */
    public void writeTo(Output output, PBPlayerExit message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        // Returns 0 for every name, and 0 is the number mergeFrom treats as the end of a message.
        return 0;
    }
    
}
