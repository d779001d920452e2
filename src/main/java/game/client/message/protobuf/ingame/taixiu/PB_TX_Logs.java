/*
 * Wraps a list of PB_TX_Log entries as one protostuff message that is its own schema. Each entry
 * travels as a repeated nested field under tag 1. writeTo emits one field per non-null element,
 * and mergeFrom appends one decoded element per occurrence. Each element's content is handled by
 * the PB_TX_Log schema.
 */
package game.client.message.protobuf.ingame.taixiu;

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

public final class PB_TX_Logs implements Externalizable, Message<PB_TX_Logs>, Schema<PB_TX_Logs>{

	public static Schema<PB_TX_Logs> getSchema()
	{
		return DEFAULT_INSTANCE;
	}
	
	public static PB_TX_Logs getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
	
	static final PB_TX_Logs DEFAULT_INSTANCE = new PB_TX_Logs();
	/**
	 * Null until the first tag 1 is read. An empty list writes nothing, so it decodes back as null
	 * rather than as an empty list.
	 */
	private List<PB_TX_Log> logs;
	
	public PB_TX_Logs(){
		
	}

	/**
	 * Returns the internal list itself, so changes made through it change this message.
	 */
	public List<PB_TX_Log> getLogsList() {
		return logs;
	}
	public void setLogsList(List<PB_TX_Log> logs) {
		this.logs = logs;
	}
	
	@Override
	public String getFieldName(int number) {
		return null;
	}
	

	@Override
	public int getFieldNumber(String name) {
		return 0;
	}
	

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	@Override
	public Schema<PB_TX_Logs> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TX_Logs newMessage() {
		return new PB_TX_Logs();
	}

	@Override
	public Class<PB_TX_Logs> typeClass() {
		return PB_TX_Logs.class;
	}

	@Override
	public String messageName() {
		return PB_TX_Logs.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return PB_TX_Logs.class.getName();
	}

	@Override
	public boolean isInitialized(PB_TX_Logs message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_TX_Logs message) throws IOException {

		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.logs == null)
                        message.logs = new ArrayList<PB_TX_Log>();
                    message.logs.add(input.mergeObject(null, PB_TX_Log.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
	}

	@Override
	public void writeTo(Output output, PB_TX_Logs message) throws IOException {
		if(message.logs != null)
        {
            for(PB_TX_Log log : message.logs)
            {
                if(log != null)
                    output.writeObject(1, log, PB_TX_Log.getSchema(), true);
            }
        }
		
	}

}
