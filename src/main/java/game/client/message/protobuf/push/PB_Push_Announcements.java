/*
 * Carries a list of announcement messages for one push and encodes it with protostuff, acting as
 * its own schema. Each non-null list element is written as a nested object under field 1 using
 * PB_Announcement's schema. mergeFrom rebuilds the list by decoding one nested object per field-1
 * tag, in the order the tags are read. A null or empty list writes no fields, and reading such a
 * message leaves the list null.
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

public final class PB_Push_Announcements implements Externalizable, Message<PB_Push_Announcements>, Schema<PB_Push_Announcements>
{

    public static Schema<PB_Push_Announcements> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_Announcements getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_Announcements DEFAULT_INSTANCE = new PB_Push_Announcements();

    /**
     * The setter stores the given list itself, and mergeFrom adds into whatever list is already
     * here. A list supplied by a caller must therefore accept add if this instance is later merged
     * into.
     */
    private List<PB_Announcement> announcements;

    public PB_Push_Announcements()
    {

    }

    // getters and setters

    // announcements

    public List<PB_Announcement> getAnnouncementsList()
    {
        return announcements;
    }

    public void setAnnouncementsList(List<PB_Announcement> announcements)
    {
        this.announcements = announcements;
    }

    //Serialization
    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // Merging appends the decoded announcements after any already in the list, so reading into
        // a used instance does not clear the old entries.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Push_Announcements> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Push_Announcements newMessage()
    {
        return new PB_Push_Announcements();
    }

    @Override
    public Class<PB_Push_Announcements> typeClass()
    {
        return PB_Push_Announcements.class;
    }

    @Override
    public String messageName()
    {
        return PB_Push_Announcements.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Push_Announcements.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Push_Announcements schema)
    {
        // No field is required, so every decoded instance passes, even one with a null list.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Push_Announcements message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0, which marks the end of this message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    if(message.announcements == null)
                        message.announcements = new ArrayList<PB_Announcement>();
                    // Passing null makes the input create each element through the element
                    // schema's newMessage. Every field-1 tag therefore yields a fresh object,
                    // appended at the end of the list.
                    message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Push_Announcements message) throws IOException
    {
        if(message.announcements != null)
        {
            // Elements are written in list order and nulls are skipped, so [a, null, b] comes back
            // as [a, b].
            for(PB_Announcement field : message.announcements)
            {
                if(field != null)
                    output.writeObject(1, field, PB_Announcement.getSchema(), true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        // Name lookups are not mapped: every number gives null and every name gives 0. Only
        // numbers drive mergeFrom and writeTo.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
