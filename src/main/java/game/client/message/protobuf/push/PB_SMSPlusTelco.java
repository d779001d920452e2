/*
 * Pairs a repeated list of plain integers (field 1) with a repeated list of nested PB_SMSPlusValue
 * messages (field 2). writeTo emits every non-null integer as its own field-1 entry and every
 * non-null value as a nested field-2 message. mergeFrom reverses this, creating each list on its
 * first entry and appending in stream order until field number 0 ends the message. The class
 * doubles as its protostuff schema through DEFAULT_INSTANCE, and Java serialization reuses the
 * schema methods with a length prefix.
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

public final class PB_SMSPlusTelco implements Externalizable, Message<PB_SMSPlusTelco>, Schema<PB_SMSPlusTelco>
{

    public static Schema<PB_SMSPlusTelco> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlusTelco getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_SMSPlusTelco DEFAULT_INSTANCE = new PB_SMSPlusTelco();
	
    
    /**
     * Both lists stay null until they are set or their first entry is read, and the getters return
     * them as stored.
     */
    private List<Integer> telcos;
    private List<PB_SMSPlusValue> values;
    

    public PB_SMSPlusTelco() 
    {
        
    }

    // getters and setters

    // telcos

    public List<Integer> getTelcosList()
    {
        return telcos;
    }

    public void setTelcosList(List<Integer> telcos)
    {
        this.telcos = telcos;
    }
    
    // values

    public List<PB_SMSPlusValue> getValuesList()
    {
        return values;
    }

    public void setValuesList(List<PB_SMSPlusValue> values)
    {
        this.values = values;
    }

    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging keeps the existing list contents and appends whatever the payload holds.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_SMSPlusTelco> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_SMSPlusTelco newMessage()
    {
        return new PB_SMSPlusTelco();
    }

    public Class<PB_SMSPlusTelco> typeClass()
    {
        return PB_SMSPlusTelco.class;
    }

    public String messageName() 
    {
        return PB_SMSPlusTelco.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_SMSPlusTelco.class.getName();
    }

    public boolean isInitialized(PB_SMSPlusTelco message) 
    {
        return true;
    }

    public void mergeFrom(Input input, PB_SMSPlusTelco message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each field-1 entry carries one integer; two entries 5 and 7 produce the list
                    // [5, 7].
                    if(message.telcos == null)
                        message.telcos = new ArrayList<Integer>();
                    message.telcos.add(input.readInt32());

                    break;
                case 2:
                    // Values are built fresh by the nested schema and appended, independent of the
                    // integer list above.
                    if(message.values == null)
                        message.values = new ArrayList<PB_SMSPlusValue>();
                    message.values.add(input.mergeObject(null, PB_SMSPlusValue.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_SMSPlusTelco message) throws IOException
    {
        // Integers are written one per entry rather than packed, which matches mergeFrom reading
        // one readInt32 per field-1 occurrence.
        if(message.telcos != null)
        {
            for(Integer telcos : message.telcos)
            {
                // Skipping nulls avoids an unboxing failure; [5, null, 7] goes out as two entries
                // and reads back as [5, 7].
                if(telcos != null)
                    output.writeInt32(1, telcos, true);
            }
        }
        if(message.values != null)
        {
            for(PB_SMSPlusValue values : message.values)
            {
                // Each value is written as a nested message through its own schema, after all the
                // integers.
                if(values != null)
                    output.writeObject(2, values, PB_SMSPlusValue.getSchema(), true);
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
