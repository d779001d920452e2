/*
 * Carries two string values, the old and the new pass, and is its own protostuff schema. writeTo
 * puts each non-null string under tag 1 or 2. mergeFrom reads tags into the given message until it
 * reaches end-of-message, then returns. Java serialization wraps the same field encoding in a
 * length-delimited frame through GraphIOUtil.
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

public final class M_ChangePass
    implements Externalizable, Message<M_ChangePass>, Schema<M_ChangePass>
{

    public static Schema<M_ChangePass> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_ChangePass getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This single instance is returned as the schema by getSchema and cachedSchema. It never holds
     * the data being encoded; that comes in as the message argument.
     */
    static final M_ChangePass DEFAULT_INSTANCE = new M_ChangePass();

    /**
     * Either string may be null. A null string is simply not written, and after a read it stays
     * null if its tag was missing.
     */
    private String oldPass;
    private String newPass;

    public M_ChangePass()
    {
        
    }

    // getters and setters

    // oldPass

    public String getOldPass()
    {
        return oldPass;
    }


    public void setOldPass(String oldPass)
    {
        this.oldPass = oldPass;
    }

    // newPass

    public String getNewPass()
    {
        return newPass;
    }


    public void setNewPass(String newPass)
    {
        this.newPass = newPass;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_ChangePass that = (M_ChangePass) o;
        // Compares the two strings null-safely. This matches hashCode, which hashes the same pair
        // in the same order.
        return Objects.equals(oldPass, that.oldPass)
            && Objects.equals(newPass, that.newPass);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(oldPass,newPass);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Passes this object as both the message and the schema, so the decoded fields land on
        // this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_ChangePass> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_ChangePass newMessage()
    {
        return new M_ChangePass();
    }

    public Class<M_ChangePass> typeClass()
    {
        return M_ChangePass.class;
    }

    public String messageName()
    {
        return M_ChangePass.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_ChangePass.class.getName();
    }

    public boolean isInitialized(M_ChangePass message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_ChangePass message) throws IOException
    {
        // Tag 0 marks end-of-message and returns. Tags 1 and 2 overwrite their field, so a
        // repeated tag keeps the last value read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.oldPass = input.readString();
                    break;
                case 2:
                    message.newPass = input.readString();
                    break;
                default:
                    // Any other tag is handed to the input instead of failing the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_ChangePass message) throws IOException
    {
        // Writing oldPass only when it is set means an empty message encodes to no fields at all.
        if(message.oldPass != null)
            output.writeString(1, message.oldPass, false);

        if(message.newPass != null)
            output.writeString(2, message.newPass, false);
    }

    public String getFieldName(int number)
    {
        // Field names are not mapped, so lookups by name return 0 and lookups by number return
        // null.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
