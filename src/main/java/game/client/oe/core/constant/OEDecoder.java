/*
 * Unpacks the bit-packed fields of OE game messages into enum and data objects. A bet byte keeps
 * the bet type in bits 0–2 and the value id above them; an action byte keeps the action in its
 * high nibble and the seat position in its low nibble; a hand-bet block is a position byte, a
 * count byte and two bytes per bet. decodeOEActions and decodeOEHands walk back-to-back records by
 * cutting the consumed bytes off the front of the array.
 */
package game.client.oe.core.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OEDecoder {

    public OEDecoder() {
    }


    public static List<OEResultType> decodeResults(long results) {
        List<OEResultType> resultTypes = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            // Twenty 3-bit slots fill the low 60 bits, slot 0 lowest: results 0b011001 give 1
            // (ALL_WHITE), then 3 (TWO_WHITE), then 0, which ends the list. Codes 6 and 7 match no
            // OEResultType and are skipped without stopping the loop.
            long value = (results >> (i * 3)) & 0x07;
            if (value == 0) break; // có thể là hết
            OEResultType resultType = OEResultType.fromIntValue((int) value);
            if (resultType != null)
                resultTypes.add(resultType);
        }
        return resultTypes;
    }

    public static OEBetType decodeBetType(byte value) {
        return OEBetType.fromIntValue((value & 0x07));
    }

    public static OEBetValue decodeBetValue(byte value) {
        return OEBetValue.fromIntValue((value >> 3) & 0x1F);
    }

    public static OEBetData decodeBetData(byte value) {
        OEBetType betType = decodeBetType(value);
        OEBetValue betValue = decodeBetValue(value);
        return new OEBetData(betType, betValue);
    }




    public static OEActionType decodeOEActionType(byte value) {
        // The mask keeps 4 bits whatever the sign of the byte: 0x43 gives action 4 (BetReset) and,
        // through decodePosition, position 3.
        return OEActionType.fromIntValue((value >> 4) & 0x0F);
    }
    public static OEHandBet decodeOEHandBet(byte[] data) {
        byte[] copy = new byte[2];
        int i = 0;
        int index = 0;
        copy[i] =  data[index];
        i++;index++;
        copy[i] =  data[index];

        // big-endian 16 bits: low 3 bits are the bet type, the rest the bet count
        OEBetType betType = decodeBetType(copy[1]);
        if (betType == null) return null;
        // The pair 0x00, 0x52 is 82: type 82 & 7 = 2 (EVEN) and count 82 >> 3 = 10; the count has
        // 13 bits, so it can reach 8191.
        int betValue = (((copy[0] & 0xFF) << 8 | (copy[1] & 0xFF)) >> 3) & 0x1FFF;
        return new OEHandBet(betType, betValue);
    }
    private static List<OEHandBet> decodeHandBetsWithPosition(byte[] data) {
        int index = 1;
        int countBets = data[index] & 0xFF;
        // A count of 3 needs 2 + 6 = 8 bytes; fewer returns null, while an array shorter than 2
        // bytes throws when the count is read.
        if (data.length < 2 + (2*countBets)) return null;
        List<OEHandBet> oeHandBets = new ArrayList<>(countBets);
        for (int i = 0; i < countBets; i++) {
            byte[] satake = new byte[2];
            satake[0] = data[2*i + 2];
            satake[1] = data[2*i + 3];
            OEHandBet handBet = decodeOEHandBet(satake);
            if (handBet != null)
                oeHandBets.add(handBet);
        }
        return oeHandBets;
    }

    public static List<OEHandBet> decodeHandBets(byte[] data) {
        int index = 0;
        int countBets = data[index] & 0xFF;
        // Same layout without the position byte, so the count sits at index 0.
        if (data.length < 1 + (2*countBets)) return null;
        List<OEHandBet> oeHandBets = new ArrayList<>(countBets);
        for (int i = 0; i < countBets; i++) {
            byte[] satake = new byte[2];
            satake[0] = data[2*i + 1+ index];
            satake[1] = data[2*i + 2+ index];
            OEHandBet handBet = decodeOEHandBet(satake);
            if (handBet != null)
                oeHandBets.add(handBet);
        }
        return oeHandBets;
    }
    public static OEPositionBets decodeOEPositionBets(byte[] data){
        int position = decodePosition(data[0]);
        List<OEHandBet> handBets = decodeHandBetsWithPosition(data);
        return new OEPositionBets(position, handBets);
    }


    public static OEActionPosition decodeOEActionPostion(byte[] data) {
        if (data.length == 0) return null;
        OEActionType actionType = decodeOEActionType(data[0]);
        int position = decodePosition(data[0]);
        // A Bet needs its bet byte; when that byte is missing the result is null, which ends
        // decodeOEActions. Any other code, including one with no OEActionType, yields a one-byte
        // action with null bet data.
        if (actionType == OEActionType.Bet) {
            if (data.length > 1) {
                OEBetData betData = decodeBetData(data[1]);
                return new OEActionPosition(actionType, position, betData);
            }
        } else {
            return new OEActionPosition(actionType, position, null);
        }
        return null;
    }

    public static Collection<OEPositionBets> decodeOEHands(byte[] data) {
        List<OEPositionBets> oePositionBetses = new ArrayList<>();
        // Loops over back-to-back position blocks; stops on a truncated block. The step uses the
        // block's bet count, so a skipped bet with an unknown type does not shift later blocks.
        while (data.length >= 2) {
            int position = decodePosition(data[0]);
            List<OEHandBet> hands = decodeHandBetsWithPosition(data);
            if (hands == null) return oePositionBetses;
            // Example: bytes 2, 1, 0x00, 0x52, 5, 0 give position 2 with EVEN x10 and cut 4 bytes,
            // then position 5 with no bets and cut 2, leaving nothing.
            data = Arrays.copyOfRange(data, (data[1] & 0xFF) * 2 + 2, data.length);
            oePositionBetses.add(new OEPositionBets(position, hands));
        }
        return oePositionBetses;
    }


    private static int countActionPositionBytes(OEActionPosition actionPosition) {
        if (actionPosition.getActionType() == OEActionType.Bet)
            return 2;
        return 1;
    }

    public static List<OEActionPosition> decodeOEActions(byte[] data) {
        List<OEActionPosition> actions = new ArrayList<>();
        OEActionPosition actionPosition;
        while (data.length >= 1) {
            actionPosition = decodeOEActionPostion(data);
            if (actionPosition == null) break;
            actions.add(actionPosition);
            // Bet actions take 2 bytes and all others 1: 0x13, 26, 0x45 decode to a Bet at
            // position 3 of EVEN X10, then a BetReset at position 5.
            data = Arrays.copyOfRange(data, countActionPositionBytes(actionPosition), data.length);
        }
        return actions;
    }

    public static int decodePosition(byte data) {
        return (data) & 0x0F;
    }



}
