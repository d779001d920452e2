/*
 * Describes one lobby user (login name, full name and two 64-bit balances) and serializes it with
 * protostuff, with the class serving as its own schema. writeTo emits non-null fields as tags 1 to
 * 4, and mergeFrom reads them back until tag 0. PBLobbyUserList writes and reads each list element
 * through this schema. Java serialization reuses it through GraphIOUtil.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBLobbyUser implements Externalizable, Message<PBLobbyUser>, Schema<PBLobbyUser>
{

    public static Schema<PBLobbyUser> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBLobbyUser getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance, also handed out by getSchema to PBLobbyUserList; data set on it
     * would be seen by every caller of getDefaultInstance.
     */
    static final PBLobbyUser DEFAULT_INSTANCE = new PBLobbyUser();
    
    /**
     * Null means the field is absent: writeTo skips it, and a freshly read message leaves it null.
     */
    private String username;
    private String fullname;
    private Long gold;
    private Long coin;

    /**
     * Externalizable needs a public no-argument constructor; readExternal fills the fields
     * afterwards.
     */
    public PBLobbyUser()
    {
        
    }

    // getters and setters

    // username

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    // fullname

    public String getFullname()
    {
        return fullname;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }

    // gold

    public Long getGold()
    {
        return gold;
    }

    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    // coin

    public Long getCoin()
    {
        return coin;
    }

    public void setCoin(Long coin)
    {
        this.coin = coin;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields not in the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBLobbyUser> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBLobbyUser newMessage()
    {
        return new PBLobbyUser();
    }

    public Class<PBLobbyUser> typeClass()
    {
        return PBLobbyUser.class;
    }

    public String messageName()
    {
        return PBLobbyUser.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBLobbyUser.class.getName();
    }

    public boolean isInitialized(PBLobbyUser message)
    {
        // No field is required, so any combination of null fields counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PBLobbyUser message) throws IOException
    {
        // Runs until readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.username = input.readString();
                    break;
                case 2:
                    message.fullname = input.readString();
                    break;
                case 3:
                    // readInt64 results are auto-boxed into Long; a repeated tag leaves the last
                    // value read.
                    message.gold = input.readInt64();
                    break;
                case 4:
                    message.coin = input.readInt64();
                    break;
                default:
                    // Tags outside 1 to 4 are left for the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBLobbyUser message) throws IOException
    {
        // Tag numbers must stay equal to mergeFrom's cases (1 username, 2 fullname, 3 gold, 4
        // coin), or values swap places after a round trip.
        if(message.username != null)
             output.writeString(1, message.username, false);

        if(message.fullname != null)
             output.writeString(2, message.fullname, false);

        if(message.gold != null)
             output.writeInt64(3, message.gold, false);

        if(message.coin != null)
             output.writeInt64(4, message.coin, false);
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
