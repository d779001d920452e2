/*
 * Carries one optional seat number and serializes it with protostuff, with the class serving as
 * message and schema at once through a shared DEFAULT_INSTANCE. Decoding goes through mergeFrom
 * and encoding through writeTo. The Externalizable methods wrap both with GraphIOUtil's
 * length-delimited format.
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
 * 用户准备
 *
 * Sent when a player marks ready; carries the seat of that player.
 */
public final class PBUserReady implements Externalizable, Message<PBUserReady>, Schema<PBUserReady>
{

    public static Schema<PBUserReady> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBUserReady getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getSchema, getDefaultInstance and cachedSchema all share this one instance, so setting its
     * position would change it for every caller.
     */
    static final PBUserReady DEFAULT_INSTANCE = new PBUserReady();
    

    /**
     * Field 1 on the wire; null means unset, while 0 is written as a real seat.
     */
    private Integer position;

    public PBUserReady()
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
        // Expects the length-prefixed form that writeExternal produces; fields missing from the
        // stream leave this object's current values in place.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBUserReady> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBUserReady newMessage()
    {
        // A new empty instance, with position null, for the library to fill.
        return new PBUserReady();
    }

    public Class<PBUserReady> typeClass()
    {
        return PBUserReady.class;
    }

    public String messageName()
    {
        return PBUserReady.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBUserReady.class.getName();
    }

    public boolean isInitialized(PBUserReady message)
    {
        return true;
    }

    /**
     * Loops until field number 0 ends the message; a repeated field 1 overwrites the earlier seat.
     */
    public void mergeFrom(Input input, PBUserReady message) throws IOException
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
                    // Any number other than 0 or 1 is handed to the input's unknown-field handling
                    // rather than read as a seat.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * A null position writes nothing, so a receiver sees the field as absent, not as zero.
     */
    public void writeTo(Output output, PBUserReady message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);
    }

    public String getFieldName(int number)
    {
        // No field names are exposed; every number yields null.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
