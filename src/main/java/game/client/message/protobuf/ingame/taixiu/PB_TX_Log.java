/*
 * Describes one log entry of nine optional fields, among them a Boolean and a 64-bit value, and
 * encodes itself through protostuff as both message and schema. PB_TX_Logs decodes a list of these
 * entries by calling mergeObject with the schema from getSchema. That call creates each element
 * through newMessage and fills it through mergeFrom. writeTo emits non-null fields under tags 1 to
 * 9, in order, and mergeFrom reads them back by the same tags.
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

public final class PB_TX_Log implements Externalizable, Message<PB_TX_Log>, Schema<PB_TX_Log>{

	public static Schema<PB_TX_Log> getSchema()
	{
		return DEFAULT_INSTANCE;
	}
	
	public static PB_TX_Log getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Shared schema object, which PB_TX_Logs reaches through getSchema for every nested element it
	 * reads or writes.
	 */
	static final PB_TX_Log DEFAULT_INSTANCE = new PB_TX_Log();
	private Integer id;
	/**
	 * Read and written as int64 under tag 2, the only 64-bit field in this message.
	 */
	private Long date;
	/**
	 * Boxed so that an unset value stays null instead of defaulting to false; it travels with
	 * writeBool under tag 3.
	 */
	private Boolean result;
	private Integer tai;
	private Integer xiu;
	private Integer returnTai;
	private Integer returnXiu;
	private Integer win;
	private Integer lose;
	
	public PB_TX_Log(){
		
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Long getDate() {
		return date;
	}
	public void setDate(Long date) {
		this.date = date;
	}
	
	public Boolean getResult() {
		return result;
	}
	public void setResult(Boolean result) {
		this.result = result;
	}
	
	public Integer getTai() {
		return tai;
	}
	public void setTai(Integer tai) {
		this.tai = tai;
	}
	
	public Integer getXiu() {
		return xiu;
	}
	public void setXiu(Integer xiu) {
		this.xiu = xiu;
	}	
	
	public Integer getReturnTai() {
		return returnTai;
	}
	public void setReturnTai(Integer returnTai) {
		this.returnTai = returnTai;
	}
	
	public Integer getReturnXiu() {
		return returnXiu;
	}
	public void setReturnXiu(Integer returnXiu) {
		this.returnXiu = returnXiu;
	}
	
	public Integer getWin() {
		return win;
	}
	public void setWin(Integer win) {
		this.win = win;
	}
	
	public Integer getLose() {
		return lose;
	}
	public void setLose(Integer lose) {
		this.lose = lose;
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
	public Schema<PB_TX_Log> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TX_Log newMessage() {
		return new PB_TX_Log();
	}

	@Override
	public Class<PB_TX_Log> typeClass() {
		return PB_TX_Log.class;
	}

	@Override
	public String messageName() {
		return PB_TX_Log.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return PB_TX_Log.class.getName();
	}

	@Override
	public boolean isInitialized(PB_TX_Log message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_TX_Log message) throws IOException {
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                	message.id = input.readInt32();
                	break;
                case 2:
                	message.date = input.readInt64();
                	break;   
                case 3:
                	message.result = input.readBool();
                	break;
                case 4:
                	message.tai = input.readInt32();
                	break; 
                case 5:
                	message.xiu = input.readInt32();
                	break;                                              
                case 6:
                	message.returnTai = input.readInt32();
                	break;	
                case 7:
                	message.returnXiu = input.readInt32();
                	break;	
                case 8:
                	message.win = input.readInt32();
                	break;	
                case 9:
                	message.lose = input.readInt32();
                	break;	                                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
	}

	@Override
	public void writeTo(Output output, PB_TX_Log message) throws IOException {
		if(message.id != null)
            output.writeInt32(1, message.id, false);
		
		if(message.date != null)
            output.writeInt64(2, message.date, false);
		
		if(message.result != null)
            output.writeBool(3, message.result, false);
		
		if(message.tai != null)
            output.writeInt32(4, message.tai, false);
		
		if(message.xiu != null)
            output.writeInt32(5, message.xiu, false);
		
		if(message.returnTai != null)
            output.writeInt32(6, message.returnTai, false);
		
		if(message.returnXiu != null)
            output.writeInt32(7, message.returnXiu, false);
		
		if(message.win != null)
            output.writeInt32(8, message.win, false);
		
		if(message.lose != null)
            output.writeInt32(9, message.lose, false);
	}


}
