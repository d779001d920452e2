/*
 * Describes one short code string (field 1) together with a repeated field 2, which holds one
 * nested PB_SMSPlusTelco message per entry. writeTo emits the string if it is set, then each
 * non-null nested entry. mergeFrom reads them back, overwriting the string and appending entries
 * until the end marker. The class serves as its own protostuff schema, with DEFAULT_INSTANCE
 * handed out as that schema, and Java serialization uses the same pair in delimited form.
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

public final class PB_SMSPlus implements Externalizable, Message<PB_SMSPlus>, Schema<PB_SMSPlus>
{

    public static Schema<PB_SMSPlus> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSPlus getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_SMSPlus DEFAULT_INSTANCE = new PB_SMSPlus();
	
    
    private String shortcode;
    /**
     * Null until set or until the first entry is read; the elements are nested messages written
     * with their own schema.
     */
    private List<PB_SMSPlusTelco> telcos;
    

    public PB_SMSPlus() 
    {
        
    }

    // getters and setters

    // shortcode

    public String getShortcode()
    {
        return shortcode;
    }

    public void setShortcode(String shortcode)
    {
        this.shortcode = shortcode;
    }
    
    // telcos

    public List<PB_SMSPlusTelco> getTelcosList()
    {
        return telcos;
    }

    public void setTelcosList(List<PB_SMSPlusTelco> telcos)
    {
        this.telcos = telcos;
    }

    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed payload into this object and keeps any fields the payload does
        // not carry.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_SMSPlus> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_SMSPlus newMessage()
    {
        return new PB_SMSPlus();
    }

    public Class<PB_SMSPlus> typeClass()
    {
        return PB_SMSPlus.class;
    }

    public String messageName() 
    {
        return PB_SMSPlus.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_SMSPlus.class.getName();
    }

    public boolean isInitialized(PB_SMSPlus message) 
    {
        return true;
    }

    public void mergeFrom(Input input, PB_SMSPlus message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated field 1 replaces the earlier string, while field 2 never clears
                    // the list, so its entries accumulate.
                    message.shortcode = input.readString();
                    break;
                case 2:
                    if(message.telcos == null)
                        message.telcos = new ArrayList<PB_SMSPlusTelco>();
                    // Each field-2 entry becomes a new PB_SMSPlusTelco built by the nested schema,
                    // inner lists included.
                    message.telcos.add(input.mergeObject(null, PB_SMSPlusTelco.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_SMSPlus message) throws IOException
    {
        // The string goes out first, but mergeFrom accepts the fields in any order because it
        // dispatches on the field number.
        if(message.shortcode != null)
             output.writeString(1, message.shortcode, false);
        if(message.telcos != null)
        {
            for(PB_SMSPlusTelco telcos : message.telcos)
            {
                // Null entries are dropped on write, so the list read back can be shorter than the
                // one sent.
                if(telcos != null)
                    output.writeObject(2, telcos, PB_SMSPlusTelco.getSchema(), true);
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
