/*
 * Bundles nine nested config messages into one object and serializes it with protostuff, the class
 * acting both as the data holder and as its own schema. writeTo emits each non-null nested config
 * under a fixed field number from 1 to 9, and mergeFrom reads field numbers back until it gets 0,
 * merging each into the matching field. readExternal and writeExternal route Java serialization
 * through the same pair of methods using GraphIOUtil. The static DEFAULT_INSTANCE is the schema
 * returned by cachedSchema and getSchema.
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

public final class PB_ConfigGame implements Externalizable, Message<PB_ConfigGame>, Schema<PB_ConfigGame>{
	/**
	 * Shared schema object. The schema methods read and write only the message passed to them,
	 * never their own fields, so this one instance can serve every PB_ConfigGame.
	 */
	static final PB_ConfigGame DEFAULT_INSTANCE	= new PB_ConfigGame();

	/**
	 * All nine fields are nullable, and null means the section is absent. An absent section is not
	 * written by writeTo and is left untouched by mergeFrom.
	 */
	private PB_ConfigCommon commonConfig	;
	private PB_ConfigPhom phomConfig	;
	private PB_ConfigTL tlConfig	;
	private PB_ConfigLieng liengConfig	;
	private PB_ConfigSam samConfig	;
	private PB_ConfigBacay bacayConfig	;
	private PB_ConfigTX txConfig	;
	private PB_ConfigXD xdConfig	;
	private PB_ConfigMauBinh mbConfig	;

	
	public PB_ConfigCommon getCommonConfig()
	{
		return commonConfig;
	}
	
	public void setCommonConfig(PB_ConfigCommon commonConfig)
	{
		this.commonConfig	= commonConfig;
	}

	
	public PB_ConfigPhom getPhomConfig()
	{
		return phomConfig;
	}
	
	public void setPhomConfig(PB_ConfigPhom phomConfig)
	{
		this.phomConfig	= phomConfig;
	}

	
	public PB_ConfigTL getTlConfig()
	{
		return tlConfig;
	}
	
	public void setTlConfig(PB_ConfigTL tlConfig)
	{
		this.tlConfig	= tlConfig;
	}

	
	public PB_ConfigLieng getLiengConfig()
	{
		return liengConfig;
	}
	
	public void setLiengConfig(PB_ConfigLieng liengConfig)
	{
		this.liengConfig	= liengConfig;
	}

	
	public PB_ConfigSam getSamConfig()
	{
		return samConfig;
	}
	
	public void setSamConfig(PB_ConfigSam samConfig)
	{
		this.samConfig	= samConfig;
	}

	
	public PB_ConfigBacay getBacayConfig()
	{
		return bacayConfig;
	}
	
	public void setBacayConfig(PB_ConfigBacay bacayConfig)
	{
		this.bacayConfig	= bacayConfig;
	}

	
	public PB_ConfigTX getTxConfig()
	{
		return txConfig;
	}
	
	public void setTxConfig(PB_ConfigTX txConfig)
	{
		this.txConfig	= txConfig;
	}

	
	public PB_ConfigXD getXdConfig()
	{
		return xdConfig;
	}
	
	public void setXdConfig(PB_ConfigXD xdConfig)
	{
		this.xdConfig	= xdConfig;
	}

	
	public PB_ConfigMauBinh getMbConfig()
	{
		return mbConfig;
	}
	
	public void setMbConfig(PB_ConfigMauBinh mbConfig)
	{
		this.mbConfig	= mbConfig;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this object, so fields already set stay unless the stream carries them. The
		// GraphIOUtil graph format also restores shared or cyclic references.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Writes a length-delimited message so that readExternal can tell where it ends inside the
		// object stream.
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_ConfigGame> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PB_ConfigGame newMessage()
	{
		return new PB_ConfigGame();
	}

	public Class<PB_ConfigGame> typeClass()
	{
		return PB_ConfigGame.class;
	}

	public java.lang.String messageName() 
	{
		return PB_ConfigGame.class.getSimpleName();
	}

	public java.lang.String messageFullName() 
	{
		return PB_ConfigGame.class.getName();
	}

	/**
	 * No field is required, so any combination of null sections counts as complete.
	 */
	public boolean isInitialized(PB_ConfigGame message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_ConfigGame message) throws IOException
	{
		// readFieldNumber returns 0 when the message ends, and that is the only way out of this
		// loop.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// mergeObject merges into the existing nested value when there is one, so a
					// field 1 that appears twice combines with the earlier one instead of
					// replacing it. When the value is null, a new object is built through the
					// nested schema.
					message.commonConfig = input.mergeObject(message.commonConfig, PB_ConfigCommon.getSchema());
					break;
				case 2:
					message.phomConfig = input.mergeObject(message.phomConfig, PB_ConfigPhom.getSchema());
					break;
				case 3:
					message.tlConfig = input.mergeObject(message.tlConfig, PB_ConfigTL.getSchema());
					break;
				case 4:
					message.liengConfig = input.mergeObject(message.liengConfig, PB_ConfigLieng.getSchema());
					break;
				case 5:
					message.samConfig = input.mergeObject(message.samConfig, PB_ConfigSam.getSchema());
					break;
				case 6:
					message.bacayConfig = input.mergeObject(message.bacayConfig, PB_ConfigBacay.getSchema());
					break;
				case 7:
					message.txConfig = input.mergeObject(message.txConfig, PB_ConfigTX.getSchema());
					break;
				case 8:
					message.xdConfig = input.mergeObject(message.xdConfig, PB_ConfigXD.getSchema());
					break;
				case 9:
					message.mbConfig = input.mergeObject(message.mbConfig, PB_ConfigMauBinh.getSchema());
					break;
				default:
					// Unknown field numbers are skipped, so data carrying extra fields still
					// reads.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_ConfigGame message) throws IOException
	{
		// These numbers must match the cases in mergeFrom, and renumbering breaks reading of data
		// already written. For example, a config with only commonConfig and mbConfig set writes
		// fields 1 and 9, and reading it back leaves the other seven null.
		if(message.commonConfig != null)
			output.writeObject(1, message.commonConfig, PB_ConfigCommon.getSchema(), false);


		if(message.phomConfig != null)
			output.writeObject(2, message.phomConfig, PB_ConfigPhom.getSchema(), false);


		if(message.tlConfig != null)
			output.writeObject(3, message.tlConfig, PB_ConfigTL.getSchema(), false);


		if(message.liengConfig != null)
			output.writeObject(4, message.liengConfig, PB_ConfigLieng.getSchema(), false);


		if(message.samConfig != null)
			output.writeObject(5, message.samConfig, PB_ConfigSam.getSchema(), false);


		if(message.bacayConfig != null)
			output.writeObject(6, message.bacayConfig, PB_ConfigBacay.getSchema(), false);


		if(message.txConfig != null)
			output.writeObject(7, message.txConfig, PB_ConfigTX.getSchema(), false);


		if(message.xdConfig != null)
			output.writeObject(8, message.xdConfig, PB_ConfigXD.getSchema(), false);


		if(message.mbConfig != null)
			output.writeObject(9, message.mbConfig, PB_ConfigMauBinh.getSchema(), false);

	}

	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	/**
	 * Compares all nine sections with Objects.equals, so two configs missing the same sections are
	 * equal. hashCode uses the same fields so the two stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_ConfigGame that = (PB_ConfigGame) o;
		return Objects.equals(commonConfig, that.commonConfig) &&
				Objects.equals(phomConfig, that.phomConfig) &&
				Objects.equals(tlConfig, that.tlConfig) &&
				Objects.equals(liengConfig, that.liengConfig) &&
				Objects.equals(samConfig, that.samConfig) &&
				Objects.equals(bacayConfig, that.bacayConfig) &&
				Objects.equals(txConfig, that.txConfig) &&
				Objects.equals(xdConfig, that.xdConfig) &&
				Objects.equals(mbConfig, that.mbConfig);
	}

	@Override
	public int hashCode() {
		return Objects.hash(commonConfig, phomConfig, tlConfig, liengConfig, samConfig, bacayConfig, txConfig, xdConfig, mbConfig);
	}

	@Override
	public String toString() {
		return "PB_ConfigGame{" +
				"commonConfig=" + commonConfig +
				", phomConfig=" + phomConfig +
				", tlConfig=" + tlConfig +
				", liengConfig=" + liengConfig +
				", samConfig=" + samConfig +
				", bacayConfig=" + bacayConfig +
				", txConfig=" + txConfig +
				", xdConfig=" + xdConfig +
				", mbConfig=" + mbConfig +
				'}';
	}

	public static PB_ConfigGame getDefaultInstance(){
		return	DEFAULT_INSTANCE;
	}
	/**
	 * Returns the shared instance, for passing to writeObject and mergeObject in the same way this
	 * class passes the nested types' getSchema().
	 */
	public static Schema<PB_ConfigGame> getSchema(){
		return	DEFAULT_INSTANCE;
	}
}
