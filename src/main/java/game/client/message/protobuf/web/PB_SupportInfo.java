/*
 * Holds two support contact strings, phone and fbSupport, and serves as its own protostuff Schema.
 * writeTo puts each non-null string under number 1 or 2, and mergeFrom reads them back until the
 * input returns 0; a missing string stays null. equals and hashCode compare both strings, so two
 * instances with the same values match.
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
import java.util.Objects;

/**
 * 客服支持信息
 */
public final class PB_SupportInfo
        implements
            Externalizable,
            Message<PB_SupportInfo>,
            Schema<PB_SupportInfo>
{

    public static Schema<PB_SupportInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_SupportInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned as both schema and default; the schema methods keep no state of
     * their own.
     */
    static final PB_SupportInfo DEFAULT_INSTANCE = new PB_SupportInfo();

    private String phone;
    private String fbSupport;

    public PB_SupportInfo()
    {
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getFbSupport()
    {
        return fbSupport;
    }

    public void setFbSupport(String fbSupport)
    {
        this.fbSupport = fbSupport;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed graph-format message into this object through its own schema,
        // keeping any field the stream lacks.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_SupportInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_SupportInfo newMessage()
    {
        return new PB_SupportInfo();
    }

    public Class<PB_SupportInfo> typeClass()
    {
        return PB_SupportInfo.class;
    }

    public String messageName()
    {
        return PB_SupportInfo.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_SupportInfo.class.getName();
    }

    public boolean isInitialized(PB_SupportInfo message)
    {
        return true;
    }

    /**
     * A later field with the same number overwrites an earlier one, so a phone sent twice keeps
     * the second value.
     */
    public void mergeFrom(Input input, PB_SupportInfo message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.phone = input.readString();
                    break;
                case 2:
                    message.fbSupport = input.readString();
                    break;
                // Numbers other than 1 and 2 go to handleUnknownField so the loop can move on.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_SupportInfo message) throws IOException
    {
        // Null strings are left off the wire; an empty string is written and reads back as empty,
        // so the two stay distinct.
        if (message.phone != null)
            output.writeString(1, message.phone, false);

        if (message.fbSupport != null)
            output.writeString(2, message.fbSupport, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PB_SupportInfo that = (PB_SupportInfo) o;
        // Objects.equals treats two nulls as equal, so two fresh instances compare equal and hash
        // alike.
        return Objects.equals(phone, that.phone) && Objects.equals(fbSupport, that.fbSupport);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(phone, fbSupport);
    }
}
