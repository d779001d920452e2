/*
 * Holds five optional timing and flag settings and acts as its own protostuff schema, so one class
 * both carries the values and converts them to and from protobuf wire data. writeTo emits each
 * non-null field under numbers 1 to 5. mergeFrom reads those numbers back into an instance until
 * the input reports 0. Java serialization goes through the same schema in GraphIOUtil's delimited
 * form, so readExternal expects bytes in the layout writeExternal produces.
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

public final class PB_ConfigXD implements Externalizable, Message<PB_ConfigXD>, Schema<PB_ConfigXD>
{

	public static Schema<PB_ConfigXD> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_ConfigXD getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. Its schema
	 * methods act only on the message passed to them, and its own fields start out null.
	 */
	static final PB_ConfigXD DEFAULT_INSTANCE = new PB_ConfigXD();

	/**
	 * Boxed types let null mean the field was never set. writeTo skips null fields, so an unset
	 * value and an explicit zero look different on the wire.
	 */
	private Integer startToBetSeconds;
	private Integer betSeconds;
	private Integer masterTimeSeconds;
	private Integer finishToRestartSeconds;
	private Boolean enableContinue;

	public PB_ConfigXD()
	{
		
	}

	// getters and setters

	// startToBetSeconds

	public Integer getStartToBetSeconds()
	{
		return startToBetSeconds;
	}

	public void setStartToBetSeconds(Integer startToBetSeconds)
	{
		this.startToBetSeconds = startToBetSeconds;
	}

	// betSeconds

	public Integer getBetSeconds()
	{
		return betSeconds;
	}

	public void setBetSeconds(Integer betSeconds)
	{
		this.betSeconds = betSeconds;
	}

	public Integer getMasterTimeSeconds()
	{
		return masterTimeSeconds;
	}

	public void setMasterTimeSeconds(Integer masterTimeSeconds)
	{
		this.masterTimeSeconds = masterTimeSeconds;
	}

	public Integer getFinishToRestartSeconds()
	{
		return finishToRestartSeconds;
	}

	public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
	{
		this.finishToRestartSeconds = finishToRestartSeconds;
	}

	// enableContinue

	public Boolean getEnableContinue()
	{
		return enableContinue;
	}

	public void setEnableContinue(Boolean enableContinue)
	{
		this.enableContinue = enableContinue;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges rather than replaces, so any field missing from the stream keeps the value this
		// object already had.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_ConfigXD> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_ConfigXD newMessage()
	{
		return new PB_ConfigXD();
	}

	public Class<PB_ConfigXD> typeClass()
	{
		return PB_ConfigXD.class;
	}

	public String messageName()
	{
		return PB_ConfigXD.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_ConfigXD.class.getName();
	}

	public boolean isInitialized(PB_ConfigXD message)
	{
		// No field is required, so every message counts as complete, even one whose fields are all
		// null.
		return true;
	}

	public void mergeFrom(Input input, PB_ConfigXD message) throws IOException
	{
		// The only exit is when readFieldNumber returns 0 at the end of the message. If a number
		// appears twice, the later value overwrites the earlier one: betSeconds 10 then 15 leaves
		// 15.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					message.startToBetSeconds = input.readInt32();
					break;
				case 2:
					message.betSeconds = input.readInt32();
					break;
				case 3:
					message.masterTimeSeconds = input.readInt32();
					break;
				case 4:
					message.finishToRestartSeconds = input.readInt32();
					break;
				case 5:
					message.enableContinue = input.readBool();
					break;
				default:
					// Numbers other than 1 to 5 are handed to the input instead of failing the
					// read, so data carrying extra field numbers can still be parsed.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_ConfigXD message) throws IOException
	{
		// The false flag marks each field as a single, non-repeated value. These numbers must
		// match the cases in mergeFrom, or values are read into the wrong field.
		if(message.startToBetSeconds != null)
			output.writeInt32(1, message.startToBetSeconds, false);

		if(message.betSeconds != null)
			output.writeInt32(2, message.betSeconds, false);
		
		if(message.masterTimeSeconds != null)
			output.writeInt32(3, message.masterTimeSeconds, false);
		
		if(message.finishToRestartSeconds != null)
			output.writeInt32(4, message.finishToRestartSeconds, false);

		if(message.enableContinue != null)
			output.writeBool(5, message.enableContinue, false);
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
		PB_ConfigXD that = (PB_ConfigXD) o;
		// Objects.equals counts two nulls as equal, so two messages with the same fields unset
		// compare equal, and hashCode below hashes the same five fields.
		return Objects.equals(startToBetSeconds, that.startToBetSeconds) && Objects.equals(betSeconds, that.betSeconds) && Objects.equals(masterTimeSeconds, that.masterTimeSeconds) && Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) && Objects.equals(enableContinue, that.enableContinue);
	}

	@Override
	public int hashCode() {
		return Objects.hash(startToBetSeconds, betSeconds, masterTimeSeconds, finishToRestartSeconds, enableContinue);
	}
}
