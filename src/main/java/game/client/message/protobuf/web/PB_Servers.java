/*
 * Carries a list of PB_Server entries as one repeated field and acts as its own protostuff Schema.
 * writeTo writes each non-null element as a separate field 1 entry, and mergeFrom appends one new
 * PB_Server per entry it reads, so list order survives a round trip.
 */
package game.client.message.protobuf.web;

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

public final class PB_Servers
        implements
            Externalizable,
            Message<PB_Servers>,
            Schema<PB_Servers>
{

    public static Schema<PB_Servers> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Servers getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Servers DEFAULT_INSTANCE = new PB_Servers();

    /**
     * Stays null until set or until the first field 1 is read; an empty list writes nothing and so
     * reads back as null.
     */
    private List<PB_Server> servers;

    public PB_Servers()
    {
    }

    public List<PB_Server> getServersList()
    {
        return servers;
    }

    public void setServersList(List<PB_Server> servers)
    {
        this.servers = servers;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed graph-format message and appends its entries to this object's
        // list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Servers> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Servers newMessage()
    {
        return new PB_Servers();
    }

    public Class<PB_Servers> typeClass()
    {
        return PB_Servers.class;
    }

    public String messageName()
    {
        return PB_Servers.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Servers.class.getName();
    }

    public boolean isInitialized(PB_Servers message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Servers message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    if (message.servers == null)
                        message.servers = new ArrayList<PB_Server>();
                    // Passing null to mergeObject makes a fresh PB_Server for each entry; entries
                    // are added to whatever the list already holds, so merging into a filled
                    // object appends rather than replaces.
                    message.servers.add(input.mergeObject(null, PB_Server.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Servers message) throws IOException
    {
        if (message.servers != null)
        {
            for (PB_Server server : message.servers)
            {
                // Null elements are skipped, so a list of [a, null, b] reads back as [a, b]; the
                // true flag marks field 1 as repeated, since every element goes out under that
                // same number.
                if (server != null)
                    output.writeObject(1, server, PB_Server.getSchema(), true);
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
