/*
 * Holds a list of PBRoomAddRemoveMessage entries and is its own protostuff schema, so the shared
 * DEFAULT_INSTANCE serves as both the default message and the codec. writeTo writes each non-null
 * entry as field 1. mergeFrom appends one decoded entry for each field 1 it reads and stops when
 * readFieldNumber returns 0. Java serialization uses the same schema through GraphIOUtil's
 * length-delimited format.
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

public final class PBRoomAddRemoveMessageList implements Externalizable, Message<PBRoomAddRemoveMessageList>, Schema<PBRoomAddRemoveMessageList>
{

	public static Schema<PBRoomAddRemoveMessageList> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PBRoomAddRemoveMessageList getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returned by getSchema, getDefaultInstance and cachedSchema, so setting its list would change
	 * what every caller of those sees.
	 */
	static final PBRoomAddRemoveMessageList DEFAULT_INSTANCE = new PBRoomAddRemoveMessageList();

	private List<PBRoomAddRemoveMessage> messages;

	/**
	 * Externalizable needs a public no-argument constructor, because Java serialization builds the
	 * instance this way before calling readExternal.
	 */
	public PBRoomAddRemoveMessageList()
	{

	}

	// getters and setters

	// messages

	public List<PBRoomAddRemoveMessage> getMessagesList()
	{
		return messages;
	}

	public void setMessagesList(List<PBRoomAddRemoveMessage> messages)
	{
		this.messages = messages;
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

	public Schema<PBRoomAddRemoveMessageList> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PBRoomAddRemoveMessageList newMessage()
	{
		return new PBRoomAddRemoveMessageList();
	}

	public Class<PBRoomAddRemoveMessageList> typeClass()
	{
		return PBRoomAddRemoveMessageList.class;
	}

	public String messageName()
	{
		return PBRoomAddRemoveMessageList.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PBRoomAddRemoveMessageList.class.getName();
	}

	public boolean isInitialized(PBRoomAddRemoveMessageList message)
	{
		return true;
	}

	public void mergeFrom(Input input, PBRoomAddRemoveMessageList message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// The list is created on the first field 1. A message with no entries
					// therefore decodes with a null list, not an empty one. If a list is already
					// present, new entries are appended to it rather than replacing it.
					if(message.messages == null)
					{
						message.messages = new ArrayList<PBRoomAddRemoveMessage>();
					}
					// Passing null lets PBRoomAddRemoveMessage's schema create a new instance for
					// each entry.
					message.messages.add(input.mergeObject(null, PBRoomAddRemoveMessage.getSchema()));
					break;
				default:
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PBRoomAddRemoveMessageList message) throws IOException
	{
		if(message.messages != null)
		{
			for(PBRoomAddRemoveMessage messages : message.messages)
			{
				// Null elements are skipped. A list of [a, null, b] is written as two field 1
				// entries and reads back as a list of two.
				if(messages != null)
					output.writeObject(1, messages, PBRoomAddRemoveMessage.getSchema(), true);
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
