/*
 * Holds four optional integer counters and is its own protostuff schema. writeTo sends each
 * non-null counter under fields 1 to 4, and mergeFrom reads them back until the input returns
 * field number 0. Java serialization goes through the same schema in GraphIOUtil's delimited form.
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
	 * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. It is used for
	 * its schema methods, which operate on the message passed in.
	 */
	static final PB_Push_UserGameStats DEFAULT_INSTANCE = new PB_Push_UserGameStats();

	/**
	 * Boxed so that null can mean unset. A null counter is not written, while a zero is written
	 * and reads back as 0.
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

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this object, so a counter absent from the stream keeps its current value.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Push_UserGameStats> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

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
		// No counter is required, so any instance passes, including one with every field null.
		return true;
	}

	public void mergeFrom(Input input, PB_Push_UserGameStats message) throws IOException
	{
		// Runs until readFieldNumber returns 0. A field number seen twice keeps the later value:
		// win 3 then win 5 leaves win at 5.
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
					// Numbers outside 1 to 4 go to handleUnknownField rather than stopping the
					// read.
					input.handleUnknownField(number, this);
			}
		}
	}


	public void writeTo(Output output, PB_Push_UserGameStats message) throws IOException
	{
		// Each number here must match its case in mergeFrom. The false flag marks every counter as
		// a single, non-repeated value.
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
