/*
 * Formats numbers and dates for display: compact K/M/B amounts with a comma decimal mark,
 * dot-grouped whole numbers, and date-times from a fixed or caller-given pattern.
 */
package game.client.api;

import game.client.core.CurrencyFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrencyFormatterDefault implements CurrencyFormatter {

    public CurrencyFormatterDefault() {
    }

    /**
     * Largest matching unit wins: 1500000 becomes 1.5 and prints as "1,5M", 1234567 prints as
     * "1,23M"; values under 1000, including all negatives, print unchanged.
     */
    @Override
    public String formatCurrency(long currency) {
        if (currency >= 1000000000l) {
            return formatCurrency((float) currency / 1000000000l) + "B";
        }else if (currency >= 1000000) {
            return formatCurrency((float) currency / 1000000l) + "M";
        } else if (currency >= 1000) {
            return formatCurrency((float) currency / 1000l)+ "K";
        }
        return String.valueOf(currency);
    }

    @Override
    public String formatDecimal(long number) {
        // Grouping is forced to '.', so 1234567 gives "1.234.567".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat formatter = new DecimalFormat("#,###,###", symbols);
        return formatter.format(number);

    }

    private String formatCurrency(float value) {
        // At most two decimals with no trailing zeros, so 2.0 gives "2".
        DecimalFormat formatter = new DecimalFormat("0.##");        
        return formatter.format(value).replace('.', ',');        
    }
    
    @Override
    public String formatCurrencyWithDot(long value) {        
        // Uses the default locale's grouping mark, then turns commas into dots.
        DecimalFormat formatter = new DecimalFormat("###,###");
        return formatter.format(value).replace(',', '.');
    }

    @Override
    public String formatDateTime(Date date) {
        // Puts the date and the time on separate lines.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy \n HH:mm:ss");
        return formatter.format(date);
    }

    @Override
    public String formatDateTime(Date date,String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }
}
