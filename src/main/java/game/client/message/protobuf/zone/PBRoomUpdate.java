/*
 * Carries five optional values about a room: an id, stakes, a playing flag, a user count and a
 * locked flag. It is its own protostuff schema through DEFAULT_INSTANCE. Boxed types let null mean
 * the value was not sent. writeTo writes only the non-null fields, and mergeFrom sets only the
 * fields present, leaving the others untouched. Java serialization uses the same schema in
 * GraphIOUtil's length-delimited format.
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

public final class PBRoomUpdate implements Externalizable, Message<PBRoomUpdate>, Schema<PBRoomUpdate>
{

	public static Schema<PBRoomUpdate> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PBRoomUpdate getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PBRoomUpdate DEFAULT_INSTANCE = new PBRoomUpdate();

	/**
	 * This is field 1. Because it is boxed, an absent id stays null instead of reading as 0.
	 */
	private Integer roomId;
	private Integer stakes;
	/**
	 * This is field 3. Null, true and false are three distinct states, and false is still written
	 * whenever it is set.
	 */
	private Boolean playing;
	private Integer userCount;
	private Boolean locked;

	public PBRoomUpdate()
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

	// stakes

	public Integer getStakes()
	{
		return stakes;
	}

	public void setStakes(Integer stakes)
	{
		this.stakes = stakes;
	}

	// playing

	public Boolean getPlaying()
	{
		return playing;
	}

	public void setPlaying(Boolean playing)
	{
		this.playing = playing;
	}

	// userCount

	public Integer getUserCount()
	{
		return userCount;
	}

	public void setUserCount(Integer userCount)
	{
		this.userCount = userCount;
	}

	// locked

	public Boolean getLocked()
	{
		return locked;
	}

	public void setLocked(Boolean locked)
	{
		this.locked = locked;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this instance, so fields missing from the stream keep any values they
		// already had.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PBRoomUpdate> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PBRoomUpdate newMessage()
	{
		return new PBRoomUpdate();
	}

	public Class<PBRoomUpdate> typeClass()
	{
		return PBRoomUpdate.class;
	}

	public String messageName()
	{
		return PBRoomUpdate.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PBRoomUpdate.class.getName();
	}

	/**
	 * No field is required, so a message with all five values null still passes.
	 */
	public boolean isInitialized(PBRoomUpdate message)
	{
		return true;
	}

	public void mergeFrom(Input input, PBRoomUpdate message) throws IOException
	{
		// Reads tags until readFieldNumber returns 0. If a field arrives twice, the later value
		// overwrites the earlier one.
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
					message.stakes = input.readInt32();
					break;
				case 3:
					message.playing = input.readBool();
					break;
				case 4:
					message.userCount = input.readInt32();
					break;
				case 5:
					message.locked = input.readBool();
					break;
				// Any other number, such as 6, goes to handleUnknownField, and the loop continues
				// with the next tag.
				default:
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PBRoomUpdate message) throws IOException
	{
		// The false argument marks a single, non-repeated value. Each check is independent: an
		// update holding only roomId 7 and userCount 3 writes fields 1 and 4 and nothing else.
		if(message.roomId != null)
			output.writeInt32(1, message.roomId, false);

		if(message.stakes != null)
			output.writeInt32(2, message.stakes, false);

		if(message.playing != null)
			output.writeBool(3, message.playing, false);

		if(message.userCount != null)
			output.writeInt32(4, message.userCount, false);

		if(message.locked != null)
			output.writeBool(5, message.locked, false);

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
