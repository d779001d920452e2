/*
 * Holds one request's three optional values, two integers and a string, and converts them to and
 * from protostuff's tagged field format. The class acts as its own schema, and the shared
 * DEFAULT_INSTANCE is what getSchema and cachedSchema return. writeTo emits each non-null field
 * under tags 1 to 3, and mergeFrom reads tags back until the end marker. Java serialization goes
 * through that same pair via GraphIOUtil, so both paths share one field layout.
 */
package game.client.message;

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

public final class M_JoinTable implements Externalizable, Message<M_JoinTable>, Schema<M_JoinTable>
{

    public static Schema<M_JoinTable> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_JoinTable getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema object for every caller. The schema methods read and write only their
     * message argument, never this instance's own fields.
     */
    static final M_JoinTable DEFAULT_INSTANCE = new M_JoinTable();

    /**
     * Boxed types let null mean absent. writeTo skips null fields, and mergeFrom leaves a field
     * null when its tag never appears.
     */
    private Integer roomId;
    private Integer roomType;
    private String password;

    /**
     * Externalizable needs a public no-argument constructor to create the object before
     * readExternal runs. newMessage also relies on it.
     */
    public M_JoinTable()
    {
        
    }

    // getters and setters

    // roomId

    public Integer getRoomId()
    {
        return roomId;
    }


    public void setRoomId(Integer roomId)
    {
        this.roomId = roomId;
    }

    // roomType

    public Integer getRoomType()
    {
        return roomType;
    }


    public void setRoomType(Integer roomType)
    {
        this.roomType = roomType;
    }

    // password

    public String getPassword()
    {
        return password;
    }


    public void setPassword(String password)
    {
        this.password = password;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message in protostuff's graph format and merges it into this
        // object, with this instance acting as its own schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_JoinTable> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_JoinTable newMessage()
    {
        return new M_JoinTable();
    }

    public Class<M_JoinTable> typeClass()
    {
        return M_JoinTable.class;
    }

    public String messageName()
    {
        return M_JoinTable.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_JoinTable.class.getName();
    }

    /**
     * No field is required, so any mix of nulls counts as complete.
     */
    public boolean isInitialized(M_JoinTable message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_JoinTable message) throws IOException
    {
        // readFieldNumber returns the next tag, or 0 when the message ends. For example, input
        // holding roomId 5 and then the end yields 1, then 0, and returns with only roomId set. If
        // a tag appears twice, the later value overwrites the earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.roomId = input.readInt32();
                    break;
                case 2:
                    message.roomType = input.readInt32();
                    break;
                case 3:
                    message.password = input.readString();
                    break;
                default:
                    // Tags other than 1 to 3 are handed back to the input, which skips them, so a
                    // message carrying extra fields still decodes.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, M_JoinTable message) throws IOException
    {
        // Each null check keeps an absent value off the wire and avoids unboxing null. The false
        // argument marks the field as non-repeated.
        if(message.roomId != null)
             output.writeInt32(1, message.roomId, false);

        if(message.roomType != null)
             output.writeInt32(2, message.roomType, false);

        if(message.password != null)
             output.writeString(3, message.password, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    /**
     * Compares all three fields with null-aware checks. hashCode covers the same fields, so equal
     * objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        M_JoinTable that = (M_JoinTable) o;
        return Objects.equals(roomId, that.roomId) &&
                Objects.equals(roomType, that.roomType) &&
                Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, roomType, password);
    }
}
