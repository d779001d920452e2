/*
 * Wraps a repeated field 1 of PB_Log_Xu records and acts as its own protostuff schema, as
 * PB_Log_Xu does, handing each element to PB_Log_Xu's schema. mergeFrom appends every element it
 * reads to the logs list, and writeTo emits the non-null entries in list order.
 */
package game.client.message.protobuf.zone;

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

public final class PB_Log_XuList implements Externalizable, Message<PB_Log_XuList>, Schema<PB_Log_XuList>{


    public static Schema<PB_Log_XuList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Log_XuList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Log_XuList DEFAULT_INSTANCE = new PB_Log_XuList();

    /**
     * Null until set or until the first element is decoded; a null or empty list writes nothing,
     * so it decodes back as null rather than as an empty list.
     */
    private List<PB_Log_Xu> logs;

    public PB_Log_XuList()
    {
        
    }

    public List<PB_Log_Xu> getLogsList()
    {
        // Returns the held list itself, so changes the caller makes alter this message.
        return logs;
    }

    public void setLogsList(List<PB_Log_Xu> logs)
    {
        this.logs = logs;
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

    public Schema<PB_Log_XuList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Log_XuList newMessage()
    {
        return new PB_Log_XuList();
    }

    public Class<PB_Log_XuList> typeClass()
    {
        return PB_Log_XuList.class;
    }

    public String messageName() 
    {
        return PB_Log_XuList.class.getSimpleName();
    }
    
    public String messageFullName() 
    {
        return PB_Log_XuList.class.getName();
    }

    public boolean isInitialized(PB_Log_XuList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Log_XuList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.logs == null)
                        message.logs = new ArrayList<PB_Log_Xu>();
                    // Passing null makes mergeObject build a fresh PB_Log_Xu from the nested data;
                    // field-1 entries accumulate, so merging into a message that already has logs
                    // appends to them rather than replacing them.
                    message.logs.add(input.mergeObject(null, PB_Log_Xu.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }   
        }
    }


    public void writeTo(Output output, PB_Log_XuList message) throws IOException
    {
        if(message.logs != null)
        {
            for(PB_Log_Xu log : message.logs)
            {
                // Null entries are skipped, so a list of three with one null encodes and decodes
                // as two records; true marks field 1 as repeated.
                if(log != null)
                    output.writeObject(1, log, PB_Log_Xu.getSchema(), true);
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
