/*
 * Holds one inbox message with its sender details and offers two orderings. The static comparator
 * lists unread messages before seen ones and, within each group, newest first by create date. The
 * natural ordering from compareTo is newest first only. Both orderings call compareTo on the boxed
 * create date, so every message compared needs a non-null create date.
 */
package game.client.api.data.topup;

import java.util.Comparator;

public class UserMessage implements Comparable<UserMessage> {

	public static Comparator<UserMessage> UserMessageComparator = new Comparator<UserMessage>() {

		@Override
		public int compare(UserMessage o1, UserMessage o2) {
			// A null seen flag counts as unread, so such a message sorts with the unread ones,
			// ahead of any message marked true.
			boolean isR1 = o1.getSeen() == null ? false : o1.getSeen() ? true : false;
			boolean isR2 = o2.getSeen() == null ? false : o2.getSeen() ? true : false;

			if (isR1 && !isR2) {
				return 1;
			}

			if (!isR1 && isR2) {
				return -1;
			}

			// The arguments are swapped so that a larger timestamp sorts earlier: create dates 200
			// and 100 put the 200 message first.
			return o2.getCreateDate().compareTo(o1.getCreateDate());

		}

	};

	private Integer id;
	private String title;
	private String content;
	private Long createDate;
	private Boolean seen;
	private Boolean system;
	private String senderName;
	private String senderFullname;
	private String senderAvatar;
	private Long senderFbId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public Boolean getSeen() {
		return seen;
	}

	public void setSeen(Boolean seen) {
		this.seen = seen;
	}

	public Boolean getSystem() {
		return system;
	}

	public void setSystem(Boolean system) {
		this.system = system;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderFullname() {
		return senderFullname;
	}

	public void setSenderFullname(String senderFullname) {
		this.senderFullname = senderFullname;
	}

	public String getSenderAvatar() {
		return senderAvatar;
	}

	public void setSenderAvatar(String senderAvatar) {
		this.senderAvatar = senderAvatar;
	}

	public Long getSenderFbId() {
		return senderFbId;
	}

	public void setSenderFbId(Long senderFbId) {
		this.senderFbId = senderFbId;
	}

	/**
	 * Returns a fresh, empty message and reads none of this instance's fields.
	 */
	public UserMessage newMessage() {
		return new UserMessage();
	}

	public Class<UserMessage> typeClass() {
		return UserMessage.class;
	}

	public String messageName() {
		return UserMessage.class.getSimpleName();
	}

	public String messageFullName() {
		return UserMessage.class.getName();
	}

	@Override
	public int compareTo(UserMessage o) {
		// Uses the same reversed comparison as the comparator's tie-break, so a natural sort gives
		// newest first whatever the seen flag.
		return o.getCreateDate().compareTo(this.getCreateDate());
	}

	public boolean isInitialized(UserMessage message) {
		return true;
	}
}
