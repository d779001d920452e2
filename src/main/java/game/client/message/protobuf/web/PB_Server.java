/*
 * Holds one server entry with an id, a name, two sint32-coded addresses and a port, and acts as
 * its own protostuff Schema, so one class both carries the data and encodes it. writeTo emits each
 * non-null field under numbers 1 to 5, and mergeFrom reads them back by number until the input
 * reports 0. Java serialization goes through the same schema in graph form, and DEFAULT_INSTANCE
 * serves as the schema because the schema methods touch only the message passed to them.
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
import java.util.Objects;

/**
 * 游戏服务器实体
 */
public final class PB_Server implements Externalizable, Message<PB_Server>, Schema<PB_Server>
{

    public static Schema<PB_Server> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Server getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Server DEFAULT_INSTANCE = new PB_Server();

    /**
     * ip and assetsIp are written as sint32 (zigzag), so a negative value such as -1 takes one
     * byte on the wire instead of the ten a plain int32 would need.
     */
    private Integer ip;
    private Integer assetsIp;
    private Integer port;
    private Integer id;
    private String name;

    /**
     * A public no-arg constructor is needed by Externalizable, which builds an empty object before
     * readExternal, and by newMessage.
     */
    public PB_Server()
    {
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getIp()
    {
        return ip;
    }

    public void setIp(Integer ip)
    {
        this.ip = ip;
    }

    public Integer getAssetsIp()
    {
        return assetsIp;
    }

    public void setAssetsIp(Integer assetsIp)
    {
        this.assetsIp = assetsIp;
    }

    public Integer getPort()
    {
        return port;
    }

    public void setPort(Integer port)
    {
        this.port = port;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message in protostuff's graph format and merges it into this
        // object, using this object as its schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Server> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Server newMessage()
    {
        return new PB_Server();
    }

    public Class<PB_Server> typeClass()
    {
        return PB_Server.class;
    }

    public String messageName()
    {
        return PB_Server.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Server.class.getName();
    }

    /**
     * No field is required, so a message with every field null still counts as complete.
     */
    public boolean isInitialized(PB_Server message)
    {
        return true;
    }

    /**
     * Loops over field numbers until readFieldNumber returns 0 for the end of the message; a
     * repeated number overwrites the earlier value, so id 1 followed by id 7 leaves id 7.
     */
    public void mergeFrom(Input input, PB_Server message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.name = input.readString();
                    break;
                case 3:
                    message.ip = input.readSInt32();
                    break;
                case 4:
                    message.assetsIp = input.readSInt32();
                    break;
                case 5:
                    message.port = input.readInt32();
                    break;
                // Numbers outside 1 to 5 go to handleUnknownField so the loop can carry on with
                // the next field.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Server message) throws IOException
    {
        // Null means unset: the field is not written, so after a round trip it reads back as null,
        // not 0.
        if (message.id != null)
            output.writeInt32(1, message.id, false);

        if (message.name != null)
            output.writeString(2, message.name, false);

        if (message.ip != null)
            output.writeSInt32(3, message.ip, false);

        if (message.assetsIp != null)
            output.writeSInt32(4, message.assetsIp, false);

        if (message.port != null)
            output.writeInt32(5, message.port, false);
    }

    /**
     * Returns null for every number, and getFieldNumber returns 0 for every name; the read and
     * write paths here go by number only.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PB_Server server = (PB_Server) o;
        // Compares all five fields null-safely, using the same fields as hashCode.
        return Objects.equals(id, server.id) && Objects.equals(name, server.name) && Objects.equals(ip, server.ip)
                && Objects.equals(assetsIp, server.assetsIp) && Objects.equals(port, server.port);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(id, name, ip, assetsIp, port);
    }
}
