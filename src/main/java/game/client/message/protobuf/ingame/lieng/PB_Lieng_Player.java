/*
 * Describes one player with four optional values: a nested PBPlayerPosition, a hand of cards as a
 * string, a bet amount and an action code. It converts them to and from protostuff's tagged binary
 * form. The class is its own Schema: writeTo emits tags 1 to 4 for non-null fields, and mergeFrom
 * reads tags until 0, passing tag 1 to PBPlayerPosition's schema. readExternal and writeExternal
 * wrap the same pair through GraphIOUtil, using a length prefix.
 */
package game.client.message.protobuf.ingame.lieng;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_Player implements Externalizable, Message<PB_Lieng_Player>, Schema<PB_Lieng_Player>{


    public static Schema<PB_Lieng_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one object is the schema for every accessor, so its fields are shared by all holders.
     */
    static final PB_Lieng_Player DEFAULT_INSTANCE = new PB_Lieng_Player();

            

    /**
     * Only the nested position is a message. The rest are boxed scalars where null means absent,
     * and an action of 0 is still written under tag 4.
     */
    private PBPlayerPosition position;
    private String onHandCards;
    private Long betAmount;
    private Integer action;

    public PB_Lieng_Player()
    {
        
    }

    // getters and setters

    // position

    public PBPlayerPosition getPosition()
    {
        return position;
    }


    public void setPosition(PBPlayerPosition position)
    {
        this.position = position;
    }

    // onHandCards

    public String getOnHandCards()
    {
        return onHandCards;
    }


    public void setOnHandCards(String onHandCards)
    {
        this.onHandCards = onHandCards;
    }

    // betAmount

    public Long getBetAmount()
    {
        return betAmount;
    }


    public void setBetAmount(Long betAmount)
    {
        this.betAmount = betAmount;
    }

    // action

    public Integer getAction()
    {
        return action;
    }


    public void setAction(Integer action)
    {
        this.action = action;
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

    public Schema<PB_Lieng_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Player newMessage() {
        return new PB_Lieng_Player();
    }

    public Class<PB_Lieng_Player> typeClass()
    {
        return PB_Lieng_Player.class;
    }

    public String messageName() 
    {
        return PB_Lieng_Player.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_Player.class.getName();
    }

    /**
     * No field is checked, so a player with every field null still counts as complete.
     */
    public boolean isInitialized(PB_Lieng_Player message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Player message) throws IOException
    {
        
    		// A 0 from readFieldNumber ends the message. A repeated scalar tag keeps its last
    		// value.
    		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passes the existing position, so a second tag 1 merges into it and updates
                    // only the fields that the second entry carries.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    message.onHandCards = input.readString();
                    break;
                case 3:
                    message.betAmount = input.readInt64();
                    break;
                case 4:
                    message.action = input.readInt32();
                    break;
                default:
                    // Tags beyond 4 are skipped rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * The position is written first as a nested message, followed by the scalar fields in tag
     * order.
     */
    public void writeTo(Output output, PB_Lieng_Player message) throws IOException
    {
        if(message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if(message.onHandCards != null)
            output.writeString(2, message.onHandCards, false);
        if(message.betAmount != null)
            output.writeInt64(3, message.betAmount, false);
        if(message.action != null)
            output.writeInt32(4, message.action, false);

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
