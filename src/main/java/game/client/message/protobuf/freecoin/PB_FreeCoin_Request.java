/*
 * Carries a client request made of a token string (field 1) and a list of long friend IDs (field
 * 2), encoded with protostuff. Like the other messages in this package, the class is its own
 * Schema through DEFAULT_INSTANCE. Field 2 is sent as repeated entries: writeTo emits one entry
 * per list element, and mergeFrom appends one element per entry it reads. Java serialization
 * routes through the same schema via GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_FreeCoin_Request
        implements Externalizable, Message<PB_FreeCoin_Request>, Schema<PB_FreeCoin_Request>
{

    public static Schema<PB_FreeCoin_Request> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_Request getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_FreeCoin_Request DEFAULT_INSTANCE = new PB_FreeCoin_Request();

    
    private String fbToken;
    /**
     * Null means no IDs are present. An empty list writes nothing, so after a round trip it comes
     * back as null rather than as an empty list.
     */
    private List<Long> fbFriendIds;

    public PB_FreeCoin_Request()
    {
        
    }

    // getters and setters

    // fbToken

    public String getFbToken()
    {
        return fbToken;
    }


    public void setFbToken(String fbToken)
    {
        this.fbToken = fbToken;
    }

    // fbFriendIds

    public List<Long> getFbFriendIdsList()
    {
        return fbFriendIds;
    }


    public void setFbFriendIdsList(List<Long> fbFriendIds){
        this.fbFriendIds = fbFriendIds;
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

    @Override
    public Schema<PB_FreeCoin_Request> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_Request newMessage()
    {
        return new PB_FreeCoin_Request();
    }

    @Override
    public Class<PB_FreeCoin_Request> typeClass()
    {
        return PB_FreeCoin_Request.class;
    }

    @Override
    public String messageName()
    {
        return PB_FreeCoin_Request.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_FreeCoin_Request.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_Request message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_Request message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.fbToken = input.readString();
                    break;
                case 2:
                    // The list is created lazily when the first field-2 entry arrives. Entries are
                    // appended in wire order, and reading into a message that already holds a list
                    // adds to it.
                    if(message.fbFriendIds == null)
                        message.fbFriendIds = new ArrayList<>();

                    message.fbFriendIds.add(input.readInt64());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, PB_FreeCoin_Request message) throws IOException
    {
        if(message.fbToken != null)
            output.writeString(1, message.fbToken, false);


        // Null elements are skipped and every other ID is written as its own field-2 entry, with
        // the repeated flag set to true. For example, [5, null, 7] is sent as two entries and read
        // back as [5, 7].
        if(message.fbFriendIds != null)
        {
            for(Long fbFriendIds : message.fbFriendIds)
            {
                if(fbFriendIds != null)
                    output.writeInt64(2, fbFriendIds, true);
            }
        }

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


}
