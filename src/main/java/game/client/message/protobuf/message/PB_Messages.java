/*
 * Wraps a list of PB_Message entries as repeated field 1 of a protostuff message acting as its own
 * schema. Each entry travels as a nested message encoded by PB_Message.getSchema(); mergeFrom
 * decodes and appends them in the order received and writeTo emits the non-null ones in list
 * order.
 */
package game.client.message.protobuf.message;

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

public final class PB_Messages  implements Externalizable, Message<PB_Messages>, Schema<PB_Messages>
{

    public static Schema<PB_Messages> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Messages getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Messages DEFAULT_INSTANCE = new PB_Messages();

    
    /**
     * Null until set or until the first entry is read, so a decoded message without entries
     * returns null from getMessagesList, not an empty list.
     */
    private List<PB_Message> messages;

    public PB_Messages()
    {
        
    }

    // getters and setters

    // messages

    public List<PB_Message> getMessagesList()
    {
        return messages;
    }


    public void setMessagesList(List<PB_Message> messages)
    {
        this.messages = messages;
    }


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Uses this object as the schema, so the same field layout is nested inside Java object
     * streams with a length prefix.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Messages> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Messages newMessage()
    {
        return new PB_Messages();
    }

    public Class<PB_Messages> typeClass()
    {
        return PB_Messages.class;
    }

    public String messageName()
    {
        return PB_Messages.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Messages.class.getName();
    }

    public boolean isInitialized(PB_Messages message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Messages message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.messages == null)
                        message.messages = new ArrayList<PB_Message>();
                    // Each occurrence builds a new PB_Message via mergeObject(null, ...), so
                    // entries never share state with the default instance.
                    message.messages.add(input.mergeObject(null, PB_Message.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Messages message) throws IOException
    {
        if(message.messages != null)
        {
            for(PB_Message messages : message.messages)
            {
                // Null elements are dropped, so a list of three with one null writes two entries
                // and is read back as a list of two.
                if(messages != null)
                    output.writeObject(1, messages, PB_Message.getSchema(), true);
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
