/*
 * Holds two optional integers, a seat number and a seconds count, and serializes them with
 * protostuff. The class serves as its own message and its own schema, so one shared
 * DEFAULT_INSTANCE answers getSchema, getDefaultInstance and cachedSchema. Decoding runs through
 * mergeFrom, which fills an existing instance field by field. Encoding runs through writeTo, which
 * skips null fields. Java serialization reuses both methods through GraphIOUtil.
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
 * 倒计时
 *
 * The running turn timer inside a room state: the seat whose turn it is and the seconds left.
 */
public final class PBCountdown implements Externalizable, Message<PBCountdown>, Schema<PBCountdown>
{

    public static Schema<PBCountdown> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBCountdown getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every caller of getSchema, getDefaultInstance and cachedSchema shares this instance, so
     * setting a field on it changes what all of them see.
     */
    static final PBCountdown DEFAULT_INSTANCE = new PBCountdown();
    

    /**
     * Boxed so that null can mean the field was never set or never received; readInt32 results are
     * autoboxed into it.
     */
    private Integer position;
    private Integer seconds;

    /**
     * Java serialization needs this public no-argument constructor to create the instance that
     * readExternal then fills.
     */
    public PBCountdown()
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

    // seconds

    public Integer getSeconds()
    {
        return seconds;
    }

    public void setSeconds(Integer seconds)
    {
        this.seconds = seconds;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff message and merges it into this object, so fields
        // absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBCountdown> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBCountdown newMessage()
    {
        return new PBCountdown();
    }

    public Class<PBCountdown> typeClass()
    {
        return PBCountdown.class;
    }

    public String messageName()
    {
        return PBCountdown.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBCountdown.class.getName();
    }

    public boolean isInitialized(PBCountdown message)
    {
        // Always true: neither field is required, so an empty message is accepted.
        return true;
    }

    /**
     * Loops until field number 0 ends the message; field 1 is the seat, field 2 the seconds left.
     */
    public void mergeFrom(Input input, PBCountdown message) throws IOException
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
                case 2:
                    message.seconds = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * A null field writes nothing, so the receiver sees it as absent, not as zero.
     */
    public void writeTo(Output output, PBCountdown message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.seconds != null)
            output.writeInt32(2, message.seconds, false);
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
