/*
 * Carries a game invitation: a nested room record plus the inviter's name, avatar and three 64-bit
 * numbers, serialized with protostuff by the class acting as its own schema. writeTo emits each
 * non-null field under tags 1 to 6 and writes the room through PBRoom's schema. mergeFrom reads
 * the tags back, handing tag 1 to that same PBRoom schema. The shared DEFAULT_INSTANCE serves as
 * the schema for getSchema and cachedSchema. Java serialization reuses this schema through
 * GraphIOUtil.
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

public final class PBGameInvitation implements Externalizable, Message<PBGameInvitation>, Schema<PBGameInvitation>
{

    public static Schema<PBGameInvitation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBGameInvitation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance; any data set on it would be seen by every caller of
     * getDefaultInstance.
     */
    static final PBGameInvitation DEFAULT_INSTANCE = new PBGameInvitation();
    
    /**
     * Nested message; null means no room was sent, and writeTo then omits tag 1.
     */
    private PBRoom room;
    private String inviter;
    /**
     * Long holds the signed 64-bit values read by readInt64, and null stays distinct from 0.
     */
    private Long inviterGold;
    private Long inviterCoin;
    private String inviterAvatar;
    private Long inviterFbId;

    /**
     * Externalizable needs a public no-argument constructor; readExternal then fills the fields.
     */
    public PBGameInvitation()
    {
        
    }

    // getters and setters

    // room

    public PBRoom getRoom()
    {
        return room;
    }

    public void setRoom(PBRoom room)
    {
        this.room = room;
    }

    // inviter

    public String getInviter()
    {
        return inviter;
    }

    public void setInviter(String inviter)
    {
        this.inviter = inviter;
    }

    // inviterGold

    public Long getInviterGold()
    {
        return inviterGold;
    }

    public void setInviterGold(Long inviterGold)
    {
        this.inviterGold = inviterGold;
    }

    // inviterCoin

    public Long getInviterCoin()
    {
        return inviterCoin;
    }

    public void setInviterCoin(Long inviterCoin)
    {
        this.inviterCoin = inviterCoin;
    }

    // inviterAvatar

    public String getInviterAvatar()
    {
        return inviterAvatar;
    }

    public void setInviterAvatar(String inviterAvatar)
    {
        this.inviterAvatar = inviterAvatar;
    }

    // inviterFbId

    public Long getInviterFbId()
    {
        return inviterFbId;
    }

    public void setInviterFbId(Long inviterFbId)
    {
        this.inviterFbId = inviterFbId;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBGameInvitation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBGameInvitation newMessage()
    {
        return new PBGameInvitation();
    }

    public Class<PBGameInvitation> typeClass()
    {
        return PBGameInvitation.class;
    }

    public String messageName()
    {
        return PBGameInvitation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBGameInvitation.class.getName();
    }

    public boolean isInitialized(PBGameInvitation message)
    {
        // No field is required, so an invitation with every field null still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PBGameInvitation message) throws IOException
    {
        // Loops until readFieldNumber returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject merges into the existing room when one is set, so two tag-1
                    // records combine: one with roomId 5 and one with stakes 10 give a single
                    // PBRoom holding both. With no room yet, a new one is built.
                    message.room = input.mergeObject(message.room, PBRoom.getSchema());
                    break;
                case 2:
                    message.inviter = input.readString();
                    break;
                case 3:
                    // A repeated scalar tag overwrites the earlier value, so the last occurrence
                    // wins.
                    message.inviterGold = input.readInt64();
                    break;
                case 4:
                    message.inviterCoin = input.readInt64();
                    break;
                case 5:
                    message.inviterAvatar = input.readString();
                    break;
                case 6:
                    message.inviterFbId = input.readInt64();
                    break;
                default:
                    // Tags outside 1 to 6 are left for the input to skip, and reading continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBGameInvitation message) throws IOException
    {
        // Written as a non-repeated nested message with PBRoom's schema, the same schema mergeFrom
        // reads it with.
        if(message.room != null)
             output.writeObject(1, message.room, PBRoom.getSchema(), false);


        if(message.inviter != null)
             output.writeString(2, message.inviter, false);

        // Tag numbers must match mergeFrom's cases: 3 for gold, 4 for coin, 6 for the last Long,
        // or values land in the wrong fields after a round trip.
        if(message.inviterGold != null)
             output.writeInt64(3, message.inviterGold, false);

        if(message.inviterCoin != null)
             output.writeInt64(4, message.inviterCoin, false);

        if(message.inviterAvatar != null)
             output.writeString(5, message.inviterAvatar, false);

        if(message.inviterFbId != null)
             output.writeInt64(6, message.inviterFbId, false);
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
