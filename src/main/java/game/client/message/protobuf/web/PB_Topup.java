/*
 * Holds one top-up record of a type, a date, an amount and a balance, and acts as its own
 * protostuff Schema. date and balance are 64-bit fields written with writeInt64, while type and
 * amount are 32-bit fields written with writeInt32, under numbers 1 to 4 and only when not null.
 * PB_TopupHistory uses getSchema to write and read these records as list entries.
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

/**
 * 用戶充值記錄
 */
public final class PB_Topup implements Externalizable, Message<PB_Topup>, Schema<PB_Topup>
{

    public static Schema<PB_Topup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Topup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Topup DEFAULT_INSTANCE = new PB_Topup();

    /**
     * Boxed types let null mean unset: a null field is not written and reads back as null, while 0
     * is written and reads back as 0.
     */
    private Integer type;
    private Long date;
    private Integer amount;
    private Long balance;

    public PB_Topup()
    {
    }

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public Long getDate()
    {
        return date;
    }

    public void setDate(Long date)
    {
        this.date = date;
    }

    public Integer getAmount()
    {
        return amount;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public Long getBalance()
    {
        return balance;
    }

    public void setBalance(Long balance)
    {
        this.balance = balance;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed graph-format message into this object, using this class as the
        // schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Topup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Topup newMessage()
    {
        return new PB_Topup();
    }

    public Class<PB_Topup> typeClass()
    {
        return PB_Topup.class;
    }

    public String messageName()
    {
        return PB_Topup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Topup.class.getName();
    }

    /**
     * No field is required, so a record with every field null is still valid to write.
     */
    public boolean isInitialized(PB_Topup message)
    {
        return true;
    }

    /**
     * Reads fields by number until 0 ends the message; int32 and int64 here are plain varints, so
     * a negative amount such as -1 takes ten bytes rather than one.
     */
    public void mergeFrom(Input input, PB_Topup message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.date = input.readInt64();
                    break;
                case 3:
                    message.amount = input.readInt32();
                    break;
                case 4:
                    message.balance = input.readInt64();
                    break;
                // Unknown numbers go to handleUnknownField, so the loop continues with the next
                // field.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * The false flag marks each field as single, not repeated.
     */
    public void writeTo(Output output, PB_Topup message) throws IOException
    {
        if (message.type != null)
            output.writeInt32(1, message.type, false);

        if (message.date != null)
            output.writeInt64(2, message.date, false);

        if (message.amount != null)
            output.writeInt32(3, message.amount, false);

        if (message.balance != null)
            output.writeInt64(4, message.balance, false);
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
