/*
 * Wraps a list of PB_BuyGoldHistory records and acts as its own protostuff schema through one
 * shared instance. mergeFrom reads field numbers until 0 and decodes each field-1 entry with the
 * record's schema into the list. writeTo writes every non-null element back as a repeated field 1.
 * Java serialization goes through the same pair in length-prefixed graph form.
 */
package game.client.message.protobuf.web;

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

public final class PB_BuyGoldHistories implements Externalizable, Message<PB_BuyGoldHistories>, Schema<PB_BuyGoldHistories>
{

    public static Schema<PB_BuyGoldHistories> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyGoldHistories getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema. It holds no data, since schema
     * calls act on their message argument, but any list set on it is seen by all callers.
     */
    static final PB_BuyGoldHistories DEFAULT_INSTANCE = new PB_BuyGoldHistories();

    
    /**
     * Null until something is read or set; getBuyGoldsList returns this same reference.
     */
    private List<PB_BuyGoldHistory> buyGolds;

    public PB_BuyGoldHistories()
    {
        
    }

    
    public List<PB_BuyGoldHistory> getBuyGoldsList()
    {
        return buyGolds;
    }

    
    public void setBuyGoldsList(List<PB_BuyGoldHistory> buyGolds)
    {
        this.buyGolds = buyGolds;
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

    public Schema<PB_BuyGoldHistories> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyGoldHistories newMessage()
    {
        return new PB_BuyGoldHistories();
    }

    public Class<PB_BuyGoldHistories> typeClass()
    {
        return PB_BuyGoldHistories.class;
    }

    public String messageName()
    {
        return PB_BuyGoldHistories.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyGoldHistories.class.getName();
    }

    public boolean isInitialized(PB_BuyGoldHistories message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyGoldHistories message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is built only on the first field-1 entry. An empty input therefore
                    // leaves it null, and a second merge adds to the existing entries.
                    if(message.buyGolds == null)
                        message.buyGolds = new ArrayList<PB_BuyGoldHistory>();
                    // Each entry is decoded into a new record because null is passed as the
                    // target.
                    message.buyGolds.add(input.mergeObject(null, PB_BuyGoldHistory.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyGoldHistories message) throws IOException
    {
        if(message.buyGolds != null)
        {
             for(PB_BuyGoldHistory buyGolds : message.buyGolds)
             {
                 // Skipping nulls means a list of five with two null slots is written, and later
                 // read, as three records.
                 if(buyGolds != null)
                     output.writeObject(1, buyGolds, PB_BuyGoldHistory.getSchema(), true);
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
