/*
 * Describes a viewer by an optional name and a 64-bit balance, and is also its own protostuff
 * schema. writeTo writes name as string field 1 and balance as int64 field 2. mergeFrom reads them
 * back until readFieldNumber returns 0, and readExternal and writeExternal send Java serialization
 * through the same pair. equals and hashCode both use exactly these two fields, so viewers with
 * the same name and balance are equal and can stand in for each other in hash-based collections.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class PB_OE_Viewer implements Externalizable, Message<PB_OE_Viewer>, Schema<PB_OE_Viewer>
{

    public static Schema<PB_OE_Viewer> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_OE_Viewer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared as schema and default instance; its fields should stay unset.
     */
    static final PB_OE_Viewer DEFAULT_INSTANCE = new PB_OE_Viewer();

    private String name;
    /**
     * A Long rather than an Integer, so balances beyond the int range survive the round trip as
     * int64.
     */
    private Long balance;

    public PB_OE_Viewer()
    {
        
    }

    // getters and setters

    // name
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Long getBalance()
    {
        return balance;
    }

    public void setBalance(Long balance)
    {
        this.balance = balance;
    }

    // for hash

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;

        if(o == null || this.getClass() != o.getClass())
            return false;

        PB_OE_Viewer tmp = (PB_OE_Viewer)o;

        // True only when name and balance both match. Two nulls count as equal, so two freshly
        // built viewers are equal.
        return !( !Objects.equals(name,tmp.name) ||   
            !Objects.equals(balance,tmp.balance) );
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal viewers hash alike. Changing either field
        // changes the hash.
        return Objects.hash(name,balance);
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

    public Schema<PB_OE_Viewer> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_OE_Viewer newMessage()
    {
        return new PB_OE_Viewer();
    }

    public Class<PB_OE_Viewer> typeClass()
    {
        return PB_OE_Viewer.class;
    }

    public String messageName()
    {
        return PB_OE_Viewer.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_OE_Viewer.class.getName();
    }

    public boolean isInitialized(PB_OE_Viewer message)
    {
        // Neither field is required, so every viewer is accepted.
        return true;
    }

    public void mergeFrom(Input input, PB_OE_Viewer message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readString decodes UTF-8, which matches writeString in writeTo. If field 1
                    // repeats, the last name wins.
                    message.name = input.readString();
                    break;
                case 2:
                    message.balance = input.readInt64();
                    break;    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_OE_Viewer message) throws IOException
    {
        // A null name is not written at all and reads back as null. An empty string is written and
        // reads back as an empty string.
        if(message.name != null)
            output.writeString(1, message.name, false);

        if(message.balance != null)
            output.writeInt64(2, message.balance, false);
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
