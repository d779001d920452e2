/*
 * Carries a table-creation request and is its own protostuff schema. It has four Integer settings
 * and one password string, under tags 1 to 5. writeTo emits only the fields that are set, and
 * mergeFrom fills the given message tag by tag until end-of-message. Example: a request with only
 * gameType and stakes set writes tags 1 and 3. Reading it back leaves currencyType, size and
 * password null. Java serialization reuses the same encoding through GraphIOUtil with a length
 * prefix.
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

public final class M_CreateTableRequest
    implements Externalizable, Message<M_CreateTableRequest>, Schema<M_CreateTableRequest>
{

    public static Schema<M_CreateTableRequest> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_CreateTableRequest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance answers getSchema, getDefaultInstance and cachedSchema. As a schema it
     * only touches the message argument.
     */
    static final M_CreateTableRequest DEFAULT_INSTANCE = new M_CreateTableRequest();

    /**
     * The boxed Integer types let each setting be absent. A null here is skipped by writeTo,
     * whereas 0 would still be written.
     */
    private Integer gameType;
    private Integer currencyType;
    private Integer stakes;
    private Integer size;
    private String password;

    public M_CreateTableRequest()
    {
        
    }

    // getters and setters

    // gameType

    public Integer getGameType()
    {
        return gameType;
    }


    public void setGameType(Integer gameType)
    {
        this.gameType = gameType;
    }

    // currencyType

    public Integer getCurrencyType()
    {
        return currencyType;
    }


    public void setCurrencyType(Integer currencyType)
    {
        this.currencyType = currencyType;
    }

    // stakes

    public Integer getStakes()
    {
        return stakes;
    }


    public void setStakes(Integer stakes)
    {
        this.stakes = stakes;
    }

    // size

    public Integer getSize()
    {
        return size;
    }


    public void setSize(Integer size)
    {
        this.size = size;
    }

    // password

    public String getPassword()
    {
        return password;
    }


    public void setPassword(String password)
    {
        this.password = password;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_CreateTableRequest that = (M_CreateTableRequest) o;
        // Equality covers all five fields, with null equal to null. hashCode combines the same
        // five, so equal requests hash alike.
        return Objects.equals(gameType, that.gameType)
            && Objects.equals(currencyType, that.currencyType)
            && Objects.equals(stakes, that.stakes)
            && Objects.equals(size, that.size)
            && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(gameType,currencyType,stakes,size,password);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited stream into this instance. Fields not present in the stream keep
        // whatever values they had before the call.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_CreateTableRequest> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_CreateTableRequest newMessage()
    {
        return new M_CreateTableRequest();
    }

    public Class<M_CreateTableRequest> typeClass()
    {
        return M_CreateTableRequest.class;
    }

    public String messageName()
    {
        return M_CreateTableRequest.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_CreateTableRequest.class.getName();
    }

    public boolean isInitialized(M_CreateTableRequest message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_CreateTableRequest message) throws IOException
    {
        // The loop has no bound of its own. It ends only when readFieldNumber returns 0, or when a
        // read throws IOException on bad input.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each int tag unboxes straight into an Integer field. A second occurrence of
                    // the same tag replaces the first value.
                    message.gameType = input.readInt32();
                    break;
                case 2:
                    message.currencyType = input.readInt32();
                    break;
                case 3:
                    message.stakes = input.readInt32();
                    break;
                case 4:
                    message.size = input.readInt32();
                    break;
                case 5:
                    message.password = input.readString();
                    break;
                default:
                    // Tags above 5, or any not listed, go to the input's unknown-field handling,
                    // and parsing goes on with the next tag.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_CreateTableRequest message) throws IOException
    {
        // The check avoids unboxing a null Integer. false marks this as a single value, not an
        // element of a repeated field.
        if(message.gameType != null)
            output.writeInt32(1, message.gameType, false);

        if(message.currencyType != null)
            output.writeInt32(2, message.currencyType, false);

        if(message.stakes != null)
            output.writeInt32(3, message.stakes, false);

        if(message.size != null)
            output.writeInt32(4, message.size, false);

        // password goes last as tag 5. Tag order in the output follows the order of these checks.
        if(message.password != null)
            output.writeString(5, message.password, false);
    }

    public String getFieldName(int number)
    {
        // There is no name table: every number returns null and every name returns 0.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
