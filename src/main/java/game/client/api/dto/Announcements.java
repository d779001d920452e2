package game.client.api.dto;

import java.util.Collections;
import java.util.List;

/**
 * Announcements holder.
 */
public class Announcements {

	/**
	 * May be null; the getter hides that.
	 */
	private List<Announcement> announcements;

	/**
	 * Get announcements.
	 * 
	 * @return List of Announcements.
	 */
	public List<Announcement> getAnnouncements() {
		// Never returns null, but the empty list is immutable, so callers must not add to it.
		return this.announcements == null ? Collections.<Announcement> emptyList() : this.announcements;
	}

	/**
	 * Set announcements.
	 * 
	 * @param announcements
	 *            : List of Announcement.
	 */
	public void setAnnouncements(List<Announcement> announcements) {
		this.announcements = announcements;
	}
}
