/*
 * Carries a list of per-user game stat entries as a protostuff message that is also its own
 * schema. Callers fill the list through the setter. writeTo then emits every non-null entry as
 * repeated field 1 using the entry type's schema. mergeFrom rebuilds the list by appending one
 * decoded entry per field-1 occurrence until readFieldNumber returns 0. Java serialization goes
 * through the same two methods via GraphIOUtil with a length prefix. The shared DEFAULT_INSTANCE
 * serves as the schema, and its schema methods act only on the message passed to them.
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
import java.util.ArrayList;
import java.util.List;

/**
 * 用户游戏战报
 */
public final class PB_Push_UserGameStatsList implements Externalizable, Message<PB_Push_UserGameStatsList>, Schema<PB_Push_UserGameStatsList> {

    public static Schema<PB_Push_UserGameStatsList> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_UserGameStatsList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_UserGameStatsList DEFAULT_INSTANCE = new PB_Push_UserGameStatsList();

    /**
     * Stays null until set or until the first field 1 is read. An empty list and null both write
     * nothing, and either one reads back as null.
     */
    private List<PB_Push_UserGameStats> stats;

    public PB_Push_UserGameStatsList() {

    }

    // getters and setters

    // stats

    public List<PB_Push_UserGameStats> getStatsList() {
        return stats;
    }


    public void setStatsList(List<PB_Push_UserGameStats> stats) {
        this.stats = stats;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_UserGameStatsList> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_UserGameStatsList newMessage() {
        return new PB_Push_UserGameStatsList();
    }

    public Class<PB_Push_UserGameStatsList> typeClass() {
        return PB_Push_UserGameStatsList.class;
    }

    public String messageName() {
        return PB_Push_UserGameStatsList.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Push_UserGameStatsList.class.getName();
    }

    public boolean isInitialized(PB_Push_UserGameStatsList message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_UserGameStatsList message) throws IOException {
        // The loop has no exit test of its own and ends only when readFieldNumber returns 0 at the
        // end of the message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {

                case 0:
                    return;
                case 1:
                    if (message.stats == null)
                        message.stats = new ArrayList<PB_Push_UserGameStats>();

                    // Passing null lets the entry schema create a fresh entry. Decoded entries are
                    // appended, so merging into a message that already holds entries keeps the old
                    // ones ahead of the new.
                    message.stats.add(input.mergeObject(null, PB_Push_UserGameStats.getSchema()));
                    break;
                default:
                    // Field numbers other than 1 are handed to the input to skip, so extra fields
                    // do not stop the known list from decoding.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Push_UserGameStatsList message) throws IOException {
        if (message.stats != null) {
            for (PB_Push_UserGameStats stats : message.stats) {
                // Null elements are dropped: a list [a, null, b] writes two field-1 entries and
                // reads back as a two-element list.
                if (stats != null)
                    output.writeObject(1, stats, PB_Push_UserGameStats.getSchema(), true);
            }
        }
    }

    /**
     * Returns null for every number, so fields are identified only by their numbers.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
