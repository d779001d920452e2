/*
 * Carries eight optional numbers for one bet result and serializes them itself with protostuff.
 * The class is at once the message, its own schema and a Java Externalizable. writeTo emits each
 * non-null field under a fixed tag from 1 to 8, and mergeFrom reads those tags back into the
 * matching fields, so null means absent on both sides of the wire. readExternal and writeExternal
 * send Java serialization through the same pair as a length-prefixed payload.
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

public final class PB_TX_BetResult implements Externalizable, Message<PB_TX_BetResult>, Schema<PB_TX_BetResult>{

	public static Schema<PB_TX_BetResult> getSchema()
	{
		return DEFAULT_INSTANCE;
	}
	
	public static PB_TX_BetResult getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * The schema methods read or write only the message passed to them, never this object's
	 * fields, so this one shared instance serves as the schema for every message.
	 */
	static final PB_TX_BetResult DEFAULT_INSTANCE = new PB_TX_BetResult();
	/**
	 * Boxed types let null mean a value that was never set or never received; writeTo skips nulls
	 * instead of sending zero.
	 */
	private Integer plusTai;
	private Integer taiUserCount;
	private Integer plusXiu;
	private Integer xiuUserCount;
	private Long balance;
	private Integer balanceSequence;
	private Integer totalTai;
	private Integer totalXiu;

	
	public PB_TX_BetResult(){
		
	}

	public Integer getPlusTai() {
		return plusTai;
	}
	public void setPlusTai(Integer plusTai) {
		this.plusTai = plusTai;
	}
	
	public Integer getTaiUserCount() {
		return taiUserCount;
	}
	public void setTaiUserCount(Integer taiUserCount) {
		this.taiUserCount = taiUserCount;
	}
	
	public Integer getPlusXiu() {
		return plusXiu;
	}
	public void setPlusXiu(Integer plusXiu) {
		this.plusXiu = plusXiu;
	}
	public Integer getXiuUserCount() {
		return xiuUserCount;
	}
	public void setXiuUserCount(Integer xiuUserCount) {
		this.xiuUserCount = xiuUserCount;
	}
	
	public Long getBalance() {
		return balance;
	}
	public void setBalance(Long balance) {
		this.balance = balance;
	}
	
	public Integer getBalanceSequence() {
		return balanceSequence;
	}
	public void setBalanceSequence(Integer balanceSequence) {
		this.balanceSequence = balanceSequence;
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
	public boolean isInitialized(PB_TX_BetResult message) {
		return true;
	}

	public Integer getTotalTai() {
		return totalTai;
	}
	
	public void setTotalTai(Integer totalTai) {
		this.totalTai = totalTai;
	}
	
	public Integer getTotalXiu() {
		return totalXiu;
	}

	public void setTotalXiu(Integer totalXiu) {
		this.totalXiu = totalXiu;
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
	public Schema<PB_TX_BetResult> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TX_BetResult newMessage() {
		return new PB_TX_BetResult();
	}

	@Override
	public Class<PB_TX_BetResult> typeClass() {
		return PB_TX_BetResult.class;
	}

	@Override
	public String messageName() {
		return PB_TX_BetResult.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return PB_TX_BetResult.class.getName();
	}

	@Override
	public void mergeFrom(Input input, PB_TX_BetResult message) throws IOException {
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                	message.plusTai = input.readInt32();
                	break;
                case 2:
                	message.taiUserCount = input.readInt32();
                	break;
                case 3:
                	message.plusXiu = input.readInt32();
                	break;
                case 4:
                	message.xiuUserCount = input.readInt32();
                	break;
                case 5:
                	message.balance = input.readInt64();
                	break;
                case 6:
                	message.balanceSequence = input.readInt32();
                	break;
                case 7:
                	message.totalTai = input.readInt32();
                	break;
                case 8:
                	message.totalXiu = input.readInt32();
                	break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
	}

	@Override
	public void writeTo(Output output, PB_TX_BetResult message) throws IOException {
		if(message.plusTai != null)
            output.writeInt32(1, message.plusTai, false);
		
		if(message.taiUserCount != null)
            output.writeInt32(2, message.taiUserCount, false);
		
		if(message.plusXiu != null)
            output.writeInt32(3, message.plusXiu, false);
		
		if(message.xiuUserCount != null)
            output.writeInt32(4, message.xiuUserCount, false);
		
		if(message.balance != null)
            output.writeInt64(5, message.balance, false);
		
		if(message.balanceSequence != null)
            output.writeInt32(6, message.balanceSequence, false);
		
		if(message.totalTai != null)
            output.writeInt32(7, message.totalTai, false);
		
		if(message.totalXiu != null)
            output.writeInt32(8, message.totalXiu, false);
		
	}

}
