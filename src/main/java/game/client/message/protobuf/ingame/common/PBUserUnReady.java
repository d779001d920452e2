/*
 * Carries a user's cancel-ready notice as a protostuff message that holds one optional 32-bit
 * position and a list of positions. The class is its own schema, so the shared DEFAULT_INSTANCE
 * serves as both Message and Schema. mergeFrom and writeTo then read and write the fields of
 * whichever instance is passed in. Java serialization goes through the same schema, using
 * GraphIOUtil's length-delimited format.
 */
package game.client.message.protobuf.ingame.common;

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

/**
 * 用户取消准备
 */
public final class PBUserUnReady implements Externalizable, Message<PBUserUnReady>, Schema<PBUserUnReady>
{

    public static Schema<PBUserUnReady> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBUserUnReady getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * As a schema it holds no field data; getSchema, getDefaultInstance and cachedSchema all
     * return this one object.
     */
    static final PBUserUnReady DEFAULT_INSTANCE = new PBUserUnReady();
    

    private Integer position;
    private List<Integer> positions;

    public PBUserUnReady()
    {
        
    }

    // getters and setters

    // position

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    // positions

    public List<Integer> getPositionsList()
    {
        return positions;
    }

    public void setPositionsList(List<Integer> positions)
    {
        this.positions = positions;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields absent from the stream keep their current values and
        // any positions read are appended to an existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBUserUnReady> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBUserUnReady newMessage()
    {
        return new PBUserUnReady();
    }

    public Class<PBUserUnReady> typeClass()
    {
        return PBUserUnReady.class;
    }

    public String messageName()
    {
        return PBUserUnReady.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBUserUnReady.class.getName();
    }

    public boolean isInitialized(PBUserUnReady message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBUserUnReady message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0, which marks the end of the message; only
        // case 0 leaves the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    // Each field-2 occurrence adds one element, and the list is created on first
                    // use; a stream carrying 2=3 then 2=5 yields positions [3, 5].
                    if(message.positions == null)
                        message.positions = new ArrayList<Integer>();
                    message.positions.add(input.readInt32());
                    break;
                default:
                    // Unknown field numbers are handed back to the input to be skipped, so a
                    // stream with extra fields still parses.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBUserUnReady message) throws IOException
    {
        // Null fields are left out of the output entirely, so a reader sees them as absent and
        // leaves its own value unchanged.
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.positions != null)
        {
            for(Integer positions : message.positions)
            {
                // Null list entries are skipped; the true flag marks field 2 as repeated, so each
                // element is written under its own tag.
                if(positions != null)
                    output.writeInt32(2, positions, true);
            }
        }
    }

    public String getFieldName(int number)
    {
        // No number-to-name mapping exists here: this returns null for every number, and
        // getFieldNumber returns 0 for any name.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
