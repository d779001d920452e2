/*
 * Carries two separate lists of PBRoom, coin rooms as field 1 and gold rooms as field 2, and is
 * its own protostuff schema through the shared DEFAULT_INSTANCE. writeTo writes every coin room
 * before any gold room and skips nulls. mergeFrom puts each decoded PBRoom into a list by its
 * field number, so interleaved input still ends up in the right list. Java serialization reuses
 * the same schema in GraphIOUtil's delimited form.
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
import java.util.ArrayList;
import java.util.List;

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
	 * Stays null until it is set or a field 1 arrives. A null list and an empty list both write
	 * nothing, and either one reads back as null.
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
		// Merges into this instance, so lists that already hold rooms gain the decoded ones rather
		// than being replaced.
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

	// schema method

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
				// Each field 1 holds one whole PBRoom. mergeObject with null creates a new
				// instance for every entry.
				case 1:
					if(message.coinRooms == null)
					{
						message.coinRooms = new ArrayList<PBRoom>();
					}
					message.coinRooms.add(input.mergeObject(null, PBRoom.getSchema()));
					break;
				// Field 2 follows the same lazy-create-then-append rule as field 1, but fills only
				// goldRooms.
				case 2:
					if(message.goldRooms == null)
					{
						message.goldRooms = new ArrayList<PBRoom>();
					}
					message.goldRooms.add(input.mergeObject(null, PBRoom.getSchema()));
					break;
				default:
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PBRoomList message) throws IOException
	{
		if(message.coinRooms != null)
		{
			for(PBRoom coinRooms : message.coinRooms)
			{
				if(coinRooms != null)
					output.writeObject(1, coinRooms, PBRoom.getSchema(), true);
			}
		}

		// Written after every coin room. With coinRooms [a] and goldRooms [b, c], the stream is
		// 1:a, 2:b, 2:c.
		if(message.goldRooms != null)
		{
			for(PBRoom goldRooms : message.goldRooms)
			{
				if(goldRooms != null)
					output.writeObject(2, goldRooms, PBRoom.getSchema(), true);
			}
		}

	}

	/**
	 * Every number gives null and every name gives 0, so no field names are mapped.
	 */
	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

}
