/*
 * Carries a token string and a product id string, and is its own protostuff schema. writeTo puts
 * the non-null strings under tags 1 and 2. mergeFrom fills the given message until the input
 * returns tag 0. Java serialization runs through the same schema inside a length-delimited frame,
 * so both routes share one field encoding.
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

public final class M_IAP_GoogleResponse
    implements Externalizable, Message<M_IAP_GoogleResponse>, Schema<M_IAP_GoogleResponse>
{

    public static Schema<M_IAP_GoogleResponse> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_IAP_GoogleResponse getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance serves as the default message and as the schema. As a schema it reads or
     * writes only the message passed in.
     */
    static final M_IAP_GoogleResponse DEFAULT_INSTANCE = new M_IAP_GoogleResponse();

    /**
     * Null is the unset state: it is never written, and it remains null after a read that lacks
     * the tag.
     */
    private String token;
    private String productId;

    public M_IAP_GoogleResponse()
    {
        
    }

    // getters and setters

    // token

    public String getToken()
    {
        return token;
    }


    public void setToken(String token)
    {
        this.token = token;
    }

    // productId

    public String getProductId()
    {
        return productId;
    }


    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_IAP_GoogleResponse that = (M_IAP_GoogleResponse) o;
        // Two messages are equal when both strings match under Objects.equals, nulls included.
        // hashCode hashes the same pair.
        return Objects.equals(token, that.token)
            && Objects.equals(productId, that.productId);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(token,productId);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads the length-prefixed bytes into this instance, merging over any existing values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_IAP_GoogleResponse> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_IAP_GoogleResponse newMessage()
    {
        return new M_IAP_GoogleResponse();
    }

    public Class<M_IAP_GoogleResponse> typeClass()
    {
        return M_IAP_GoogleResponse.class;
    }

    public String messageName()
    {
        return M_IAP_GoogleResponse.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_IAP_GoogleResponse.class.getName();
    }

    public boolean isInitialized(M_IAP_GoogleResponse message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_IAP_GoogleResponse message) throws IOException
    {
        // readFieldNumber returns 0 when the message ends, and that is the only normal exit. A
        // duplicated tag keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.token = input.readString();
                    break;
                case 2:
                    message.productId = input.readString();
                    break;
                default:
                    // Tags other than 1 and 2 go to the input's handler, and reading continues
                    // with the next tag.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_IAP_GoogleResponse message) throws IOException
    {
        // Fields are written in tag order, and each is skipped when null. For example, a response
        // with only productId set encodes just tag 2.
        if(message.token != null)
            output.writeString(1, message.token, false);

        if(message.productId != null)
            output.writeString(2, message.productId, false);
    }

    public String getFieldName(int number)
    {
        // No name lookup exists: every number gives null and every name gives 0.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
