/*
 * Holds two optional second counts and serializes them through protostuff, with the class acting
 * as its own schema. writeTo writes each non-null value under field 1 or 2, and mergeFrom reads
 * fields until number 0. readExternal and writeExternal carry the same encoding inside Java
 * serialization via GraphIOUtil. PB_ConfigGame nests this type as its field 9 through getSchema.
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

public final class PB_ConfigMauBinh implements Externalizable, Message<PB_ConfigMauBinh>, Schema<PB_ConfigMauBinh>{
	/**
	 * Shared schema instance. The schema methods act only on the message they are given, so one
	 * object serves every message of this type.
	 */
	static final PB_ConfigMauBinh DEFAULT_INSTANCE	= new PB_ConfigMauBinh();

	/**
	 * Null marks a count as unset. writeTo omits it, and mergeFrom leaves it as it was when the
	 * stream does not carry it.
	 */
	private Integer playSeconds	;
	private Integer finishToRestartSeconds	;

	
	public Integer getPlaySeconds()
	{
		return playSeconds;
	}
	
	public void setPlaySeconds(Integer playSeconds)
	{
		this.playSeconds	= playSeconds;
	}

	
	public Integer getFinishToRestartSeconds()
	{
		return finishToRestartSeconds;
	}
	
	public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
	{
		this.finishToRestartSeconds	= finishToRestartSeconds;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this object, so a value absent from the stream keeps its current setting.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_ConfigMauBinh> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PB_ConfigMauBinh newMessage()
	{
		return new PB_ConfigMauBinh();
	}

	public Class<PB_ConfigMauBinh> typeClass()
	{
		return PB_ConfigMauBinh.class;
	}

	public java.lang.String messageName() 
	{
		return PB_ConfigMauBinh.class.getSimpleName();
	}

	public java.lang.String messageFullName() 
	{
		return PB_ConfigMauBinh.class.getName();
	}

	public boolean isInitialized(PB_ConfigMauBinh message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_ConfigMauBinh message) throws IOException
	{
		// readFieldNumber returns 0 at the end of the message, which ends the loop. A number seen
		// twice keeps the later value.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					message.playSeconds = input.readInt32();
					break;
				case 2:
					message.finishToRestartSeconds = input.readInt32();
					break;
				default:
					// Unrecognised field numbers are skipped so extra fields do not break reading.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_ConfigMauBinh message) throws IOException
	{
		// The numbers 1 and 2 must stay in step with mergeFrom. Example: playSeconds 60 with
		// finishToRestartSeconds null writes only field 1, and reading it into a new message gives
		// 60 and null.
		if(message.playSeconds != null)
			output.writeInt32(1, message.playSeconds, false);

		if(message.finishToRestartSeconds != null)
			output.writeInt32(2, message.finishToRestartSeconds, false);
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
		PB_ConfigMauBinh that = (PB_ConfigMauBinh) o;
		// Both counts are compared with Objects.equals, so two messages with the same counts unset
		// are equal; hashCode hashes the same pair.
		return Objects.equals(playSeconds, that.playSeconds) &&
				Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds);
	}

	@Override
	public int hashCode() {
		return Objects.hash(playSeconds, finishToRestartSeconds);
	}

	@Override
	public String toString() {
		// Unset counts print as null.
		return "PB_ConfigMauBinh{" +
				"playSeconds=" + playSeconds +
				", finishToRestartSeconds=" + finishToRestartSeconds +
				'}';
	}

	public static PB_ConfigMauBinh getDefaultInstance(){
		return	DEFAULT_INSTANCE;
	}
	public static Schema<PB_ConfigMauBinh> getSchema(){
		return	DEFAULT_INSTANCE;
	}
}
