/*
 * Wraps a list of lobby users as one protostuff message with a single repeated tag 1, with the
 * class acting as its own schema. writeTo emits one tag-1 record per non-null element using
 * PBLobbyUser's schema. mergeFrom appends one new PBLobbyUser for each tag-1 record it reads. Java
 * serialization reuses the schema through GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;

public final class PBLobbyUserList implements Externalizable, Message<PBLobbyUserList>, Schema<PBLobbyUserList>
{

    public static Schema<PBLobbyUserList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBLobbyUserList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBLobbyUserList DEFAULT_INSTANCE = new PBLobbyUserList();
    
    /**
     * Null until set or until the first user is read; an empty list writes nothing and so reads
     * back as null.
     */
    private List<PBLobbyUser> users;

    public PBLobbyUserList()
    {
        
    }

    // getters and setters

    // users

    public List<PBLobbyUser> getUsersList()
    {
        // Returns the stored list itself, so changes the caller makes show up in the next write.
        return users;
    }

    public void setUsersList(List<PBLobbyUser> users)
    {
        this.users = users;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBLobbyUserList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBLobbyUserList newMessage()
    {
        return new PBLobbyUserList();
    }

    public Class<PBLobbyUserList> typeClass()
    {
        return PBLobbyUserList.class;
    }

    public String messageName()
    {
        return PBLobbyUserList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBLobbyUserList.class.getName();
    }

    public boolean isInitialized(PBLobbyUserList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBLobbyUserList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Created lazily; merging into an instance that already holds users appends to
                    // them rather than replacing them.
                    if(message.users == null)
                        message.users = new ArrayList<PBLobbyUser>();
                    // Passing null makes mergeObject build a fresh PBLobbyUser for each record
                    // instead of merging into an earlier one.
                    message.users.add(input.mergeObject(null, PBLobbyUser.getSchema()));
                    break;

                default:
                    // Tags other than 1 are left for the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBLobbyUserList message) throws IOException
    {
        if(message.users != null)
        {
            for(PBLobbyUser users : message.users)
            {
                // Null elements are skipped, so [a, null, b] is written as two records and reads
                // back as [a, b]; the true argument marks tag 1 as repeated.
                if(users != null)
                    output.writeObject(1, users, PBLobbyUser.getSchema(), true);
            }
        }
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
