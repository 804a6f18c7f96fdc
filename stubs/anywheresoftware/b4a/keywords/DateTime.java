// Stand-in for the B4A runtime's DateTime keyword: ticks (ms since epoch) and date/time formatting.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern, Locale.US);
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = new SimpleDateFormat(pattern, Locale.US);
    }

    public static String Date(long ticks) {
        return dateFormat.format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return timeFormat.format(new Date(ticks));
    }
}
