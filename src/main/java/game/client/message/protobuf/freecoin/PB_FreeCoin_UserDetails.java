/*
 * Records which free-coin actions the user has completed—liking, sharing and rating—as three
 * optional Boolean protostuff fields numbered 1 to 3. mergeFrom reads these numbers into the
 * fields, and writeTo writes back every field that is not null. PB_FreeCoinInfo nests this message
 * as its field 2 and reaches it through getSchema, which returns the shared DEFAULT_INSTANCE that
 * also acts as the schema.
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

public final class PB_FreeCoin_UserDetails
        implements Externalizable, Message<PB_FreeCoin_UserDetails>, Schema<PB_FreeCoin_UserDetails>
{

    public static Schema<PB_FreeCoin_UserDetails> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_UserDetails getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_FreeCoin_UserDetails DEFAULT_INSTANCE = new PB_FreeCoin_UserDetails();

    
    /**
     * Each flag has three states: true, false, or null for unknown. Only a null flag is omitted
     * when the message is written.
     */
    private Boolean likedFb;
    private Boolean sharedFb;
    private Boolean ratedApp;

    public PB_FreeCoin_UserDetails()
    {
        
    }

    // getters and setters

    // likedFb

    public Boolean getLikedFb()
    {
        return likedFb;
    }


    public void setLikedFb(Boolean likedFb)
    {
        this.likedFb = likedFb;
    }

    // sharedFb

    public Boolean getSharedFb()
    {
        return sharedFb;
    }


    public void setSharedFb(Boolean sharedFb)
    {
        this.sharedFb = sharedFb;
    }

    // ratedApp

    public Boolean getRatedApp()
    {
        return ratedApp;
    }


    public void setRatedApp(Boolean ratedApp)
    {
        this.ratedApp = ratedApp;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Java serialization reuses this class's own schema in length-delimited form, so the bytes
        // match the protostuff encoding used elsewhere.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_FreeCoin_UserDetails> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_UserDetails newMessage()
    {
        return new PB_FreeCoin_UserDetails();
    }

    @Override
    public Class<PB_FreeCoin_UserDetails> typeClass()
    {
        return PB_FreeCoin_UserDetails.class;
    }

    @Override
    public String messageName()
    {
        return PB_FreeCoin_UserDetails.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_FreeCoin_UserDetails.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_UserDetails message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_UserDetails message) throws IOException
    {
        // Reading stops when readFieldNumber returns 0. If a flag arrives twice, the later value
        // wins, for example true followed by false leaves the flag false.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.likedFb = input.readBool();
                    break;
                case 2:
                    message.sharedFb = input.readBool();
                    break;
                case 3:
                    message.ratedApp = input.readBool();
                    break;
                default:
                    // Numbers other than 1 to 3 are handed to handleUnknownField and not kept in
                    // any field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, PB_FreeCoin_UserDetails message) throws IOException
    {
        // Each flag is written as a single, non-repeated field; the null check also prevents
        // unboxing a null Boolean.
        if(message.likedFb != null)
            output.writeBool(1, message.likedFb, false);


        if(message.sharedFb != null)
            output.writeBool(2, message.sharedFb, false);


        if(message.ratedApp != null)
            output.writeBool(3, message.ratedApp, false);

    }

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
            likedFb,
            sharedFb,
            ratedApp
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (obj == null || obj.getClass() != getClass())
            return false;

        PB_FreeCoin_UserDetails that = (PB_FreeCoin_UserDetails) obj;
        // Flags are compared with Objects.equals, so null matches only null and is never equal to
        // false. hashCode covers the same three flags in the same order.
        return  Objects.equals(this.likedFb, that.likedFb) &&
                Objects.equals(this.sharedFb, that.sharedFb) &&
                Objects.equals(this.ratedApp, that.ratedApp) &&
                true;
    }

}
