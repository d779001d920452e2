/*
 * Holds three optional settings, two second counts and a flag, and serializes them through
 * protostuff with the class serving as its own schema. writeTo emits each non-null value as field
 * 1, 2 or 3, and mergeFrom reads them back until field number 0. The Externalizable methods wrap
 * the same encoding in GraphIOUtil delimited framing.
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

public final class PB_ConfigLieng implements Externalizable, Message<PB_ConfigLieng>, Schema<PB_ConfigLieng>{
	/**
	 * Shared schema instance returned by cachedSchema and getSchema. The schema methods touch only
	 * their message argument, so one instance serves all messages.
	 */
	static final PB_ConfigLieng DEFAULT_INSTANCE	= new PB_ConfigLieng();

	/**
	 * Boxed types let null mean unset: such a value is skipped by writeTo and left unchanged by
	 * mergeFrom.
	 */
	private Integer turnSeconds	;
	private Integer finishToRestartSeconds	;
	private Boolean enableContinue	;

	
	public Integer getTurnSeconds()
	{
		return turnSeconds;
	}
	
	public void setTurnSeconds(Integer turnSeconds)
	{
		this.turnSeconds	= turnSeconds;
	}

	
	public Integer getFinishToRestartSeconds()
	{
		return finishToRestartSeconds;
	}
	
	public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
	{
		this.finishToRestartSeconds	= finishToRestartSeconds;
	}

	
	public Boolean getEnableContinue()
	{
		return enableContinue;
	}
	
	public void setEnableContinue(Boolean enableContinue)
	{
		this.enableContinue	= enableContinue;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges rather than replaces, so any value missing from the stream keeps what this object
		// already held.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_ConfigLieng> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PB_ConfigLieng newMessage()
	{
		return new PB_ConfigLieng();
	}

	public Class<PB_ConfigLieng> typeClass()
	{
		return PB_ConfigLieng.class;
	}

	public java.lang.String messageName() 
	{
		return PB_ConfigLieng.class.getSimpleName();
	}

	public java.lang.String messageFullName() 
	{
		return PB_ConfigLieng.class.getName();
	}

	public boolean isInitialized(PB_ConfigLieng message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_ConfigLieng message) throws IOException
	{
		// The loop ends only when readFieldNumber returns 0 at the end of the message. A field
		// repeated in the input overwrites the earlier value.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					message.turnSeconds = input.readInt32();
					break;
				case 2:
					message.finishToRestartSeconds = input.readInt32();
					break;
				case 3:
					message.enableContinue = input.readBool();
					break;
				default:
					// Unknown numbers are skipped instead of raising an error.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_ConfigLieng message) throws IOException
	{
		// Example: turnSeconds 30, finishToRestartSeconds null and enableContinue true write
		// fields 1 and 3 only. Reading that into a new message gives 30, null and true.
		if(message.turnSeconds != null)
			output.writeInt32(1, message.turnSeconds, false);

		if(message.finishToRestartSeconds != null)
			output.writeInt32(2, message.finishToRestartSeconds, false);

		if(message.enableContinue != null)
			output.writeBool(3, message.enableContinue, false);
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
		PB_ConfigLieng that = (PB_ConfigLieng) o;
		// Equality and the hash cover the same three fields, with null counting as equal to null.
		return Objects.equals(turnSeconds, that.turnSeconds) &&
				Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) &&
				Objects.equals(enableContinue, that.enableContinue);
	}

	@Override
	public int hashCode() {
		return Objects.hash(turnSeconds, finishToRestartSeconds, enableContinue);
	}

	public static PB_ConfigLieng getDefaultInstance(){
		return	DEFAULT_INSTANCE;
	}
	public static Schema<PB_ConfigLieng> getSchema(){
		return	DEFAULT_INSTANCE;
	}
}
