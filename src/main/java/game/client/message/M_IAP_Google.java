/*
 * Carries two strings, a receipt and a sign, and is its own protostuff schema. writeTo writes
 * whichever of the two is non-null, as tag 1 or 2. mergeFrom copies tags into the given message
 * until the input reports 0. Java serialization delegates to the same pair of methods through
 * GraphIOUtil inside a length-delimited frame.
 */
package game.client.message;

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

public final class M_IAP_Google
    implements Externalizable, Message<M_IAP_Google>, Schema<M_IAP_Google>
{

    public static Schema<M_IAP_Google> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_IAP_Google getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned both as the default message and as the schema. Schema calls work only on the
     * message argument.
     */
    static final M_IAP_Google DEFAULT_INSTANCE = new M_IAP_Google();

    /**
     * Both strings may be null, and a null one is left out of the encoding.
     */
    private String receipt;
    private String sign;

    public M_IAP_Google()
    {
        
    }

    // getters and setters

    // receipt

    public String getReceipt()
    {
        return receipt;
    }


    public void setReceipt(String receipt)
    {
        this.receipt = receipt;
    }

    // sign

    public String getSign()
    {
        return sign;
    }


    public void setSign(String sign)
    {
        this.sign = sign;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_IAP_Google that = (M_IAP_Google) o;
        // Field-by-field null-safe comparison. hashCode combines receipt and sign in the same
        // order to match it.
        return Objects.equals(receipt, that.receipt)
            && Objects.equals(sign, that.sign);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(receipt,sign);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // This object is both the target message and the schema, so the parse fills its own
        // fields.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_IAP_Google> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_IAP_Google newMessage()
    {
        return new M_IAP_Google();
    }

    public Class<M_IAP_Google> typeClass()
    {
        return M_IAP_Google.class;
    }

    public String messageName()
    {
        return M_IAP_Google.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_IAP_Google.class.getName();
    }

    public boolean isInitialized(M_IAP_Google message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_IAP_Google message) throws IOException
    {
        // The loop has no exit except tag 0. Repeated tags overwrite, so the last value stays in
        // the field.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.receipt = input.readString();
                    break;
                case 2:
                    message.sign = input.readString();
                    break;
                default:
                    // Other tags go to the input's unknown-field handling instead of breaking the
                    // parse.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_IAP_Google message) throws IOException
    {
        // receipt goes first as tag 1. With both fields null, the output gets no fields.
        if(message.receipt != null)
            output.writeString(1, message.receipt, false);

        if(message.sign != null)
            output.writeString(2, message.sign, false);
    }

    public String getFieldName(int number)
    {
        // Names are not mapped: any number returns null and any name returns 0.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
