/*
 * Carries one set of game statistics as four optional int fields numbered 1 to 4, and acts as its
 * own protostuff schema. writeTo emits each non-null field under its number, and mergeFrom reads
 * numbered fields back until the end marker. readExternal and writeExternal route Java
 * serialization through the same pair in length-delimited form. The static DEFAULT_INSTANCE is the
 * object handed out as the schema, both here and to the list message that nests these records; the
 * schema methods act only on the message passed in.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Push_UserGameStats implements Externalizable, Message<PB_Push_UserGameStats>, Schema<PB_Push_UserGameStats>
{

    public static Schema<PB_Push_UserGameStats> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_UserGameStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; nested readers
     * pass it to mergeObject, which builds fresh records through newMessage rather than filling
     * this one.
     */
    static final PB_Push_UserGameStats DEFAULT_INSTANCE = new PB_Push_UserGameStats();
	
    
    /**
     * Each field is a nullable Integer, so an absent field stays null and writeTo leaves it out,
     * while a zero is still written.
     */
    private Integer game;
    private Integer level;
    private Integer win;
    private Integer lose;
    

    public PB_Push_UserGameStats() 
    {
        
    }

    // getters and setters

    // game

    public Integer getGame()
    {
        return game;
    }

    public void setGame(Integer game)
    {
        this.game = game;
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

    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges rather than replaces: fields missing from the stream keep their current values,
        // and this object serves as both target and schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_UserGameStats> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_UserGameStats newMessage()
    {
        return new PB_Push_UserGameStats();
    }

    public Class<PB_Push_UserGameStats> typeClass()
    {
        return PB_Push_UserGameStats.class;
    }

    public String messageName() 
    {
        return PB_Push_UserGameStats.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Push_UserGameStats.class.getName();
    }

    public boolean isInitialized(PB_Push_UserGameStats message) 
    {
        // No field is required, so a message with every field null still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_Push_UserGameStats message) throws IOException
    {
        // Field number 0 marks the end of the message and ends the loop; each case overwrites its
        // field, so a repeated number keeps the last value, e.g. win 3 then win 5 leaves win at 5.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.game = input.readInt32();
                    break;
                case 2:
                    message.level = input.readInt32();
                    break;
                case 3:
                    message.win = input.readInt32();
                    break;
                case 4:
                    message.lose = input.readInt32();
                    break;
                default:
                    // Unknown numbers go back to the input to be skipped, so a stream carrying
                    // extra field numbers still reads.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Push_UserGameStats message) throws IOException
    {
        // The null checks keep unboxing from failing and leave unset fields out; false marks each
        // as a single, not repeated, value.
        if(message.game != null)
             output.writeInt32(1, message.game, false);

        if(message.level != null)
             output.writeInt32(2, message.level, false);

        if(message.win != null)
             output.writeInt32(3, message.win, false);

        if(message.lose != null)
             output.writeInt32(4, message.lose, false);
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
