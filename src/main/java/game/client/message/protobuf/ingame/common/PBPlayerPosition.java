/*
 * Holds one player's seat record as ten optional fields, two of them 64-bit balances, and
 * serializes it with protostuff, with the class doubling as its own schema through a shared
 * DEFAULT_INSTANCE. mergeFrom and writeTo share one fixed numbering, 1 to 10, so any added or
 * reordered field must change the switch and the writes together. Other message types in this
 * package embed it through getSchema with mergeObject and writeObject, so changes here alter their
 * wire format too. Java serialization goes through readExternal and writeExternal, which wrap the
 * same pair.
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

/**
 * 玩家座位信息
 *
 * One seated player: seat number, names, balance in gold or coin, avatar or Facebook id, user id and
 * win/lose counts. Used on its own (OE sit-down) and nested in room states, players and restarts.
 */
public final class PBPlayerPosition implements Externalizable, Message<PBPlayerPosition>, Schema<PBPlayerPosition>
{

    public static Schema<PBPlayerPosition> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBPlayerPosition getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Embedding types and direct callers all receive this instance as the schema, so it must stay
     * free of data; a field set on it would show up in every getDefaultInstance result.
     */
    static final PBPlayerPosition DEFAULT_INSTANCE = new PBPlayerPosition();
    

    /**
     * Every field is boxed so that null marks it absent; the constructor leaves all ten null.
     */
    private Integer position;
    private String username;
    private String fullname;
    /**
     * Both balances travel as int64, so values beyond the int range survive a round trip; for
     * example, 5000000000 would not fit in an Integer.
     */
    private Long gold;
    private Long coin;
    private String avatar;
    /**
     * A string here, written as field 7 and kept separate from avatar, which is field 6.
     */
    private String fbId;
    /**
     * Field 8, an int32, unlike the 64-bit balances.
     */
    private Integer userId;
    private Integer winCount;
    private Integer loseCount;

    public PBPlayerPosition()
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

    // username

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    // fullname

    public String getFullname()
    {
        return fullname;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }

    // gold

    public Long getGold()
    {
        return gold;
    }

    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    // coin

    public Long getCoin()
    {
        return coin;
    }

    public void setCoin(Long coin)
    {
        this.coin = coin;
    }

    // avatar

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    // fbId

    public String getFbId()
    {
        return fbId;
    }

    public void setFbId(String fbId)
    {
        this.fbId = fbId;
    }

    // userId

    public Integer getUserId()
    {
        return userId;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    // winCount

    public Integer getWinCount()
    {
        return winCount;
    }

    public void setWinCount(Integer winCount)
    {
        this.winCount = winCount;
    }

    // loseCount

    public Integer getLoseCount()
    {
        return loseCount;
    }

    public void setLoseCount(Integer loseCount)
    {
        this.loseCount = loseCount;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges rather than replaces: a field missing from the stream keeps whatever this object
        // already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBPlayerPosition> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBPlayerPosition newMessage()
    {
        // Protostuff calls this when it needs a new record, for instance when PBRestartGame
        // decodes each list entry with mergeObject(null, ...).
        return new PBPlayerPosition();
    }

    public Class<PBPlayerPosition> typeClass()
    {
        return PBPlayerPosition.class;
    }

    public String messageName()
    {
        return PBPlayerPosition.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBPlayerPosition.class.getName();
    }

    public boolean isInitialized(PBPlayerPosition message)
    {
        // Always true, since none of the ten fields is required; a record with only a seat number
        // decodes and encodes normally.
        return true;
    }

    /**
     * Fields 1 to 10 map to position, username, fullname, gold, coin, avatar, fbId, userId, winCount,
     * loseCount; a field seen twice keeps its last value. Loops until field number 0 ends the message.
     */
    public void mergeFrom(Input input, PBPlayerPosition message) throws IOException
    {
        // Values are assigned straight into the given message, so decoding into a reused instance
        // mixes old and new values for fields the stream omits; for example, an old username
        // survives if only field 1 arrives.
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
                    message.username = input.readString();
                    break;
                case 3:
                    message.fullname = input.readString();
                    break;
                case 4:
                    message.gold = input.readInt64();
                    break;
                case 5:
                    message.coin = input.readInt64();
                    break;
                case 6:
                    message.avatar = input.readString();
                    break;
                case 7:
                    message.fbId = input.readString();
                    break;
                case 8:
                    message.userId = input.readInt32();
                    break;
                case 9:
                    message.winCount = input.readInt32();
                    break;
                case 10:
                    message.loseCount = input.readInt32();
                    break;
                default:
                    // Any number outside 1 to 10 is passed to the input's unknown-field handling
                    // instead of failing here.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Null fields are omitted, so the receiver sees them as absent rather than zero; the decoders
     * rely on this to fall back from gold to coin and from fbId to avatar.
     */
    public void writeTo(Output output, PBPlayerPosition message) throws IOException
    {
        // Fields are written in ascending order, 1 to 10; a record with seat 2, gold 100 and
        // nothing else becomes field 1 = 2 and field 4 = 100.
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.username != null)
            output.writeString(2, message.username, false);

        if(message.fullname != null)
            output.writeString(3, message.fullname, false);

        if(message.gold != null)
            output.writeInt64(4, message.gold, false);

        if(message.coin != null)
            output.writeInt64(5, message.coin, false);

        if(message.avatar != null)
            output.writeString(6, message.avatar, false);

        if(message.fbId != null)
            output.writeString(7, message.fbId, false);

        if(message.userId != null)
            output.writeInt32(8, message.userId, false);

        if(message.winCount != null)
            output.writeInt32(9, message.winCount, false);

        if(message.loseCount != null)
            output.writeInt32(10, message.loseCount, false);
    }

    public String getFieldName(int number)
    {
        // No name mapping exists: every number gives null.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
