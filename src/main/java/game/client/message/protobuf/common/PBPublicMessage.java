/*
 * Pairs an integer position with a text message in a protostuff message that serves as its own
 * schema. writeTo writes position as int32 field 1 and the text as string field 2, each only when
 * it is non-null. mergeFrom reads fields back until the input reports number 0 and ignores unknown
 * numbers. Java serialization through readExternal and writeExternal uses these same methods via
 * GraphIOUtil.
 */
package game.client.message.protobuf.common;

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
 * 消息
 */
public final class PBPublicMessage implements Externalizable, Message<PBPublicMessage>, Schema<PBPublicMessage>
{

    public static Schema<PBPublicMessage> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBPublicMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBPublicMessage DEFAULT_INSTANCE = new PBPublicMessage();

    
    
    private Integer position;
    
    /**
     * The field and the message parameter of mergeFrom and writeTo share the name message, so
     * message.message there means this text field of the passed object.
     */
    private String message;
    
    public PBPublicMessage()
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

    // message

    public String getMessage()
    {
        return message;
    }


    public void setMessage(String message)
    {
        this.message = message;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBPublicMessage> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBPublicMessage newMessage()
    {
        return new PBPublicMessage();
    }

    public Class<PBPublicMessage> typeClass()
    {
        return PBPublicMessage.class;
    }

    public String messageName()
    {
        return PBPublicMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBPublicMessage.class.getName();
    }

    /**
     * Neither field is required, so a message with both fields null still counts as complete.
     */
    public boolean isInitialized(PBPublicMessage message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBPublicMessage message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // This is a merge: a field absent from the input leaves the target's earlier
                    // position or text in place.
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.message = input.readString();
                    break;
                default:
                    // Any number other than 1 or 2 is skipped by the input rather than stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBPublicMessage message) throws IOException
    {
        // A position of 0 is still written, because only null is skipped.
        if(message.position != null)
             output.writeInt32(1, message.position, false);

        if(message.message != null)
             output.writeString(2, message.message, false);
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
