/*
 * Carries the list of Apple purchase items as repeated field 1, and serves as its own protostuff
 * schema through the shared DEFAULT_INSTANCE. mergeFrom appends one new item for each occurrence
 * of field 1. writeTo emits every non-null item using the item type's schema. The top-level config
 * reads and writes this message as its field 4.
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

public final class PB_Push_TopupConfigIAPApple implements Externalizable, Message<PB_Push_TopupConfigIAPApple>, Schema<PB_Push_TopupConfigIAPApple>
{

    public static Schema<PB_Push_TopupConfigIAPApple> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigIAPApple getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigIAPApple DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPApple();

    /**
     * This public no-argument constructor is what Externalizable uses to create the object before
     * readExternal fills it.
     */
    public PB_Push_TopupConfigIAPApple()
    {

    }

    /**
     * Null until it is set or until an item is read. setItemsList stores the given list itself, so
     * later merges add items to that caller's list.
     */
    private List<PB_Push_TopupConfigIAPAppleItem> items;

    // getters and setters


    public List<PB_Push_TopupConfigIAPAppleItem> getItemsList()
    {
        return items;
    }

    public void setItemsList(List<PB_Push_TopupConfigIAPAppleItem> items)
    {
        this.items = items;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_TopupConfigIAPApple> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_TopupConfigIAPApple newMessage()
    {
        return new PB_Push_TopupConfigIAPApple();
    }

    public Class<PB_Push_TopupConfigIAPApple> typeClass()
    {
        return PB_Push_TopupConfigIAPApple.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigIAPApple.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigIAPApple.class.getName();
    }

    /**
     * No field is required, so every message is reported as complete, even one with no items.
     */
    public boolean isInitialized(PB_Push_TopupConfigIAPApple message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigIAPApple message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0, which marks the end of the message.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // The list is made only when the first item arrives, so input with no field 1
                    // leaves items null rather than an empty list.
                    if (message.items == null)
                        message.items = new ArrayList<>();
                    // Items are appended, never replaced. Merging 4 incoming items into a message
                    // that already holds 1 gives 5. Each item is built new from null.
                    message.items.add(input.mergeObject(null, PB_Push_TopupConfigIAPAppleItem.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Push_TopupConfigIAPApple message) throws IOException
    {
        // Both a null list and an empty list write nothing, and both read back as null. Null items
        // inside the list are skipped, and true marks the field as repeated.
        if (message.items != null)
        {
            for (PB_Push_TopupConfigIAPAppleItem items : message.items)
            {
                if (items != null)
                    output.writeObject(1, items, PB_Push_TopupConfigIAPAppleItem.getSchema(), true);
            }
        }

    }

    /**
     * No names are mapped: any number returns null and any name returns 0.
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
