/*
 * Carries the free-coin reward settings and the user's free-coin progress as two nested protostuff
 * messages: field 1 holds a PB_FreeCoin_Config and field 2 a PB_FreeCoin_UserDetails. The class
 * acts as its own Schema, so the shared DEFAULT_INSTANCE is what getSchema and cachedSchema hand
 * out. Its mergeFrom and writeTo pass each nested value to that type's own getSchema. Java
 * serialization through readExternal and writeExternal reuses the same schema inside GraphIOUtil's
 * length-delimited encoding. Either nested value may be null, and a null value is simply left off
 * the wire.
 */
package game.client.message.protobuf.freecoin;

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
 * Free coin info
 */
public final class PB_FreeCoinInfo
        implements Externalizable, Message<PB_FreeCoinInfo>, Schema<PB_FreeCoinInfo>
{

    public static Schema<PB_FreeCoinInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoinInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one object serves both as the schema and as the default message value. Because it still
     * has public setters, setting a field on it changes what every caller of getSchema or
     * getDefaultInstance sees.
     */
    static final PB_FreeCoinInfo DEFAULT_INSTANCE = new PB_FreeCoinInfo();

    
    /**
     * Null means the field was never set or never received, and writeTo then omits it.
     */
    private PB_FreeCoin_Config freeCoinConfig;
    private PB_FreeCoin_UserDetails freeCoinUserDetails;

    public PB_FreeCoinInfo()
    {
        
    }

    // getters and setters

    // freeCoinConfig

    public PB_FreeCoin_Config getFreeCoinConfig()
    {
        return freeCoinConfig;
    }


    public void setFreeCoinConfig(PB_FreeCoin_Config freeCoinConfig)
    {
        this.freeCoinConfig = freeCoinConfig;
    }

    // freeCoinUserDetails

    public PB_FreeCoin_UserDetails getFreeCoinUserDetails()
    {
        return freeCoinUserDetails;
    }


    public void setFreeCoinUserDetails(PB_FreeCoin_UserDetails freeCoinUserDetails)
    {
        this.freeCoinUserDetails = freeCoinUserDetails;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // The input is expected to hold a length prefix followed by this message's protostuff
        // encoding. The decoded fields are merged into this instance rather than replacing it
        // wholesale.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_FreeCoinInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoinInfo newMessage()
    {
        return new PB_FreeCoinInfo();
    }

    @Override
    public Class<PB_FreeCoinInfo> typeClass()
    {
        return PB_FreeCoinInfo.class;
    }

    @Override
    public String messageName()
    {
        return PB_FreeCoinInfo.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_FreeCoinInfo.class.getName();
    }

    /**
     * Neither field is required, so protostuff never rejects this message for missing values.
     */
    @Override
    public boolean isInitialized(PB_FreeCoinInfo message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoinInfo message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which the case 0 branch turns into
        // a return. Every other number selects a field, and a field number may appear more than
        // once.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject receives the current value, so a second field-1 entry is merged
                    // into the existing config instead of replacing it. When the current value is
                    // null, a fresh message is created through the schema's newMessage.
                    message.freeCoinConfig = input.mergeObject(message.freeCoinConfig, PB_FreeCoin_Config.getSchema());
                    break;

                case 2:
                    message.freeCoinUserDetails = input.mergeObject(message.freeCoinUserDetails, PB_FreeCoin_UserDetails.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, PB_FreeCoinInfo message) throws IOException
    {
        // The final false is the repeated flag: each nested message is written once as a single,
        // non-repeated field.
        if(message.freeCoinConfig != null)
            output.writeObject(1, message.freeCoinConfig, PB_FreeCoin_Config.getSchema(), false);


        if(message.freeCoinUserDetails != null)
            output.writeObject(2, message.freeCoinUserDetails, PB_FreeCoin_UserDetails.getSchema(), false);

    }

    /**
     * No names are mapped to field numbers, so every lookup yields null here and 0 in
     * getFieldNumber.
     */
    @Override
    public String getFieldName(int number)
    {
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
            freeCoinConfig,
            freeCoinUserDetails
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (obj == null || obj.getClass() != getClass())
            return false;

        PB_FreeCoinInfo that = (PB_FreeCoinInfo) obj;
        // Objects.equals treats two nulls as equal, so two empty instances compare equal and also
        // share the same hashCode. The trailing true has no effect on the result.
        return  Objects.equals(this.freeCoinConfig, that.freeCoinConfig) &&
                Objects.equals(this.freeCoinUserDetails, that.freeCoinUserDetails) &&
                true;
    }

}
