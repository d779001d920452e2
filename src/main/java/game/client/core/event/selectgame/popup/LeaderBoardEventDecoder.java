/*
 * Serves two leaderboard commands with one decoder. It picks the serializer method by comparing
 * cmd with the gold and games command values, and returns the decoded event as a single-element
 * list.
 */
package game.client.core.event.selectgame.popup;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class LeaderBoardEventDecoder implements EventDecoder {
    private final GameClientSerializer gameSerializer;
    public LeaderBoardEventDecoder(GameClientSerializer gameSerializer) {
        this.gameSerializer = gameSerializer;
    }
    @Override
    public List<Event> decodeEvent(short cmd, byte[] data) {
        Event event = null;
        // The comparison uses getShortValue, which matches the two-byte command that
        // ServerConnector reads from the frame header.
        if(cmd == ClientCommands.ServerToClient.LEADERBOARD_GOLD.getShortValue()){
            event = gameSerializer.decodeLeaderBoardGoldEvent(data);
        } else if(cmd == ClientCommands.ServerToClient.LEADERBOARD_GAMES.getShortValue()){
            event = gameSerializer.decodeLeaderBoardGameEvent(data);
        }
        return Arrays.asList(new Event[]{event});
    }
}
