/*
 * Holds one ranked player row as eight optional fields and serializes it with protostuff, with the
 * class acting as its own message and schema through one shared DEFAULT_INSTANCE. mergeFrom
 * decodes fields 1 to 8 into an existing instance, and writeTo emits each non-null field in that
 * same order. readExternal and writeExternal wrap the pair for Java serialization. A null field is
 * left off the wire, so a reader sees it as absent rather than zero.
 */
package game.client.message.protobuf.leaderboard;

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
 * One row of a per-game leaderboard: rank, player names, level, win and lose counts, avatar and
 * Facebook id. Repeated as field 2 of PB_LeaderBoardGame.
 */
public final class PB_LeaderBoardGameItem implements Externalizable, Message<PB_LeaderBoardGameItem>, Schema<PB_LeaderBoardGameItem>
{

    public static Schema<PB_LeaderBoardGameItem> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_LeaderBoardGameItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getSchema, getDefaultInstance and cachedSchema share this instance, so a value set on it
     * would show up for every caller.
     */
    static final PB_LeaderBoardGameItem DEFAULT_INSTANCE = new PB_LeaderBoardGameItem();
    

    /**
     * All fields are boxed so that null marks a value the row never had; the constructor leaves
     * all eight null.
     */
    private Integer rank;
    private String username;
    private String fullname;
    private Integer level;
    private Integer win;
    private Integer lose;
    private String avatar;
    /**
     * A Long written as int64 field 8, whereas rank, level, win and lose are int32; a value such
     * as 10000000000 fits only here.
     */
    private Long fbId;

    /**
     * Public and empty because Java serialization creates the Externalizable object with it before
     * readExternal fills it.
     */
    public PB_LeaderBoardGameItem()
    {
        
    }

    // getters and setters

    // rank

    public Integer getRank()
    {
        return rank;
    }

    public void setRank(Integer rank)
    {
        this.rank = rank;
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

    // level

    public Integer getLevel()
    {
        return level;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    // win

    public Integer getWin()
    {
        return win;
    }

    public void setWin(Integer win)
    {
        this.win = win;
    }

    // lose

    public Integer getLose()
    {
        return lose;
    }

    public void setLose(Integer lose)
    {
        this.lose = lose;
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

    public Long getFbId()
    {
        return fbId;
    }

    public void setFbId(Long fbId)
    {
        this.fbId = fbId;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the length-prefixed stream into this row, so fields not in the stream keep their
        // earlier values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LeaderBoardGameItem> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LeaderBoardGameItem newMessage()
    {
        return new PB_LeaderBoardGameItem();
    }

    public Class<PB_LeaderBoardGameItem> typeClass()
    {
        return PB_LeaderBoardGameItem.class;
    }

    public String messageName()
    {
        return PB_LeaderBoardGameItem.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LeaderBoardGameItem.class.getName();
    }

    public boolean isInitialized(PB_LeaderBoardGameItem message)
    {
        // None of the eight fields is required, so even an empty row passes.
        return true;
    }

    /**
     * Field numbers 1 to 8 map to rank, username, fullname, level, win, lose, avatar, fbId; these must
     * match writeTo exactly. A repeated field overwrites the earlier value.
     */
    public void mergeFrom(Input input, PB_LeaderBoardGameItem message) throws IOException
    {
        // A field number of 0 from readFieldNumber marks the end of the message and returns; every
        // other number is either read or passed on.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.rank = input.readInt32();
                    break;
                case 2:
                    message.username = input.readString();
                    break;
                case 3:
                    message.fullname = input.readString();
                    break;
                case 4:
                    message.level = input.readInt32();
                    break;
                case 5:
                    message.win = input.readInt32();
                    break;
                case 6:
                    message.lose = input.readInt32();
                    break;
                case 7:
                    message.avatar = input.readString();
                    break;
                case 8:
                    message.fbId = input.readInt64();
                    break;
                default:
                    // Numbers above 8, or otherwise unknown, go to the input's unknown-field
                    // handling instead of being stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes non-null fields in ascending order; a row with rank 1, win 12 and lose 3 becomes
     * field 1 = 1, field 5 = 12 and field 6 = 3, and everything else is left out.
     */
    public void writeTo(Output output, PB_LeaderBoardGameItem message) throws IOException
    {
        if(message.rank != null)
            output.writeInt32(1, message.rank, false);

        if(message.username != null)
            output.writeString(2, message.username, false);

        if(message.fullname != null)
            output.writeString(3, message.fullname, false);

        if(message.level != null)
            output.writeInt32(4, message.level, false);

        if(message.win != null)
            output.writeInt32(5, message.win, false);

        if(message.lose != null)
            output.writeInt32(6, message.lose, false);

        if(message.avatar != null)
            output.writeString(7, message.avatar, false);

        if(message.fbId != null)
            output.writeInt64(8, message.fbId, false);
    }

    public String getFieldName(int number)
    {
        // No name lookup exists: every field number gives null.
        return null;
    }

    public int getFieldNumber(String name)
    {
        // Returns 0 for any name, the same number mergeFrom takes as the end of a message.
        return 0;
    }
    
}
