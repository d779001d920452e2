/*
 * Wraps a list of PBRoomUpdate entries as repeated field 1 and is its own protostuff schema
 * through DEFAULT_INSTANCE. Each entry is encoded with PBRoomUpdate's schema, so only the values
 * set inside each update are sent. Entries are written in list order with nulls skipped, and
 * decoding appends them in stream order.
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

public final class PBRoomUpdateList implements Externalizable, Message<PBRoomUpdateList>, Schema<PBRoomUpdateList>
{

	public static Schema<PBRoomUpdateList> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PBRoomUpdateList getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PBRoomUpdateList DEFAULT_INSTANCE = new PBRoomUpdateList();

	/**
	 * Null until it is set or a field 1 is decoded. A null list and an empty list encode the same
	 * way.
	 */
	private List<PBRoomUpdate> info;

	public PBRoomUpdateList()
	{

	}

	// getters and setters

	// info

	public List<PBRoomUpdate> getInfoList()
	{
		return info;
	}

	public void setInfoList(List<PBRoomUpdate> info)
	{
		this.info = info;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this instance, so an existing info list gains the decoded updates instead of
		// being replaced.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PBRoomUpdateList> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PBRoomUpdateList newMessage()
	{
		return new PBRoomUpdateList();
	}

	public Class<PBRoomUpdateList> typeClass()
	{
		return PBRoomUpdateList.class;
	}

	public String messageName()
	{
		return PBRoomUpdateList.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PBRoomUpdateList.class.getName();
	}

	public boolean isInitialized(PBRoomUpdateList message)
	{
		return true;
	}

	public void mergeFrom(Input input, PBRoomUpdateList message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					if(message.info == null)
					{
						message.info = new ArrayList<PBRoomUpdate>();
					}
					// Each field 1 creates a new PBRoomUpdate, so entries never share one object.
					message.info.add(input.mergeObject(null, PBRoomUpdate.getSchema()));
					break;
				default:
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PBRoomUpdateList message) throws IOException
	{
		if(message.info != null)
		{
			for(PBRoomUpdate info : message.info)
			{
				// Nulls are dropped. A list of [u1, null, u2] is written as two entries and reads
				// back as a list of two.
				if(info != null)
					output.writeObject(1, info, PBRoomUpdate.getSchema(), true);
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

}
