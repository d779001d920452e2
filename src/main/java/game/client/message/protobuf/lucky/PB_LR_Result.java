/*
 * Pairs an integer type code with a text message in a protostuff message that is also its own
 * schema, as fields 1 and 2. Both are boxed so that null can mean "not sent": writeTo leaves out
 * null fields and mergeFrom assigns only the fields that appear. Java serialization goes through
 * the same schema methods in the protostuff graph format.
 */
package game.client.message.protobuf.lucky;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_LR_Result  implements Externalizable, Message<PB_LR_Result>, Schema<PB_LR_Result>
{

    public static Schema<PB_LR_Result> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_LR_Result getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_LR_Result DEFAULT_INSTANCE = new PB_LR_Result();

    
    private Integer type;
    /**
     * Inside mergeFrom and writeTo, message.message reads this field on the message argument, not
     * on this instance.
     */
    private String message;

    public PB_LR_Result()
    {
        
    }

    // getters and setters

    // type

    public Integer getType()
    {
        return type;
    }


    public void setType(Integer type)
    {
        this.type = type;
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

    public Schema<PB_LR_Result> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LR_Result newMessage()
    {
        return new PB_LR_Result();
    }

    public Class<PB_LR_Result> typeClass()
    {
        return PB_LR_Result.class;
    }

    public String messageName()
    {
        return PB_LR_Result.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LR_Result.class.getName();
    }

    /**
     * Returns true for any object, so a result with neither field set still passes and is written
     * with no fields.
     */
    public boolean isInitialized(PB_LR_Result message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_LR_Result message) throws IOException
    {
        // Merges into the given object: for input with field 1 = 3 and no field 2, type becomes 3
        // and message keeps whatever it held before.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.message = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_LR_Result message) throws IOException
    {
        if(message.type != null)
             output.writeInt32(1, message.type, false);

        // An empty string is still written, since only null is skipped.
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
