/*
 * Groups two lists of PBRoom entries and maps each list to a repeated protostuff field: tag 1 for
 * coinRooms and tag 2 for goldRooms. Each room travels as a nested message encoded through
 * PBRoom.getSchema. mergeFrom appends one room per tag occurrence, and writeTo emits one tag per
 * non-null list element. The class is its own schema via DEFAULT_INSTANCE, and its Java
 * serialization methods reuse that schema through GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PBRoomList implements Externalizable, Message<PBRoomList>, Schema<PBRoomList>
{

	public static Schema<PBRoomList> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PBRoomList getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PBRoomList DEFAULT_INSTANCE = new PBRoomList();

	/**
	 * Lists stay null until mergeFrom reads a first element or a setter assigns them. The setters
	 * store the given list itself, so a later mergeFrom appends to that same list.
	 */
	private List<PBRoom> coinRooms;
	private List<PBRoom> goldRooms;

	public PBRoomList()
	{
		
	}

	// getters and setters

	// coinRooms

	public List<PBRoom> getCoinRoomsList()
	{
		return coinRooms;
	}


	public void setCoinRoomsList(List<PBRoom> coinRooms)
	{
		this.coinRooms = coinRooms;
	}

	// goldRooms

	public List<PBRoom> getGoldRoomsList()
	{
		return goldRooms;
	}


	public void setGoldRoomsList(List<PBRoom> goldRooms)
	{
		this.goldRooms = goldRooms;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PBRoomList> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PBRoomList newMessage()
	{
		return new PBRoomList();
	}

	public Class<PBRoomList> typeClass()
	{
		return PBRoomList.class;
	}

	public String messageName()
	{
		return PBRoomList.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PBRoomList.class.getName();
	}

	public boolean isInitialized(PBRoomList message)
	{
		return true;
	}

	public void mergeFrom(Input input, PBRoomList message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// Creates the list on first use. Each tag 1 then appends one room, decoded
					// into a new PBRoom, because mergeObject receives null and falls back on the
					// schema's newMessage. For example, input with tags 1, 1, 2 ends with two coin
					// rooms and one gold room.
					if(message.coinRooms == null)
						message.coinRooms = new ArrayList<PBRoom>();
					message.coinRooms.add(input.<PBRoom>mergeObject(null, PBRoom.getSchema()));
					break;
				case 2:
					if(message.goldRooms == null)
						message.goldRooms = new ArrayList<PBRoom>();
					message.goldRooms.add(input.<PBRoom>mergeObject(null, PBRoom.getSchema()));
					break;
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PBRoomList message) throws IOException
	{
		// An empty list writes no tags, so it reads back as null rather than empty. Null elements
		// are skipped, so a list of three with one null reads back with two. The true argument
		// marks each entry as part of a repeated field.
		if(message.coinRooms != null)
		{
			for(PBRoom coinRooms : message.coinRooms)
			{
				if (coinRooms != null)
					output.writeObject(1, coinRooms, PBRoom.getSchema(), true);
			}
		}


		if(message.goldRooms != null)
		{
			for(PBRoom goldRooms : message.goldRooms)
			{
				if (goldRooms != null)
					output.writeObject(2, goldRooms, PBRoom.getSchema(), true);
			}
		}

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
		PBRoomList that = (PBRoomList) o;
		// List equality is order-sensitive and compares rooms with PBRoom.equals. A null list and
		// an empty list count as different.
		return Objects.equals(coinRooms, that.coinRooms) &&
				Objects.equals(goldRooms, that.goldRooms);
	}

	@Override
	public int hashCode() {
		return Objects.hash(coinRooms, goldRooms);
	}
}
