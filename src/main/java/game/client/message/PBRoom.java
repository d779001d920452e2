/*
 * Describes one room entry: five integer fields, a string and two booleans, all optional, under
 * protostuff tags 1 to 7. The class is its own schema through the shared DEFAULT_INSTANCE. writeTo
 * emits the non-null fields, and mergeFrom reads tags until the end marker. The room list message
 * uses PBRoom.getSchema to read and write each room as a nested object, while readExternal and
 * writeExternal wrap the same schema for Java serialization.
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

public final class PBRoom implements Externalizable, Message<PBRoom>, Schema<PBRoom>
{

	public static Schema<PBRoom> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PBRoom getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * The schema handed to PBRoomList for every nested room. Its schema methods act only on the
	 * message argument.
	 */
	static final PBRoom DEFAULT_INSTANCE = new PBRoom();

	/**
	 * Boxed fields make null mean not sent. writeTo omits null fields, and mergeFrom leaves a
	 * field untouched when its tag is absent.
	 */
	private Integer roomId;
	private Integer stakes;
	/**
	 * A Boolean rather than boolean, so three states exist: true, false and not sent. writeTo and
	 * mergeFrom keep that distinction through the null check.
	 */
	private Boolean playing;
	private Integer userCount;
	private Integer size;
	private String gameRuleType;
	private Boolean locked;

	/**
	 * Externalizable requires this public no-argument constructor. newMessage also calls it,
	 * including when a nested room is read.
	 */
	public PBRoom()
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

	// size

	public Integer getSize()
	{
		return size;
	}


	public void setSize(Integer size)
	{
		this.size = size;
	}

	// gameRuleType

	public String getGameRuleType()
	{
		return gameRuleType;
	}


	public void setGameRuleType(String gameRuleType)
	{
		this.gameRuleType = gameRuleType;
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
		// Merges one length-prefixed graph-format message into this object. Fields missing from
		// the stream keep their prior values.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PBRoom> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PBRoom newMessage()
	{
		return new PBRoom();
	}

	public Class<PBRoom> typeClass()
	{
		return PBRoom.class;
	}

	public String messageName()
	{
		return PBRoom.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PBRoom.class.getName();
	}

	public boolean isInitialized(PBRoom message)
	{
		// No field is required, so any room passes regardless of which fields are null.
		return true;
	}

	public void mergeFrom(Input input, PBRoom message) throws IOException
	{
		// readFieldNumber yields 0 when the message ends, which returns. For example, a nested
		// room holding tags 1, 3 and 7 sets roomId, playing and locked and leaves the other four
		// null on a fresh object. A repeated tag overwrites the earlier value.
		for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
		{
			switch (number)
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
					message.size = input.readInt32();
					break;
				case 6:
					message.gameRuleType = input.readString();
					break;
				case 7:
					message.locked = input.readBool();
					break;
				default:
					// Any tag outside 1 to 7 is skipped by the input, so extra fields do not stop
					// decoding.
					input.handleUnknownField(number, this);
			}
		}
	}


	public void writeTo(Output output, PBRoom message) throws IOException
	{
		// Each null check keeps an absent field off the wire and avoids unboxing null. The false
		// argument marks the field as non-repeated.
		if (message.roomId != null)
			output.writeInt32(1, message.roomId, false);

		if (message.stakes != null)
			output.writeInt32(2, message.stakes, false);

		// Booleans are written with writeBool and read back with readBool under the same tag,
		// which keeps the layout symmetric.
		if (message.playing != null)
			output.writeBool(3, message.playing, false);

		if (message.userCount != null)
			output.writeInt32(4, message.userCount, false);

		if (message.size != null)
			output.writeInt32(5, message.size, false);

		if (message.gameRuleType != null)
			output.writeString(6, message.gameRuleType, false);

		if (message.locked != null)
			output.writeBool(7, message.locked, false);
	}

	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PBRoom pbRoom = (PBRoom) o;
		// Equality compares all seven fields with null-aware checks. PBRoomList's equality depends
		// on this, since its list comparison calls equals on each room.
		return Objects.equals(roomId, pbRoom.roomId) &&
				Objects.equals(stakes, pbRoom.stakes) &&
				Objects.equals(playing, pbRoom.playing) &&
				Objects.equals(userCount, pbRoom.userCount) &&
				Objects.equals(size, pbRoom.size) &&
				Objects.equals(gameRuleType, pbRoom.gameRuleType) &&
				Objects.equals(locked, pbRoom.locked);
	}

	@Override
	public int hashCode() {
		return Objects.hash(roomId, stakes, playing, userCount, size, gameRuleType, locked);
	}
}
