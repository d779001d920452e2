/*
 * Wraps a list of PB_Lieng_Hand entries and serializes it as repeated tag 1 in protostuff's binary
 * form. The class is its own Schema. mergeFrom builds each hand with PB_Lieng_Hand's schema and
 * appends it, and writeTo writes each non-null hand back under the same tag. Java serialization
 * uses these same two methods through GraphIOUtil.
 */
package game.client.message.protobuf.ingame.lieng;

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

public final class PB_Lieng_Finish implements Externalizable, Message<PB_Lieng_Finish>, Schema<PB_Lieng_Finish>{


    public static Schema<PB_Lieng_Finish> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Finish getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Lieng_Finish DEFAULT_INSTANCE = new PB_Lieng_Finish();

            

    /**
     * Null until the first hand is read or a list is set. An empty list writes nothing and
     * therefore reads back as null, not as an empty list.
     */
    private List<PB_Lieng_Hand> hands;

    public PB_Lieng_Finish()
    {
        
    }

    // getters and setters

    // hands

    public List<PB_Lieng_Hand> getHandsList()
    {
        // Returns the stored list itself, so changes made through the result alter this message.
        return hands;
    }


    public void setHandsList(List<PB_Lieng_Hand> hands)
    {
        this.hands = hands;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);   
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_Finish> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Finish newMessage() {
        return new PB_Lieng_Finish();
    }

    public Class<PB_Lieng_Finish> typeClass()
    {
        return PB_Lieng_Finish.class;
    }

    public String messageName() 
    {
        return PB_Lieng_Finish.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_Finish.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Finish message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Finish message) throws IOException
    {
        
    		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily on the first tag 1, so a message with no hands
                    // leaves it null.
                    if(message.hands == null)
                        message.hands = new ArrayList<PB_Lieng_Hand>();
                    // Each occurrence builds a fresh hand from null and appends it. Merging into a
                    // message that already has hands adds to them rather than replacing them.
                    message.hands.add(input.mergeObject(null, PB_Lieng_Hand.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Lieng_Finish message) throws IOException
    {
        if(message.hands != null)
        {
            for(PB_Lieng_Hand hands : message.hands)
            {
                // Null entries are dropped, so a list of hand, null, hand is written as two
                // entries and reads back with size 2.
                if(hands != null)
                    output.writeObject(1, hands, PB_Lieng_Hand.getSchema(), true);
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
