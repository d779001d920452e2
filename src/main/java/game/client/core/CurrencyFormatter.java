package game.client.core;

import java.util.Date;

/**
 * Turns amounts of money and dates into the text shown to players.
 */
public interface CurrencyFormatter {

	/**
	 * Short form with a K, M or B suffix, such as "1,5K" for 1500.
	 */
	String formatCurrency(long currency);

	/**
	 * The full number with grouped thousands, such as "1.234.567".
	 */
	String formatDecimal(long number);

	/**
	 * The full number with dots between thousands.
	 */
	String formatCurrencyWithDot(long value);

	/**
	 * Date and time in the default pattern.
	 */
	String formatDateTime(Date date);

	/**
	 * Date and time in the given SimpleDateFormat pattern.
	 */
	String formatDateTime(Date date, String pattern);
}
