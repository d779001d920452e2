/*
 * Holds three optional strings for one announcement and maps them to protostuff tags 1 to 3. The
 * class is its own schema through DEFAULT_INSTANCE. writeTo emits each non-null string under its
 * tag, and mergeFrom reads tags until the end marker. Java serialization reuses that same pair
 * through GraphIOUtil.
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

public final class PB_Announcement implements Externalizable, Message<PB_Announcement>, Schema<PB_Announcement>
{

	public static Schema<PB_Announcement> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_Announcement getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Acts only as the schema object. Its schema methods read and write the message passed in, not
	 * this instance.
	 */
	static final PB_Announcement DEFAULT_INSTANCE = new PB_Announcement();

	/**
	 * A null field means not sent. writeTo omits it, and mergeFrom leaves it unchanged when its
	 * tag is absent.
	 */
	private String title;
	private String content;
	private String url;

	/**
	 * Externalizable needs this public no-argument constructor to build the object before
	 * readExternal. newMessage calls it as well.
	 */
	public PB_Announcement()
	{
	}

	// getters and setters

	// title

	public String getTitle()
	{
		return title;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}

	// content

	public String getContent()
	{
		return content;
	}


	public void setContent(String content)
	{
		this.content = content;
	}

	// url

	public String getUrl()
	{
		return url;
	}


	public void setUrl(String url)
	{
		this.url = url;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges one length-prefixed graph-format message into this object. Fields not present
		// keep their current values.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Announcement> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_Announcement newMessage()
	{
		return new PB_Announcement();
	}

	public Class<PB_Announcement> typeClass()
	{
		return PB_Announcement.class;
	}

	public String messageName()
	{
		return PB_Announcement.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_Announcement.class.getName();
	}

	public boolean isInitialized(PB_Announcement message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_Announcement message) throws IOException
	{
		// Returns when readFieldNumber reports 0 at the end of the message. For example, a stream
		// with tag 2 then tag 1 sets content, then title, and leaves url as it was. A repeated tag
		// overwrites the earlier string.
		for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.title = input.readString();
					break;
				case 2:
					message.content = input.readString();
					break;
				case 3:
					message.url = input.readString();
					break;
				default:
					// Tags outside 1 to 3 are skipped by the input, so extra fields do not stop
					// decoding.
					input.handleUnknownField(number, this);
			}
		}
	}


	public void writeTo(Output output, PB_Announcement message) throws IOException
	{
		// Null strings are left out of the output. The false argument marks each field as
		// non-repeated.
		if (message.title != null)
			output.writeString(1, message.title, false);

		if (message.content != null)
			output.writeString(2, message.content, false);

		if (message.url != null)
			output.writeString(3, message.url, false);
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
		PB_Announcement that = (PB_Announcement) o;
		// Two announcements are equal when all three strings match, nulls included. hashCode
		// hashes the same three fields.
		return Objects.equals(title, that.title) &&
				Objects.equals(content, that.content) &&
				Objects.equals(url, that.url);
	}

	@Override
	public int hashCode() {
		return Objects.hash(title, content, url);
	}
}
