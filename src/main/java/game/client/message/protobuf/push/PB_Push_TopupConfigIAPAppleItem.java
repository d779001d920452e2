/*
 * Holds one Apple purchase item: a string item and two 32-bit integers, an item cost and a gold
 * amount, under field numbers 1 to 3. It acts as its own protostuff schema through the shared
 * DEFAULT_INSTANCE. mergeFrom assigns each field as its number is read, and writeTo writes only
 * the non-null ones in field order. PB_Push_TopupConfigIAPApple reads and writes these items as
 * its repeated elements.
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

public final class PB_Push_TopupConfigIAPAppleItem implements Externalizable, Message<PB_Push_TopupConfigIAPAppleItem>, Schema<PB_Push_TopupConfigIAPAppleItem>
{

    public static Schema<PB_Push_TopupConfigIAPAppleItem> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigIAPAppleItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigIAPAppleItem DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPAppleItem();

    /**
     * Externalizable and newMessage need this public no-argument constructor to create an empty
     * item.
     */
    public PB_Push_TopupConfigIAPAppleItem()
    {

    }

    /**
     * Each field is null when absent. Any non-null value is written, including a zero amount or an
     * empty string.
     */
    private String item;
    private Integer itemCost;
    private Integer goldAmount;

    // getters and setters

    // item

    public String getItem()
    {
        return item;
    }

    public void setItem(String item)
    {
        this.item = item;
    }

    // itemCost

    public Integer getItemCost()
    {
        return itemCost;
    }

    public void setItemCost(Integer itemCost)
    {
        this.itemCost = itemCost;
    }

    // goldAmount

    public Integer getGoldAmount()
    {
        return goldAmount;
    }

    public void setGoldAmount(Integer goldAmount)
    {
        this.goldAmount = goldAmount;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message from the stream into this item. Fields that are
        // missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_TopupConfigIAPAppleItem> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_TopupConfigIAPAppleItem newMessage()
    {
        return new PB_Push_TopupConfigIAPAppleItem();
    }

    public Class<PB_Push_TopupConfigIAPAppleItem> typeClass()
    {
        return PB_Push_TopupConfigIAPAppleItem.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigIAPAppleItem.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPAppleItem.class.getName();
    }

    /**
     * None of the three fields is required, so any item counts as complete.
     */
    public boolean isInitialized(PB_Push_TopupConfigIAPAppleItem message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigIAPAppleItem message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the item, which ends this loop.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // A later occurrence of the same number replaces the earlier value. If field 1
                    // arrives twice, the second string is kept.
                    message.item = input.readString();
                    break;

                case 2:
                    // The int read here is boxed into the field. If field 2 arrives as 5 and then
                    // as 9, itemCost ends up as 9.
                    message.itemCost = input.readInt32();
                    break;

                case 3:
                    message.goldAmount = input.readInt32();
                    break;

                default:
                    // Numbers other than 1, 2 and 3 are skipped by the input, and their values are
                    // dropped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Push_TopupConfigIAPAppleItem message) throws IOException
    {
        // Fields are written in order 1, 2, 3, and each one only when it is non-null. The false
        // flag marks each as a single field, not repeated.
        if (message.item != null)
            output.writeString(1, message.item, false);


        // The amount is unboxed only after the null check, so an absent cost writes nothing.
        if (message.itemCost != null)
            output.writeInt32(2, message.itemCost, false);


        if (message.goldAmount != null)
            output.writeInt32(3, message.goldAmount, false);

    }

    /**
     * No field names are mapped: every number returns null, and every name returns 0.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
