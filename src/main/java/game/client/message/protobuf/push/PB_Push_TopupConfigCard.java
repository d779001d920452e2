/*
 * Carries a list of card top-up entries as repeated field 1, and serves as its own protostuff
 * schema through the shared DEFAULT_INSTANCE. writeTo emits each non-null entry using the entry
 * type's schema. mergeFrom appends each entry it reads, so merging twice into one message makes
 * the list grow rather than being replaced.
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

public final class PB_Push_TopupConfigCard implements Externalizable, Message<PB_Push_TopupConfigCard>, Schema<PB_Push_TopupConfigCard>
{

    public static Schema<PB_Push_TopupConfigCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigCard DEFAULT_INSTANCE = new PB_Push_TopupConfigCard();

    /**
     * Externalizable requires this public no-argument constructor to create the instance before
     * readExternal fills it.
     */
    public PB_Push_TopupConfigCard()
    {

    }

    /**
     * Null until it is set or until the first entry is read. The list passed to setValuesList is
     * stored as given, so later reads append to that same list object.
     */
    private List<PB_Push_TopupConfigCardValue> values;

    // getters and setters


    public List<PB_Push_TopupConfigCardValue> getValuesList()
    {
        return values;
    }

    public void setValuesList(List<PB_Push_TopupConfigCardValue> values)
    {
        this.values = values;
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

    public Schema<PB_Push_TopupConfigCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_TopupConfigCard newMessage()
    {
        return new PB_Push_TopupConfigCard();
    }

    public Class<PB_Push_TopupConfigCard> typeClass()
    {
        return PB_Push_TopupConfigCard.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigCard.class.getName();
    }

    /**
     * No field is required, so any message counts as complete, including one with no list.
     */
    public boolean isInitialized(PB_Push_TopupConfigCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigCard message) throws IOException
    {
        // The loop runs until readFieldNumber returns 0 at the end of the message.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on the first entry only, so a message with no field 1
                    // keeps values null rather than empty.
                    if (message.values == null)
                        message.values = new ArrayList<>();
                    // Each entry starts from null, so a fresh object is built for every
                    // occurrence. For example, a list already holding 2 entries, merged with 3
                    // incoming ones, ends with 5.
                    message.values.add(input.mergeObject(null, PB_Push_TopupConfigCardValue.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Push_TopupConfigCard message) throws IOException
    {
        // An empty list writes nothing, so after a round trip it reads back as null. Null elements
        // are skipped, so a list of a, null, b reads back as a, b. The true flag marks field 1 as
        // repeated.
        if (message.values != null)
        {
            for (PB_Push_TopupConfigCardValue values : message.values)
            {
                if (values != null)
                    output.writeObject(1, values, PB_Push_TopupConfigCardValue.getSchema(), true);
            }
        }

    }

    /**
     * Any number gives null and any name gives 0, so fields are identified only by number in
     * mergeFrom and writeTo.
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
