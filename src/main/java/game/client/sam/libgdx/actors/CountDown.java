/*
 * Holds a countdown whose deadline is fixed once, when it is built. getRemainTimeSeconds measures
 * the whole seconds still left against the system clock, clamped into 0..countDownSeconds.
 */
package game.client.sam.libgdx.actors;

import java.io.Serializable;

public class CountDown implements Serializable {
    private final int countDownSeconds;
    private final long deadline;

    public CountDown(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
        this.deadline = System.currentTimeMillis() + countDownSeconds * 1000;
    }

    public CountDown(int delay, int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
        // The deadline is delay seconds away, not countDownSeconds, so the two can differ. If
        // delay is larger, the remaining time stays above the allowed range and reads as 0 until
        // it drops to countDownSeconds or less.
        this.deadline = System.currentTimeMillis() + delay * 1000;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    public int getRemainTimeSeconds() {
        // The milliseconds left are cast to int first, and then integer division cuts the fraction
        // toward zero. For example, 2500 ms left gives 2. A negative result, or one above
        // countDownSeconds, falls through to 0.
        int remainTime = (int) (deadline - System.currentTimeMillis()) / 1000;
        if (remainTime >= 0 && remainTime <= countDownSeconds) {
            return remainTime;
        }
        return 0;
    }
}
