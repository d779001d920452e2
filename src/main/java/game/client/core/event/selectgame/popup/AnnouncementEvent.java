package game.client.core.event.selectgame.popup;

import game.client.api.dto.Announcement;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Announcements pushed by the server for the announcement popup, plus the marquee text for the
 * scrolling notice bar (items separated by "|", null when none was sent).
 */
public class AnnouncementEvent implements Event {

    /**
     * Starts empty so listeners can iterate without a null check; the setter can still store null.
     */
    private List<Announcement> announcements = new ArrayList<Announcement>();
    /**
     * When splitting, pass "\\|" to String.split, because a bare "|" is a regex that splits
     * between every character.
     */
    private String marquees;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public String getMarquees() {
        return marquees;
    }

    public void setMarquees(String marquees) {
        this.marquees = marquees;
    }

    @Override
    public String toString() {
        return "AnnouncementEvent[announcements=" + announcements + ", marquees=" + marquees + "]";
    }
}
