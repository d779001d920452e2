/*
 * Wraps a list of PB_Topup records as one repeated field and serves as its own protostuff Schema.
 * writeTo sends each non-null record as a field 1 entry encoded by PB_Topup's schema, and
 * mergeFrom turns each entry back into a new record appended to the list, keeping order.
 */
package game.client.message.protobuf.web;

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

/**
 * 用戶充值記錄
 */
public final class PB_TopupHistory
        implements
            Externalizable,
            Message<PB_TopupHistory>,
            Schema<PB_TopupHistory>
{

    public static Schema<PB_TopupHistory> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TopupHistory getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_TopupHistory DEFAULT_INSTANCE = new PB_TopupHistory();

    /**
     * Null until set or until the first record is read; an empty list writes no entries and comes
     * back as null.
     */
    private List<PB_Topup> topupHistories;

    public PB_TopupHistory()
    {
    }

    public List<PB_Topup> getTopupHistoriesList()
    {
        return topupHistories;
    }

    public void setTopupHistoriesList(List<PB_Topup> topupHistories)
    {
        this.topupHistories = topupHistories;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TopupHistory> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_TopupHistory newMessage()
    {
        return new PB_TopupHistory();
    }

    public Class<PB_TopupHistory> typeClass()
    {
        return PB_TopupHistory.class;
    }

    public String messageName()
    {
        return PB_TopupHistory.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_TopupHistory.class.getName();
    }

    /**
     * Always true: no field is required, so an empty history is valid.
     */
    public boolean isInitialized(PB_TopupHistory message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_TopupHistory message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    if (message.topupHistories == null)
                        message.topupHistories = new ArrayList<PB_Topup>();
                    // mergeObject with null builds a new PB_Topup per entry; reading into an
                    // object that already holds records appends to them, so [r1] merged with a
                    // stream of [r2] gives [r1, r2].
                    message.topupHistories.add(input.mergeObject(null, PB_Topup.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_TopupHistory message) throws IOException
    {
        if (message.topupHistories != null)
        {
            for (PB_Topup topupHistory : message.topupHistories)
            {
                // Null records are skipped, so [r1, null, r2] round-trips as [r1, r2]; the true
                // flag marks field 1 as repeated, since each record goes out under that same
                // number.
                if (topupHistory != null)
                    output.writeObject(1, topupHistory, PB_Topup.getSchema(), true);
            }
        }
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
