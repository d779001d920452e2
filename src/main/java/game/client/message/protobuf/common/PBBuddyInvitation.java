/*
 * Describes a buddy invitation, an integer id plus three inviter strings, as a protostuff message
 * that is its own schema. writeTo emits the id as int32 field 1 and the strings as fields 2 to 4,
 * skipping nulls. mergeFrom reverses this by reading field numbers until 0 and storing each known
 * one into the passed message. The static DEFAULT_INSTANCE is handed out as the schema. The
 * Externalizable methods route Java serialization through the same read and write code in a
 * length-delimited frame.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PBBuddyInvitation implements Externalizable, Message<PBBuddyInvitation>, Schema<PBBuddyInvitation>
{

    public static Schema<PBBuddyInvitation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBBuddyInvitation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBBuddyInvitation DEFAULT_INSTANCE = new PBBuddyInvitation();
    
    
    /**
     * All four fields are nullable. A null field is not written, and a field absent from the input
     * is not overwritten on read.
     */
    private Integer id;
    
    private String inviter;
    
    private String inviterAvatar;
    
    private String inviterFullname;
    
    public PBBuddyInvitation()
    {
        
    }

    // getters and setters

    // id

    public Integer getId()
    {
        return id;
    }


    public void setId(Integer id)
    {
        this.id = id;
    }

    // inviter

    public String getInviter()
    {
        return inviter;
    }


    public void setInviter(String inviter)
    {
        this.inviter = inviter;
    }

    // inviterAvatar

    public String getInviterAvatar()
    {
        return inviterAvatar;
    }


    public void setInviterAvatar(String inviterAvatar)
    {
        this.inviterAvatar = inviterAvatar;
    }

    // inviterFullname

    public String getInviterFullname()
    {
        return inviterFullname;
    }


    public void setInviterFullname(String inviterFullname)
    {
        this.inviterFullname = inviterFullname;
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

    public Schema<PBBuddyInvitation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBBuddyInvitation newMessage()
    {
        return new PBBuddyInvitation();
    }

    public Class<PBBuddyInvitation> typeClass()
    {
        return PBBuddyInvitation.class;
    }

    public String messageName()
    {
        return PBBuddyInvitation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBBuddyInvitation.class.getName();
    }

    /**
     * No field is required, so an invitation with every field null still counts as complete.
     */
    public boolean isInitialized(PBBuddyInvitation message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBBuddyInvitation message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readInt32();
                    break;
                case 2:
                    // Per the protobuf wire format, string fields are length-prefixed UTF-8.
                    message.inviter = input.readString();
                    break;
                case 3:
                    message.inviterAvatar = input.readString();
                    break;
                case 4:
                    message.inviterFullname = input.readString();
                    break;
                default:
                    // Unknown numbers are passed to the input to skip, so a message carrying extra
                    // fields still decodes its known ones.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBBuddyInvitation message) throws IOException
    {
        // Fields are written in ascending number order, and only null is skipped, so an id of 0 or
        // an empty string is still written.
        if(message.id != null)
             output.writeInt32(1, message.id, false);

        if(message.inviter != null)
             output.writeString(2, message.inviter, false);

        if(message.inviterAvatar != null)
             output.writeString(3, message.inviterAvatar, false);

        if(message.inviterFullname != null)
             output.writeString(4, message.inviterFullname, false);
    }

    /**
     * Returns null for every number, and getFieldNumber returns 0 for every name, so no name
     * mapping exists.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
