/*
 * Holds an integer game value in field 1 and a repeated list of plain strings in field 2, acting
 * as its own protostuff Schema. Unlike the nested-message lists in this package, the elements here
 * are strings read with readString, one per field-2 occurrence. Instances form the repeated
 * elements of PB_ChatMessages. The shared DEFAULT_INSTANCE encodes every instance because the
 * schema methods use only their message argument.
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

public final class PB_ChatMessage implements Externalizable, Message<PB_ChatMessage>, Schema<PB_ChatMessage>
{
    public static Schema<PB_ChatMessage> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ChatMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_ChatMessage DEFAULT_INSTANCE = new PB_ChatMessage();

    private Integer game;
    /**
     * Null until the first string arrives or a list is set; writeTo treats null and empty alike
     * and writes nothing.
     */
    private List<String> messages;

    public PB_ChatMessage()
    {
        
    }

    // getters and setters

    // game

    public Integer getGame()
    {
        return game;
    }

    public void setGame(Integer game)
    {
        this.game = game;
    }

    // messages

    public List<String> getMessagesList()
    {
        return messages;
    }

    /**
     * Stores the caller's list reference, so later edits to that list affect what is encoded.
     */
    public void setMessagesList(List<String> messages)
    {
        this.messages = messages;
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

    public Schema<PB_ChatMessage> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_ChatMessage newMessage()
    {
        return new PB_ChatMessage();
    }

    public Class<PB_ChatMessage> typeClass()
    {
        return PB_ChatMessage.class;
    }

    public String messageName()
    {
        return PB_ChatMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ChatMessage.class.getName();
    }

    public boolean isInitialized(PB_ChatMessage message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_ChatMessage message) throws IOException
    {
        // Loops until readFieldNumber returns 0; a repeated game tag keeps the last value, and
        // unknown numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.game = input.readInt32();
                    break;
                case 2:
                    // Created lazily; each field-2 occurrence appends one string in wire order, so
                    // a stream with "a" then "b" gives [a, b].
                    if(message.messages == null)
                        message.messages = new ArrayList<String>();

                    message.messages.add(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_ChatMessage message) throws IOException
    {
        // Unset game is omitted, which also keeps writeInt32 from unboxing null.
        if(message.game != null)
            output.writeInt32(1, message.game, false);

        if(message.messages != null)
        {
            // Null strings are dropped, so [x, null, y] is sent as two entries and reads back as
            // [x, y]; the true flag marks each write as part of a repeated field.
            for(String msg : message.messages)
            {
                if(msg != null)
                    output.writeString(2, msg, true);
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
