/*
 * Carries an optional error message string as field 1 and an optional error code integer as field
 * 2. It is its own protostuff schema through the shared DEFAULT_INSTANCE. writeTo writes only the
 * non-null values, and mergeFrom sets only the fields present in the input. Java serialization
 * uses the same schema through GraphIOUtil's length-delimited format.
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

public final class PB_Error implements Externalizable, Message<PB_Error>, Schema<PB_Error>
{

	public static Schema<PB_Error> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_Error getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Error DEFAULT_INSTANCE = new PB_Error();

	private String errorMessage;
	/**
	 * Boxed so that an absent code stays null rather than becoming 0. A code that was set to 0 is
	 * still written.
	 */
	private Integer errorCode;

	public PB_Error()
	{

	}

	// getters and setters

	// errorMessage

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	// errorCode

	public Integer getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(Integer errorCode)
	{
		this.errorCode = errorCode;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this instance, so a field missing from the stream keeps any value it already
		// had.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Error> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PB_Error newMessage()
	{
		return new PB_Error();
	}

	public Class<PB_Error> typeClass()
	{
		return PB_Error.class;
	}

	public String messageName()
	{
		return PB_Error.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_Error.class.getName();
	}

	public boolean isInitialized(PB_Error message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_Error message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				// readFieldNumber returns 0 at the end of the message, which ends decoding.
				case 0:
					return;
				case 1:
					message.errorMessage = input.readString();
					break;
				case 2:
					message.errorCode = input.readInt32();
					break;
				default:
				// Numbers other than 1 and 2 are passed to handleUnknownField, and the loop
				// continues with the next tag.
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PB_Error message) throws IOException
	{
		// An error with only code 5 set writes field 2 alone and reads back with a null message.
		if(message.errorMessage != null)
			output.writeString(1, message.errorMessage, false);

		if(message.errorCode != null)
			output.writeInt32(2, message.errorCode, false);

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
