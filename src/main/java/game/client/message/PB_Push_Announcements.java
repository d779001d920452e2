/*
 * Bundles a list of PB_Announcement messages with a marquees string and acts as its own protostuff
 * schema. Each announcement travels as a separate field-1 entry. writeTo emits one nested object
 * per list element, and mergeFrom appends one element per entry it reads, rebuilding the list in
 * wire order. The string goes under field 2. Java serialization uses the same schema through
 * GraphIOUtil's delimited form.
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

public final class PB_Push_Announcements implements Externalizable, Message<PB_Push_Announcements>, Schema<PB_Push_Announcements>
{

	public static Schema<PB_Push_Announcements> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_Push_Announcements getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}


	static final PB_Push_Announcements DEFAULT_INSTANCE = new PB_Push_Announcements();

	/**
	 * Null until an entry is read or a list is set. getAnnouncementsList returns this same list
	 * object, so changes made through it show up in later writes.
	 */
	private List<PB_Announcement> announcements;
	private String marquees;

	

	public PB_Push_Announcements()
	{
		
	}

	// getters and setters

	// announcements

	public List<PB_Announcement> getAnnouncementsList()
	{
		return announcements;
	}

	public void setAnnouncementsList(List<PB_Announcement> announcements)
	{
		this.announcements = announcements;
	}

	// marquees

	public String getMarquees()
	{
		return marquees;
	}

	public void setMarquees(String marquees)
	{
		this.marquees = marquees;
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

	public Schema<PB_Push_Announcements> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_Push_Announcements newMessage()
	{
		return new PB_Push_Announcements();
	}

	public Class<PB_Push_Announcements> typeClass()
	{
		return PB_Push_Announcements.class;
	}

	public String messageName()
	{
		return PB_Push_Announcements.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_Push_Announcements.class.getName();
	}

	public boolean isInitialized(PB_Push_Announcements message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_Push_Announcements message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// The list is created on the first field-1 entry, so a message with no
					// announcements keeps a null list rather than an empty one.
					if(message.announcements == null)
					message.announcements = new ArrayList<>();
					
					// Passing null makes mergeObject build a new PB_Announcement for every entry,
					// so repeated entries add elements instead of merging into one. Reading into
					// an object that already holds a list appends to it: two entries read onto a
					// list of three gives five.
					message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));
					
					break;

				case 2:
					message.marquees = input.readString();
					break;
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_Push_Announcements message) throws IOException
	{
		// A null list and an empty list both write nothing for field 1, and either one reads back
		// as a null list.
		if(message.announcements != null)
		{
			for(PB_Announcement announcements : message.announcements)
			{
				// Null elements are skipped, so a list [a, null, b] is sent as two entries and
				// reads back with size 2. The true flag marks field 1 as repeated.
				if(announcements != null)
					output.writeObject(1, announcements, PB_Announcement.getSchema(), true);
			}
		}

		if(message.marquees != null)
			output.writeString(2, message.marquees, false);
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
		PB_Push_Announcements that = (PB_Push_Announcements) o;
		// List equality depends on element order and on each PB_Announcement's own equals.
		return Objects.equals(announcements, that.announcements) && Objects.equals(marquees, that.marquees);
	}

	@Override
	public int hashCode() {
		return Objects.hash(announcements, marquees);
	}
}
