/*
 * Groups coin purchase entries: a repeated list of PB_BuyCoinFromGold in field 1, one
 * PB_BuyCoinFromSMS in field 2 and one PB_SMSPlus in field 3. The class is its own protostuff
 * Schema. The shared DEFAULT_INSTANCE does the encoding for every instance, since mergeFrom and
 * writeTo act only on their message argument. Nested values are decoded and encoded through the
 * static getSchema of their own classes. Java serialization reuses the same schema through
 * GraphIOUtil.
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

public final class PB_BuyCoin implements Externalizable, Message<PB_BuyCoin>, Schema<PB_BuyCoin>
{
    public static Schema<PB_BuyCoin> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoin getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_BuyCoin DEFAULT_INSTANCE = new PB_BuyCoin();

    /**
     * Null until the first field-1 element is read or a list is set; an empty list and null both
     * encode to nothing and read back as null.
     */
    private List<PB_BuyCoinFromGold> fromGolds;
    private PB_BuyCoinFromSMS fromSMS;
    private PB_SMSPlus fromSMSPlus;

    public List<PB_BuyCoinFromGold> getFromGoldsList()
    {
        return fromGolds;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in what
     * writeTo encodes.
     */
    public void setFromGoldsList(List<PB_BuyCoinFromGold> fromGolds)
    {
        this.fromGolds = fromGolds;
    }


    public PB_BuyCoinFromSMS getFromSMS()
    {
        return fromSMS;
    }

    public void setFromSMS(PB_BuyCoinFromSMS value)
    {
        this.fromSMS = value;
    }

    public PB_SMSPlus getFromSMSPlus()
    {
        return fromSMSPlus;
    }

    public void setFromSMSPlus(PB_SMSPlus value)
    {
        this.fromSMSPlus = value;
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

    public Schema<PB_BuyCoin> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_BuyCoin newMessage()
    {
        return new PB_BuyCoin();
    }

    public Class<PB_BuyCoin> typeClass()
    {
        return PB_BuyCoin.class;
    }

    public String messageName()
    {
        return PB_BuyCoin.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoin.class.getName();
    }

    public boolean isInitialized(PB_BuyCoin message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoin message) throws IOException
    {
        // Loops until readFieldNumber returns 0, which ends the message; unknown numbers are
        // skipped via handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, and each field-1 occurrence appends one element
                    // after any already present, so three field-1 entries merged into an empty
                    // instance give a list of size 3.
                    if(message.fromGolds == null)
                        message.fromGolds = new ArrayList<PB_BuyCoinFromGold>();

                    // Passing null makes mergeObject build a new PB_BuyCoinFromGold rather than
                    // merge into an existing one, keeping list elements separate.
                    message.fromGolds.add(input.mergeObject(null, PB_BuyCoinFromGold.getSchema()));                    
                    break;
                case 2:
                    // Unlike the list, the single nested values merge into any existing object, so
                    // two field-2 occurrences combine their fields instead of the second replacing
                    // the first.
                    message.fromSMS = input.mergeObject(message.fromSMS, PB_BuyCoinFromSMS.getSchema());
                    break;
                case 3:
                    message.fromSMSPlus = input.mergeObject(message.fromSMSPlus, PB_SMSPlus.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoin message) throws IOException
    {
        if(message.fromGolds != null)
        {
            // Null elements are skipped, so a list [a, null, b] is written as two field-1 entries
            // and reads back with size 2; the true flag marks each write as part of a repeated
            // field.
            for(PB_BuyCoinFromGold fromGold : message.fromGolds)
            {
                if(fromGold != null)
                    output.writeObject(1, fromGold, PB_BuyCoinFromGold.getSchema(), true);
            }
        }
        
        if(message.fromSMS != null)
             output.writeObject(2, message.fromSMS, PB_BuyCoinFromSMS.getSchema(), false);
        if(message.fromSMSPlus != null)
            output.writeObject(3, message.fromSMSPlus, PB_SMSPlus.getSchema(), false);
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
