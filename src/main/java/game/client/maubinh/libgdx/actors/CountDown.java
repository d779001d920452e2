/*
 * Tracks a wall-clock deadline and reports the whole seconds left, clamped to the range 0 to
 * countDownSeconds.
 */
package game.client.maubinh.libgdx.actors;

import java.io.Serializable;

public class CountDown implements Serializable {

	private final int countDownSeconds;

	private final long deadline;

	public CountDown(int countDownSeconds) {
		this.countDownSeconds = countDownSeconds;
		this.deadline = System.currentTimeMillis() + countDownSeconds * 1000;

	}

	/**
	 * The deadline comes from offsetSeconds, while remainTimeSeconds only caps the result. With
	 * (30, 20), about the first ten seconds report 0, because the remainder is still above 20.
	 */
	public CountDown(int offsetSeconds, int remainTimeSeconds) {
		this.countDownSeconds = remainTimeSeconds;
		this.deadline = System.currentTimeMillis() + offsetSeconds * 1000;
	}

	public int getCountDownSeconds() {
		return countDownSeconds;
	}

	public int getRemainTimeSeconds() {
		int remain = (int) (deadline - System.currentTimeMillis()) / 1000;
		return remain < 0 || remain > countDownSeconds ? 0 : remain;
	}
}
