/*
 * Carries buddy invitations for one push as two repeated fields. Received invitations are nested
 * PB_Push_ReceivedBuddyInvitation objects under field 1, and sent entries are int32 values under
 * field 2. The class is its own protostuff schema. writeTo emits the non-null entries of each list
 * in order, and mergeFrom appends each incoming tag to the matching list, creating that list on
 * first use. Java serialization runs through GraphIOUtil with this instance as both message and
 * schema.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Push_BuddyInvitations implements Externalizable, Message<PB_Push_BuddyInvitations>, Schema<PB_Push_BuddyInvitations>
{

    public static Schema<PB_Push_BuddyInvitations> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_BuddyInvitations getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one shared instance is returned by getSchema, getDefaultInstance and cachedSchema.
     */
    static final PB_Push_BuddyInvitations DEFAULT_INSTANCE = new PB_Push_BuddyInvitations();

    private List<PB_Push_ReceivedBuddyInvitation> received;
    /**
     * Holds bare int32 values with no nested structure. Null elements may sit in the list but are
     * never written.
     */
    private List<Integer> sent;

    public PB_Push_BuddyInvitations()
    {

    }

    // getters and setters

    // received

    public List<PB_Push_ReceivedBuddyInvitation> getReceivedList()
    {
        return received;
    }

    public void setReceivedList(List<PB_Push_ReceivedBuddyInvitation> received)
    {
        this.received = received;
    }

    // sent

    public List<Integer> getSentList()
    {
        return sent;
    }

    public void setSentList(List<Integer> sent)
    {
        this.sent = sent;
    }

    //Serialization
    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges into this instance, so both lists keep their existing entries and gain the
        // decoded ones at the end.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Push_BuddyInvitations> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Push_BuddyInvitations newMessage()
    {
        // The library calls this when it needs a new top-level instance to decode into.
        return new PB_Push_BuddyInvitations();
    }

    @Override
    public Class<PB_Push_BuddyInvitations> typeClass()
    {
        return PB_Push_BuddyInvitations.class;
    }

    @Override
    public String messageName()
    {
        return PB_Push_BuddyInvitations.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Push_BuddyInvitations.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Push_BuddyInvitations schema)
    {
        // Neither list is required, so a message with no entries at all is accepted.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Push_BuddyInvitations message) throws IOException
    {
        // The loop stops only when readFieldNumber returns 0 at the end of the message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    if(message.received == null)
                        message.received = new ArrayList<PB_Push_ReceivedBuddyInvitation>();
                    // Each field-1 tag decodes one nested invitation through that class's schema,
                    // whose mergeFrom fills its id and inviter fields. The result is appended to
                    // received.
                    message.received.add(input.mergeObject(null, PB_Push_ReceivedBuddyInvitation.getSchema()));
                    break;
                case 2:
                    if(message.sent == null)
                        message.sent = new ArrayList<Integer>();
                    // Each field-2 tag carries one value, so tags 2:11, 2:12 produce [11, 12],
                    // appended after anything already in sent.
                    message.sent.add(input.readInt32());
                    break;
                default:
                    // Unlisted numbers go to the input's handler instead of failing the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Push_BuddyInvitations message) throws IOException
    {
        if(message.received != null)
        {
            // Received invitations are written in list order before any sent value.
            for(PB_Push_ReceivedBuddyInvitation field : message.received)
            {
                if(field != null)
                    output.writeObject(1, field, PB_Push_ReceivedBuddyInvitation.getSchema(), true);
            }
        }

        if(message.sent != null)
        {
            // Nulls are skipped, so [11, null, 12] comes back as [11, 12]. The true flag marks
            // each value as part of a repeated field.
            for(Integer field : message.sent)
            {
                if(field != null)
                    output.writeInt32(2, field, true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        // No name mapping exists: every number gives null and every name gives 0. Encoding uses
        // numbers 1 and 2 only.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
