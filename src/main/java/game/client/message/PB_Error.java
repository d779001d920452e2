/*
 * Carries an error text and an integer error code and serves as its own protostuff schema for
 * both. writeTo puts the text under field 1 and the code under field 2, each only when non-null.
 * mergeFrom reads them back until the input returns field number 0. readExternal and writeExternal
 * route Java serialization through the same schema in GraphIOUtil's delimited form.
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

	/**
	 * Either field may be null. A null field is not written, so on a freshly created message it
	 * reads back as null.
	 */
	private String errorMessage;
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
		// Merges into this object, so a field absent from the stream keeps its current value.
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

	// schema methods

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
		// Loops until readFieldNumber yields 0. A repeated field number replaces the earlier
		// value, so the last errorCode read is the one kept.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					message.errorMessage = input.readString();
					break;
				case 2:
					message.errorCode = input.readInt32();
					break;
				default:
					// Field numbers other than 1 and 2 go to handleUnknownField instead of failing
					// the read.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_Error message) throws IOException
	{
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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_Error pb_error = (PB_Error) o;
		// Both fields are compared by value, with nulls equal to each other, which keeps this
		// consistent with hashCode below.
		return Objects.equals(errorMessage, pb_error.errorMessage) && Objects.equals(errorCode, pb_error.errorCode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(errorMessage, errorCode);
	}
}
