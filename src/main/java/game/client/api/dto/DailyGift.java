package game.client.api.dto;

import java.util.List;

/**
 * The daily login gift: the reward of each day in the series, the zero-based day the user has
 * reached, a message, and whether the popup should be shown.
 */
public class DailyGift {

	/**
	 * Zero-based: dayNumber 0 is the first day, so rewards.get(dayNumber) is the reward of the day
	 * reached.
	 */
	private Integer dayNumber;
	private String message;
	private List<Integer> rewards;
	/**
	 * Boxed; null must be handled apart from false before unboxing.
	 */
	private Boolean show;

	public Integer getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(Integer dayNumber) {
		this.dayNumber = dayNumber;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Integer> getRewards() {
		return rewards;
	}

	public void setRewards(List<Integer> rewards) {
		this.rewards = rewards;
	}

	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}
}
