/*
 * Wraps a repeated list of PB_ChatMessage values under field 1, acting as its own protostuff
 * Schema. Decoding builds each element as a new PB_ChatMessage through that class's schema and
 * appends it. Encoding hands each non-null element back to the same schema as a nested object. The
 * shared DEFAULT_INSTANCE does the encoding for every instance, and Java serialization goes
 * through GraphIOUtil as a length-delimited record.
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

public final class PB_ChatMessages implements Externalizable, Message<PB_ChatMessages>, Schema<PB_ChatMessages>
{
    public static Schema<PB_ChatMessages> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ChatMessages getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_ChatMessages DEFAULT_INSTANCE = new PB_ChatMessages();

    /**
     * Without an explicit constructor, the implicit public one serves Externalizable and
     * newMessage. The list stays null until the first element is read or a list is set.
     */
    private List<PB_ChatMessage> chatMessages;

    public List<PB_ChatMessage> getChatMessagesList()
    {
        return chatMessages;
    }

    /**
     * Keeps the caller's list reference, so the list is shared rather than copied.
     */
    public void setChatMessagesList(List<PB_ChatMessage> chatMessages)
    {
        this.chatMessages = chatMessages;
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

    public Schema<PB_ChatMessages> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_ChatMessages newMessage()
    {
        return new PB_ChatMessages();
    }

    public Class<PB_ChatMessages> typeClass()
    {
        return PB_ChatMessages.class;
    }

    public String messageName()
    {
        return PB_ChatMessages.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ChatMessages.class.getName();
    }

    public boolean isInitialized(PB_ChatMessages message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_ChatMessages message) throws IOException
    {
        // Reads tags until 0 marks the end of the message; unknown numbers are skipped through
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily, and merging into an instance that already holds
                    // messages appends to them rather than replacing them.
                    if(message.chatMessages ==null)
                        message.chatMessages = new ArrayList<PB_ChatMessage>();

                    // Null makes mergeObject create a fresh PB_ChatMessage, so separate entries
                    // never merge into one another.
                    message.chatMessages.add(input.mergeObject(null, PB_ChatMessage.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, PB_ChatMessages message) throws IOException
    {
        if(message.chatMessages != null)
        {
            // Null entries are skipped, and an empty or null list writes nothing, so either one
            // reads back as null.
            for(PB_ChatMessage e : message.chatMessages)
            {
                if(e != null)
                    output.writeObject(1, e, PB_ChatMessage.getSchema(), true);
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
