/*
 * Carries two independent lists for one push and encodes them with protostuff, using this class as
 * its own schema. Marquees go under field 1 and announcements under field 2. writeTo emits all
 * marquees first and then all announcements as nested objects, skipping null entries. mergeFrom
 * accepts the tags in any order and routes each one to its list by number. Each list is created
 * only when its first entry arrives, so a side with no entries stays null after a read.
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

public final class PB_Push_Announcements2 implements Externalizable, Message<PB_Push_Announcements2>, Schema<PB_Push_Announcements2>
{

    public static Schema<PB_Push_Announcements2> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_Announcements2 getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_Announcements2 DEFAULT_INSTANCE = new PB_Push_Announcements2();

    /**
     * Elements decode through PB_Marquee's schema. mergeFrom only appends to this list and never
     * clears it, and the same holds for announcements below.
     */
    private List<PB_Marquee> marquees;
    private List<PB_Announcement> announcements;

    public PB_Push_Announcements2()
    {

    }

    // getters and setters

    // marquees

    public List<PB_Marquee> getMarqueesList()
    {
        return marquees;
    }

    public void setMarqueesList(List<PB_Marquee> marquees)
    {
        this.marquees = marquees;
    }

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
        // Merges into this instance, so entries decoded here are added after any marquees and
        // announcements it already holds.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Push_Announcements2> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Push_Announcements2 newMessage()
    {
        // The library calls this to obtain a fresh instance when decoding a top-level message of
        // this type.
        return new PB_Push_Announcements2();
    }

    @Override
    public Class<PB_Push_Announcements2> typeClass()
    {
        return PB_Push_Announcements2.class;
    }

    @Override
    public String messageName()
    {
        return PB_Push_Announcements2.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_Push_Announcements2.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Push_Announcements2 schema)
    {
        // Neither list is required, so an instance with both lists null is accepted.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Push_Announcements2 message) throws IOException
    {
        // The loop exits only when readFieldNumber returns 0 at the end of the message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Interleaved input such as 1:m1, 2:a1, 1:m2 produces marquees [m1, m2] and
                    // announcements [a1]. The order between the two lists is not recorded
                    // anywhere.
                    if(message.marquees == null)
                        message.marquees = new ArrayList<PB_Marquee>();
                    // Null asks the input to build a new element through the marquee schema's
                    // newMessage, and that element is appended.
                    message.marquees.add(input.mergeObject(null, PB_Marquee.getSchema()));
                    break;
                case 2:
                    if(message.announcements == null)
                        message.announcements = new ArrayList<PB_Announcement>();
                    message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));
                    break;
                default:
                    // Numbers other than 1 and 2 go to the input's handler instead of ending the
                    // read with an error.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Push_Announcements2 message) throws IOException
    {
        // Marquees are always written before announcements, whatever order they were read in. A
        // re-encoded message can therefore differ in byte order from its source while still
        // decoding to the same two lists.
        if(message.marquees != null)
        {
            for(PB_Marquee field : message.marquees)
            {
                if(field != null)
                    output.writeObject(1, field, PB_Marquee.getSchema(), true);
            }
        }

        if(message.announcements != null)
        {
            for(PB_Announcement field : message.announcements)
            {
                // Null announcements are skipped, as with marquees, so a null slot in either list
                // disappears after a round trip.
                if(field != null)
                    output.writeObject(2, field, PB_Announcement.getSchema(), true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        // No name mapping exists: every number gives null and every name gives 0. The two lists
        // are told apart by number only.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
