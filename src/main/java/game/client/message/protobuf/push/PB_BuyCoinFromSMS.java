/*
 * Carries one command string in field 1 and a repeated list of PB_BuyCoinFromSMSValue entries in
 * field 2, and is its own protostuff Schema. It sits as field 2 inside PB_BuyCoin, where incoming
 * data merges into an existing instance. Its own list elements are decoded through
 * PB_BuyCoinFromSMSValue's schema. The shared DEFAULT_INSTANCE handles encoding for all instances
 * because mergeFrom and writeTo use only the message argument.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_BuyCoinFromSMS implements Externalizable, Message<PB_BuyCoinFromSMS>, Schema<PB_BuyCoinFromSMS>
{
    public static Schema<PB_BuyCoinFromSMS> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromSMS getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_BuyCoinFromSMS DEFAULT_INSTANCE = new PB_BuyCoinFromSMS();

    private String command;
    /**
     * Null until the first element is read or a list is set; empty and null lists both encode to
     * nothing and read back as null.
     */
    private List<PB_BuyCoinFromSMSValue> values;

    public PB_BuyCoinFromSMS()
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

    // values

    public List<PB_BuyCoinFromSMSValue> getValuesList()
    {
        return values;
    }

    /**
     * Keeps the caller's list reference, so any later edits to that list change what gets encoded.
     */
    public void setValuesList(List<PB_BuyCoinFromSMSValue> values)
    {
        this.values = values;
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

    public Schema<PB_BuyCoinFromSMS> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_BuyCoinFromSMS newMessage()
    {
        return new PB_BuyCoinFromSMS();
    }

    public Class<PB_BuyCoinFromSMS> typeClass()
    {
        return PB_BuyCoinFromSMS.class;
    }

    public String messageName()
    {
        return PB_BuyCoinFromSMS.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoinFromSMS.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromSMS message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinFromSMS message) throws IOException
    {
        // Reads tags until 0 marks the end; a repeated command tag keeps the last value, and
        // unknown numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.command = input.readString();
                    break;
                case 2:
                    // Created lazily. Because merging appends, merging a stream with two values
                    // into an instance that already holds one leaves three elements, not two.
                    if(message.values == null)
                        message.values = new ArrayList<PB_BuyCoinFromSMSValue>();

                    // Null asks mergeObject for a new element from the nested schema, so each list
                    // entry is its own object.
                    message.values.add(input.mergeObject(null, PB_BuyCoinFromSMSValue.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoinFromSMS message) throws IOException
    {
        if(message.command != null)
            output.writeString(1, message.command, false);

        if(message.values != null)
        {
            // Null entries are skipped, so the number of field-2 entries on the wire can be
            // smaller than the list size; the true flag tells the output these writes belong to a
            // repeated field.
            for(PB_BuyCoinFromSMSValue value : message.values)
            {
                if(value != null)
                    output.writeObject(2, value, PB_BuyCoinFromSMSValue.getSchema(), true);
            }
        }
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
