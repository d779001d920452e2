/*
 * Wraps one optional text content as a protostuff message that is also its own schema. writeTo
 * emits content as field 1 when it is non-null, and mergeFrom reads field 1 back until the input
 * reports 0. PB_Push_Announcements2 uses getSchema to encode and decode instances of this class as
 * elements of its marquee list.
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

public final class PB_Marquee implements Externalizable, Message<PB_Marquee>, Schema<PB_Marquee>
{

    public static Schema<PB_Marquee> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Marquee getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one shared instance is returned by getSchema, getDefaultInstance and cachedSchema.
     */
    static final PB_Marquee DEFAULT_INSTANCE = new PB_Marquee();

    private String content;

    public PB_Marquee()
    {

    }

    // getters and setters

    // content

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    //Serialization
    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // Merges into this instance instead of resetting it, so a content value already present is
        // replaced only if the stream carries field 1.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Marquee> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Marquee newMessage()
    {
        // The library calls this when it needs a fresh target, for example when a containing
        // message decodes one marquee entry from its list.
        return new PB_Marquee();
    }

    @Override
    public Class<PB_Marquee> typeClass()
    {
        return PB_Marquee.class;
    }

    @Override
    public String messageName()
    {
        return PB_Marquee.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        // For this class it returns game.client.message.protobuf.push.PB_Marquee, while
        // messageName returns only PB_Marquee.
        return PB_Marquee.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Marquee schema)
    {
        // No field is required, so any decoded marquee counts as complete, including one whose
        // content is null.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Marquee message) throws IOException
    {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // If field 1 appears more than once, each read overwrites the last, and the
                    // final string wins.
                    message.content = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Marquee message) throws IOException
    {
        // A null content writes no field at all, and reading such a message leaves content null.
        if(message.content != null)
            output.writeString(1, message.content, false);
    }

    @Override
    public String getFieldName(int number)
    {
        // No name mapping exists: every number gives null and every name gives 0. Encoding relies
        // on field numbers alone.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
