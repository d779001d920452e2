/*
 * Wraps a single optional int32 result as field 1 and is also its own protostuff schema, with the
 * shared DEFAULT_INSTANCE used as that schema. writeTo leaves the field out when it is null, so an
 * unset result encodes to nothing and reads back as null, not 0. readExternal and writeExternal
 * send Java serialization through the same mergeFrom and writeTo via GraphIOUtil.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

// 结果
public final class PB_OE_Result implements Externalizable, Message<PB_OE_Result>, Schema<PB_OE_Result>
{
	public static Schema<PB_OE_Result> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_Result getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared by getSchema, getDefaultInstance and cachedSchema, so it should not be modified.
	 */
	static final PB_OE_Result DEFAULT_INSTANCE = new PB_OE_Result();

	private Integer result;

	public PB_OE_Result()
	{
		
	}

	// getters and setters

	public Integer getResult()
	{
		return result;
	}

	public void setResult(Integer result)
	{
		this.result = result;
	}

	// java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_OE_Result> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public PB_OE_Result newMessage()
	{
		return new PB_OE_Result();
	}

	public Class<PB_OE_Result> typeClass()
	{
		return PB_OE_Result.class;
	}

	public String messageName()
	{
		return PB_OE_Result.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_Result.class.getName();
	}

	public boolean isInitialized(PB_OE_Result message)
	{
		// No required fields, so any message, even an empty one, is accepted.
		return true;
	}

	public void mergeFrom(Input input, PB_OE_Result message) throws IOException
	{
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// This result is 32-bit, while PB_OE_RoomState keeps its result as int64, so
					// values outside the int range fit only there.
					message.result = input.readInt32();
					break;
				default:
					// Unknown numbers are skipped.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_OE_Result message) throws IOException
	{
		if(message.result != null)
			output.writeInt32(1, message.result, false);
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
