/*
 * Holds an announcement made of two optional text fields and acts as its own protostuff Message
 * and Schema, so one class both carries the data and encodes it. Field 1 carries the title and
 * field 2 the content, and mergeFrom and writeTo must keep these numbers paired. The static
 * DEFAULT_INSTANCE serves as the schema for every instance. That works because the schema methods
 * touch only the message passed to them, never this. Java serialization goes through the same
 * schema via GraphIOUtil as a length-delimited record.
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

public final class PB_Announcement implements Externalizable, Message<PB_Announcement>, Schema<PB_Announcement>
{

    public static Schema<PB_Announcement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Announcement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Announcement DEFAULT_INSTANCE = new PB_Announcement();

    private String title;
    private String content;

    /**
     * Public no-argument constructor needed by Externalizable and used by newMessage; both fields
     * start as null, meaning absent on the wire.
     */
    public PB_Announcement()
    {
        
    }

    // getters and setters

    // title

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    // content

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited record into this object, so fields already set and not present
        // in the stream keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Announcement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Announcement newMessage()
    {
        return new PB_Announcement();
    }

    public Class<PB_Announcement> typeClass()
    {
        return PB_Announcement.class;
    }

    public String messageName()
    {
        return PB_Announcement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Announcement.class.getName();
    }

    public boolean isInitialized(PB_Announcement message)
    {
        return true;
    }

    /**
     * Reads tags until readFieldNumber returns 0, which ends the message. A repeated tag
     * overwrites: a stream with title "a" then title "b" leaves title as "b". Unknown numbers are
     * skipped through handleUnknownField, so data carrying extra fields still parses.
     */
    public void mergeFrom(Input input, PB_Announcement message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.title = input.readString();
                    break;
                case 2:
                    message.content = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Announcement message) throws IOException
    {
        // Null fields are left out entirely, so a reader sees them as absent and keeps its own
        // value when merging.
        if(message.title != null)
            output.writeString(1, message.title, false);

        if(message.content != null)
            output.writeString(2, message.content, false);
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
