/*
 * Describes one received buddy invitation and encodes it with protostuff, acting as its own
 * schema. It has five optional fields: an int32 id, three inviter strings and an int64
 * inviterFbId. writeTo emits each non-null field under numbers 1 to 5. mergeFrom reads them back
 * until the input reports 0, overwriting a field each time its number repeats.
 * PB_Push_BuddyInvitations encodes and decodes instances of this class through getSchema as the
 * elements of its received list.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Push_ReceivedBuddyInvitation implements Externalizable, Message<PB_Push_ReceivedBuddyInvitation>, Schema<PB_Push_ReceivedBuddyInvitation>
{

    public static Schema<PB_Push_ReceivedBuddyInvitation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_ReceivedBuddyInvitation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one shared instance is returned by getSchema, getDefaultInstance and cachedSchema, and
     * so serves as the element schema for the received list.
     */
    static final PB_Push_ReceivedBuddyInvitation DEFAULT_INSTANCE = new PB_Push_ReceivedBuddyInvitation();

    /**
     * Boxed types let an unset field be told apart from 0 or an empty string. Only non-null values
     * are written, so an unset field is null again after a round trip.
     */
    private Integer id;
    private String inviter;
    private String inviterFullname;
    private String inviterAvatar;
    /**
     * Read with readInt64 and written with writeInt64 under field 5, so the full long range
     * survives a round trip. The id field uses the 32-bit calls instead.
     */
    private Long inviterFbId;

    /**
     * Externalizable requires a public no-argument constructor. Java serialization calls it before
     * readExternal fills the fields.
     */
    public PB_Push_ReceivedBuddyInvitation()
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

    // inviterFullname

    public String getInviterFullname()
    {
        return inviterFullname;
    }

    public void setInviterFullname(String inviterFullname)
    {
        this.inviterFullname = inviterFullname;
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

    // inviterFbId

    public Long getInviterFbId()
    {
        return inviterFbId;
    }

    public void setInviterFbId(Long inviterFbId)
    {
        this.inviterFbId = inviterFbId;
    }

    //Serialization
    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges into this instance, so fields absent from the stream keep whatever values they
        // already had.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Push_ReceivedBuddyInvitation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Push_ReceivedBuddyInvitation newMessage()
    {
        // The library calls this for each field-1 entry of a containing invitations message,
        // giving every entry a fresh object to fill.
        return new PB_Push_ReceivedBuddyInvitation();
    }

    @Override
    public Class<PB_Push_ReceivedBuddyInvitation> typeClass()
    {
        return PB_Push_ReceivedBuddyInvitation.class;
    }

    @Override
    public String messageName()
    {
        return PB_Push_ReceivedBuddyInvitation.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Push_ReceivedBuddyInvitation.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Push_ReceivedBuddyInvitation schema)
    {
        // No field is required, so an invitation with all five fields null is still accepted.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Push_ReceivedBuddyInvitation message) throws IOException
    {
        // readFieldNumber returns 0 at the end of this message, and that is the only exit from the
        // loop.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated number overwrites the earlier value: input 1:4, 1:9 leaves id as
                    // 9.
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.inviter = input.readString();
                    break;
                case 3:
                    message.inviterFullname = input.readString();
                    break;
                case 4:
                    message.inviterAvatar = input.readString();
                    break;
                case 5:
                    message.inviterFbId = input.readInt64();
                    break;
                default:
                    // Numbers outside 1 to 5 go to the input's handler instead of failing the
                    // read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Push_ReceivedBuddyInvitation message) throws IOException
    {
        // Fields are written in fixed order 1 to 5, and each is written only when it is non-null.
        if(message.id != null)
            output.writeInt32(1, message.id, false);

        if(message.inviter != null)
            output.writeString(2, message.inviter, false);

        if(message.inviterFullname != null)
            output.writeString(3, message.inviterFullname, false);

        if(message.inviterAvatar != null)
            output.writeString(4, message.inviterAvatar, false);

        // The false flag marks a single-valued field, unlike the list fields in
        // PB_Push_BuddyInvitations, which pass true.
        if(message.inviterFbId != null)
            output.writeInt64(5, message.inviterFbId, false);
    }

    @Override
    public String getFieldName(int number)
    {
        // No name mapping exists: every number gives null and every name gives 0. Only the numbers
        // 1 to 5 identify fields.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
