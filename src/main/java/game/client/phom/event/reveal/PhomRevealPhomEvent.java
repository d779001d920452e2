package game.client.phom.event.reveal;

import game.client.phom.Phom;
import game.client.phom.event.PhomEvent;

import java.util.Collection;
import java.util.Collections;

/**
 * A player laid down (ha) their phoms. The position is null when the server did not name the
 * seat.
 */
public class PhomRevealPhomEvent extends PhomEvent {
    private Integer playerPosition;
    /**
     * Starts empty rather than null, so a reveal with no phoms can be looped over without a check.
     * The setter can still store null.
     */
    private Collection<Phom> phoms = Collections.emptyList();

    public Integer getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(Integer playerPosition) {
        this.playerPosition = playerPosition;
    }

    public Collection<Phom> getPhoms() {
        return phoms;
    }

    public void setPhoms(Collection<Phom> phoms) {
        this.phoms = phoms;
    }
}
