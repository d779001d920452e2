/*
 * Holds a list of PB_BuyCoinHistory records and serves as its own protostuff schema, so one shared
 * instance both describes the wire format and is returned by getSchema. Reading loops over field
 * numbers until 0, appending each field-1 entry decoded with the record's schema. Writing emits
 * each non-null element as a repeated field 1. readExternal and writeExternal send Java
 * serialization through these same schema methods, using the length-prefixed graph format.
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

public final class PB_BuyCoinHistories implements Externalizable, Message<PB_BuyCoinHistories>, Schema<PB_BuyCoinHistories>
{

    public static Schema<PB_BuyCoinHistories> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinHistories getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema. The schema methods read only
     * their message argument, so this instance carries no data, but setting its list would be
     * visible to every caller of getDefaultInstance.
     */
    static final PB_BuyCoinHistories DEFAULT_INSTANCE = new PB_BuyCoinHistories();

    
    /**
     * Stays null until a record is read or a list is set; the getter hands back this reference,
     * not a copy.
     */
    private List<PB_BuyCoinHistory> buyCoins;

    public PB_BuyCoinHistories()
    {
        
    }

    
    public List<PB_BuyCoinHistory> getBuyCoinsList()
    {
        return buyCoins;
    }

    
    public void setBuyCoinsList(List<PB_BuyCoinHistory> buyCoins)
    {
        this.buyCoins = buyCoins;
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

    public Schema<PB_BuyCoinHistories> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoinHistories newMessage()
    {
        return new PB_BuyCoinHistories();
    }

    public Class<PB_BuyCoinHistories> typeClass()
    {
        return PB_BuyCoinHistories.class;
    }

    public String messageName()
    {
        return PB_BuyCoinHistories.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoinHistories.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinHistories message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinHistories message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Created lazily, so input without field 1 leaves the list null, and merging
                    // into a message that already has a list appends after its entries instead of
                    // replacing them.
                    if(message.buyCoins == null)
                        message.buyCoins = new ArrayList<PB_BuyCoinHistory>();
                    // Passing null makes mergeObject build a fresh record for each occurrence, so
                    // three field-1 entries give a list of size three.
                    message.buyCoins.add(input.mergeObject(null, PB_BuyCoinHistory.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoinHistories message) throws IOException
    {
        if(message.buyCoins != null)
        {
             for(PB_BuyCoinHistory buyCoins : message.buyCoins)
             {
                 // Null elements are dropped, so a list [a, null, b] is written as two entries and
                 // reads back with size two.
                 if(buyCoins != null)
                     output.writeObject(1, buyCoins, PB_BuyCoinHistory.getSchema(), true);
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
