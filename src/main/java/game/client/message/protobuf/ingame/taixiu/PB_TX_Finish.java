/*
 * Holds seven optional numbers of a finish message and acts as its own protostuff schema and
 * Externalizable form. writeTo sends each non-null field under tags 1 to 7, and mergeFrom maps the
 * same tags back. The two methods must therefore keep identical numbering and wire types.
 * readExternal and writeExternal wrap that pair in a length-prefixed stream.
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

public final class PB_TX_Finish implements Externalizable, Message<PB_TX_Finish>, Schema<PB_TX_Finish>{

	public static Schema<PB_TX_Finish> getSchema()
	{
		return DEFAULT_INSTANCE;
	}
	
	public static PB_TX_Finish getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
	
	static final PB_TX_Finish DEFAULT_INSTANCE = new PB_TX_Finish();
	/**
	 * A null field is left off the wire and stays null after decoding, so the receiver can tell a
	 * value that was never sent from zero.
	 */
	private Integer dices;
	/**
	 * Sent as int64 under tag 2, while the bet result message puts its balance at tag 5, so tag
	 * numbers belong to each message and are not shared.
	 */
	private Long balance;
	private Integer balanceSequence;
	private Integer winTai;
	private Integer winXiu;
	private Integer returnTai;
	private Integer returnXiu;
	
	public PB_TX_Finish(){
		
	}

	public Integer getDices() {
		return dices;
	}
	public void setDices(Integer dices) {
		this.dices = dices;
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
	
	public Integer getWinTai() {
		return winTai;
	}
	public void setWinTai(Integer winTai) {
		this.winTai = winTai;
	}
	
	public Integer getWinXiu() {
		return winXiu;
	}
	public void setWinXiu(Integer winXiu) {
		this.winXiu = winXiu;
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
	public Schema<PB_TX_Finish> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TX_Finish newMessage() {
		return new PB_TX_Finish();
	}

	@Override
	public Class<PB_TX_Finish> typeClass() {
		return PB_TX_Finish.class;
	}

	@Override
	public String messageName() {
		return PB_TX_Finish.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return PB_TX_Finish.class.getName();
	}

	@Override
	public boolean isInitialized(PB_TX_Finish message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_TX_Finish message) throws IOException {
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                	message.dices = input.readInt32();
                	break;
                case 2:
                	message.balance = input.readInt64();
                	break;
                case 3:
                	message.balanceSequence = input.readInt32();
                	break;
                case 4:
                	message.winTai = input.readInt32();
                	break;
                case 5:
                	message.winXiu = input.readInt32();
                	break;
                case 6:
                	message.returnTai = input.readInt32();
                	break;
                case 7:
                	message.returnXiu = input.readInt32();
                	break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
	}

	@Override
	public void writeTo(Output output, PB_TX_Finish message) throws IOException {
		if(message.dices != null)
            output.writeInt32(1, message.dices, false);
		
		if(message.balance != null)
            output.writeInt64(2, message.balance, false);
		
		if(message.balanceSequence != null)
            output.writeInt32(3, message.balanceSequence, false);
		
		if(message.winTai != null)
            output.writeInt32(4, message.winTai, false);
		
		if(message.winXiu != null)
            output.writeInt32(5, message.winXiu, false);
		
		if(message.returnTai != null)
            output.writeInt32(6, message.returnTai, false);
		
		if(message.returnXiu != null)
            output.writeInt32(7, message.returnXiu, false);
	}

}
