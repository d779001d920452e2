/*
 * Holds the outcome of a round as nine protobuf fields and is also its own protostuff schema, so
 * one class both carries the data and encodes it. The fields are one player list, several lists of
 * PB_MauBinh_1User or PB_MauBinh_2User entries, and a single sapLang entry. mergeFrom reads tagged
 * fields until the input reports field 0, appending each repeated element to a list it creates on
 * first use. writeTo emits the fields in tag order 1 to 9 and skips null lists and null elements.
 * readExternal and writeExternal route Java serialization through this same schema using
 * protostuff's graph format.
 */
package game.client.message.protobuf.ingame.maubinh;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PB_MauBinh_Result implements Externalizable, Message<PB_MauBinh_Result>, Schema<PB_MauBinh_Result> {




    public static Schema<PB_MauBinh_Result> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_Result getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance that getSchema, getDefaultInstance and cachedSchema all return, so calling a
     * setter on it changes what every caller of those methods sees.
     */
    static final PB_MauBinh_Result DEFAULT_INSTANCE = new PB_MauBinh_Result();

    /**
     * Every field stays null until it is set or decoded. An empty list does not survive a round
     * trip: setChi1List(new ArrayList<>()) writes nothing under tag 4, the decoded chi1 is null,
     * and equals against the original is then false.
     */
    private List<PB_MauBinh_Player> players;
    private List<PB_MauBinh_1User> maubinh;
    private List<PB_MauBinh_1User> binhlung;
    private List<PB_MauBinh_2User> chi1;
    private List<PB_MauBinh_2User> chi2;
    private List<PB_MauBinh_2User> chi3;
    private List<PB_MauBinh_2User> sapHo;
    /**
     * Unlike its neighbours this is a single nested message, so it is encoded with the repeated
     * flag false and merged in place rather than appended.
     */
    private PB_MauBinh_1User sapLang;
    private List<PB_MauBinh_1User> chiAt;



    public PB_MauBinh_Result() {

    }



    // getters and setters

    // players


    public List<PB_MauBinh_Player> getPlayersList() {
        // Returns the live list, not a copy, so changes a caller makes to it change this message.
        return players;
    }


    /**
     * Stores the given reference as is; the caller's later edits to that list show up in this
     * message.
     */
    public void setPlayersList(List<PB_MauBinh_Player> players) {
        this.players = players;
    }

    // maubinh


    public List<PB_MauBinh_1User> getMaubinhList() {
        return maubinh;
    }


    public void setMaubinhList(List<PB_MauBinh_1User> maubinh) {
        this.maubinh = maubinh;
    }

    // binhlung


    public List<PB_MauBinh_1User> getBinhlungList() {
        return binhlung;
    }


    public void setBinhlungList(List<PB_MauBinh_1User> binhlung) {
        this.binhlung = binhlung;
    }

    // chi1


    public List<PB_MauBinh_2User> getChi1List() {
        return chi1;
    }


    public void setChi1List(List<PB_MauBinh_2User> chi1) {
        this.chi1 = chi1;
    }

    // chi2


    public List<PB_MauBinh_2User> getChi2List() {
        return chi2;
    }


    public void setChi2List(List<PB_MauBinh_2User> chi2) {
        this.chi2 = chi2;
    }

    // chi3


    public List<PB_MauBinh_2User> getChi3List() {
        return chi3;
    }


    public void setChi3List(List<PB_MauBinh_2User> chi3) {
        this.chi3 = chi3;
    }

    // sapHo


    public List<PB_MauBinh_2User> getSapHoList() {
        return sapHo;
    }


    public void setSapHoList(List<PB_MauBinh_2User> sapHo) {
        this.sapHo = sapHo;
    }

    // sapLang


    public PB_MauBinh_1User getSapLang() {
        return sapLang;
    }


    public void setSapLang(PB_MauBinh_1User sapLang) {
        this.sapLang = sapLang;
    }

    // chiAt


    public List<PB_MauBinh_1User> getChiAtList() {
        return chiAt;
    }


    public void setChiAtList(List<PB_MauBinh_1User> chiAt) {
        this.chiAt = chiAt;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance rather than replacing it, so fields already set are kept and
        // decoded elements are appended to any existing lists.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Uses the delimited graph format, the same one readExternal expects, so the two must stay
        // paired.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_MauBinh_Result> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_MauBinh_Result newMessage() {
        return new PB_MauBinh_Result();
    }

    @Override
    public Class<PB_MauBinh_Result> typeClass() {
        return PB_MauBinh_Result.class;
    }

    @Override
    public String messageName() {
        return PB_MauBinh_Result.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_MauBinh_Result.class.getName();
    }

    @Override
    public boolean isInitialized(PB_MauBinh_Result message) {
        // No field is required, so any combination of set and null fields is accepted as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_MauBinh_Result message) throws IOException {
        while (true) {
            // Protostuff returns 0 here once the message has no more fields, which ends the loop
            // through case 0.
            int number = input.readFieldNumber(this);
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created on the first element with this tag, so a message with no
                    // tag-1 fields leaves players null rather than empty.
                    if (message.players == null) {
                        message.players = new ArrayList<>();
                    }
                    // Passing null makes the schema build a fresh element for each occurrence of
                    // tag 1. Three tag-1 fields therefore give three entries in arrival order,
                    // duplicates included.
                    message.players.add(input.mergeObject(null, PB_MauBinh_Player.getSchema()));
                    break;
                case 2:
                    if (message.maubinh == null) {
                        message.maubinh = new ArrayList<>();
                    }
                    message.maubinh.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                case 3:
                    if (message.binhlung == null) {
                        message.binhlung = new ArrayList<>();
                    }
                    message.binhlung.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                case 4:
                    if (message.chi1 == null) {
                        message.chi1 = new ArrayList<>();
                    }
                    message.chi1.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 5:
                    if (message.chi2 == null) {
                        message.chi2 = new ArrayList<>();
                    }
                    message.chi2.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 6:
                    if (message.chi3 == null) {
                        message.chi3 = new ArrayList<>();
                    }
                    message.chi3.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 7:
                    if (message.sapHo == null) {
                        message.sapHo = new ArrayList<>();
                    }
                    message.sapHo.add(input.mergeObject(null, PB_MauBinh_2User.getSchema()));
                    break;
                case 8:
                    // Merges into any existing sapLang, so a second tag-8 field updates the same
                    // object rather than replacing it.
                    message.sapLang = input.mergeObject(message.sapLang, PB_MauBinh_1User.getSchema());
                    break;
                case 9:
                    if (message.chiAt == null) {
                        message.chiAt = new ArrayList<>();
                    }
                    message.chiAt.add(input.mergeObject(null, PB_MauBinh_1User.getSchema()));
                    break;
                default:
                    // Tags outside 1 to 9 are handed back to the input to be skipped, so a sender
                    // with extra fields can still be read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_MauBinh_Result message) throws IOException {
        if (message.players != null) {
            for (PB_MauBinh_Player players : message.players) {
                // Null entries are dropped on write, so a list [a, null, b] decodes as [a, b] and
                // a list of only nulls decodes as null.
                if (players != null)
                    output.writeObject(1, players, PB_MauBinh_Player.getSchema(), true);
            }
        }

        if (message.maubinh != null) {
            for (PB_MauBinh_1User maubinh : message.maubinh) {
                if (maubinh != null)
                    output.writeObject(2, maubinh, PB_MauBinh_1User.getSchema(), true);
            }
        }

        if (message.binhlung != null) {
            for (PB_MauBinh_1User binhlung : message.binhlung) {
                if (binhlung != null)
                    output.writeObject(3, binhlung, PB_MauBinh_1User.getSchema(), true);
            }
        }

        if (message.chi1 != null) {
            for (PB_MauBinh_2User chi1 : message.chi1) {
                if (chi1 != null)
                    output.writeObject(4, chi1, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.chi2 != null) {
            for (PB_MauBinh_2User chi2 : message.chi2) {
                if (chi2 != null)
                    output.writeObject(5, chi2, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.chi3 != null) {
            for (PB_MauBinh_2User chi3 : message.chi3) {
                if (chi3 != null)
                    output.writeObject(6, chi3, PB_MauBinh_2User.getSchema(), true);
            }
        }

        if (message.sapHo != null) {
            for (PB_MauBinh_2User sapHo : message.sapHo) {
                if (sapHo != null)
                    output.writeObject(7, sapHo, PB_MauBinh_2User.getSchema(), true);
            }
        }

        // Written with the repeated flag false because sapLang is a single message; every list
        // element above uses true.
        if (message.sapLang != null) {
            output.writeObject(8, message.sapLang, PB_MauBinh_1User.getSchema(), false);
        }


        if (message.chiAt != null) {
            for (PB_MauBinh_1User chiAt : message.chiAt) {
                if (chiAt != null)
                    output.writeObject(9, chiAt, PB_MauBinh_1User.getSchema(), true);
            }
        }

    }


    /**
     * Name-to-tag lookup used by getFieldNumber; its entries must match the cases in getFieldName
     * and mergeFrom.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<>();
    static {
        __fieldMap.put("players", 1);
        __fieldMap.put("maubinh", 2);
        __fieldMap.put("binhlung", 3);
        __fieldMap.put("chi1", 4);
        __fieldMap.put("chi2", 5);
        __fieldMap.put("chi3", 6);
        __fieldMap.put("sapHo", 7);
        __fieldMap.put("sapLang", 8);
        __fieldMap.put("chiAt", 9);
    }

    public int getFieldNumber(String name) {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, which no field uses and which mergeFrom treats as end of
        // message.
        return number == null ? 0 : number.intValue();
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "players";
            case 2:
                return "maubinh";
            case 3:
                return "binhlung";
            case 4:
                return "chi1";
            case 5:
                return "chi2";
            case 6:
                return "chi3";
            case 7:
                return "sapHo";
            case 8:
                return "sapLang";
            case 9:
                return "chiAt";
            default:
                // Returns null for any tag outside 1 to 9.
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PB_MauBinh_Result that = (PB_MauBinh_Result) o;
        // Lists compare element by element and in order, so the same entries in a different order
        // are not equal.
        return Objects.equals(players, that.players) && Objects.equals(maubinh, that.maubinh) && Objects.equals(binhlung, that.binhlung) && Objects.equals(chi1, that.chi1) && Objects.equals(chi2, that.chi2) && Objects.equals(chi3, that.chi3) && Objects.equals(sapHo, that.sapHo) && Objects.equals(sapLang, that.sapLang) && Objects.equals(chiAt, that.chiAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, which keeps the two consistent.
        return Objects.hash(players, maubinh, binhlung, chi1, chi2, chi3, sapHo, sapLang, chiAt);
    }

    @Override
    public String toString() {
        return "PB_MauBinh_Result{" +
                "players=" + players +
                ", maubinh=" + maubinh +
                ", binhlung=" + binhlung +
                ", chi1=" + chi1 +
                ", chi2=" + chi2 +
                ", chi3=" + chi3 +
                ", sapHo=" + sapHo +
                ", sapLang=" + sapLang +
                ", chiAt=" + chiAt +
                '}';
    }
}
