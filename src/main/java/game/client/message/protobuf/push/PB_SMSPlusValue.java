/*
 * Holds a single entry made of a command string and two integers (fields 1, 2 and 3), which is
 * nested inside PB_SMSPlusTelco. Acting as its own protostuff schema, it emits each non-null field
 * under its number in writeTo. mergeFrom reads numbered fields back until the end marker, and the
 * last value wins when a number repeats. DEFAULT_INSTANCE is the shared schema object, and Java
 * serialization passes through the same methods in length-delimited form.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_SMSPlusValue implements Externalizable, Message<PB_SMSPlusValue>, Schema<PB_SMSPlusValue>
{

    public static Schema<PB_SMSPlusValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlusValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_SMSPlusValue DEFAULT_INSTANCE = new PB_SMSPlusValue();
	
    
    /**
     * All three fields are nullable, so a missing field can be told apart from an empty string or
     * a zero, and it stays out of the output.
     */
    private String command;
    private Integer smsValue;
    private Integer gameValue;
    

    public PB_SMSPlusValue() 
    {
        
    }

    // getters and setters

    // command

    public String getCommand()
    {
        return command;
    }

    public void setCommand(String command)
    {
        this.command = command;
    }
    
    // smsValue

    public Integer getSmsValue()
    {
        return smsValue;
    }

    public void setSmsValue(Integer smsValue)
    {
        this.smsValue = smsValue;
    }
    
    // gameValue

    public Integer getGameValue()
    {
        return gameValue;
    }

    public void setGameValue(Integer gameValue)
    {
        this.gameValue = gameValue;
    }

    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Fills this object from a length-prefixed payload, leaving fields the payload lacks as
        // they were.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_SMSPlusValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_SMSPlusValue newMessage()
    {
        return new PB_SMSPlusValue();
    }

    public Class<PB_SMSPlusValue> typeClass()
    {
        return PB_SMSPlusValue.class;
    }

    public String messageName() 
    {
        return PB_SMSPlusValue.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_SMSPlusValue.class.getName();
    }

    public boolean isInitialized(PB_SMSPlusValue message) 
    {
        // None of the three fields is required, so an empty entry still passes.
        return true;
    }

    public void mergeFrom(Input input, PB_SMSPlusValue message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readString decodes the UTF-8 bytes of field 1; a later field 1 in the same
                    // stream overrides this value.
                    message.command = input.readString();
                    break;
                case 2:
                    message.smsValue = input.readInt32();
                    break;
                case 3:
                    message.gameValue = input.readInt32();
                    break;
                default:
                    // Unknown numbers are skipped by the input, so extra fields do not stop the
                    // read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_SMSPlusValue message) throws IOException
    {
        // Fields go out in number order, and each one is left out when null; a value with only
        // command set writes just field 1.
        if(message.command != null)
             output.writeString(1, message.command, false);

        if(message.smsValue != null)
             output.writeInt32(2, message.smsValue, false);

        if(message.gameValue != null)
             output.writeInt32(3, message.gameValue, false);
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
