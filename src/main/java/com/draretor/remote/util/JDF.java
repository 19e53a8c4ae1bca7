package com.draretor.remote.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The Jalali (Persian) date of one Gregorian day. Iranian months run from 1 to 12.
 */
public class JDF {
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private final int gregorianYear;
    private final int gregorianMonth;
    private final int gregorianDay;
    private final int iranianYear;
    private final int iranianMonth;
    private final int iranianDay;

    /** Today, in the default time zone. */
    public JDF() {
        this(Calendar.getInstance());
    }

    public JDF(Calendar calendar) {
        // Read through a GregorianCalendar, since the default Calendar can be another system,
        // e.g. Buddhist years under a Thai locale.
        GregorianCalendar gc = new GregorianCalendar(calendar.getTimeZone());
        gc.setTimeInMillis(calendar.getTimeInMillis());
        gregorianYear = gc.get(Calendar.YEAR);
        gregorianMonth = gc.get(Calendar.MONTH) + 1;
        gregorianDay = gc.get(Calendar.DAY_OF_MONTH);

        // Days counted from a fixed epoch, then split into 33-year cycles (12053 days), 4-year
        // groups (1461 days) and years. The first six Jalali months have 31 days, the rest 30.
        int gy2 = gregorianMonth > 2 ? gregorianYear + 1 : gregorianYear;
        int days = 355666 + 365 * gregorianYear + (gy2 + 3) / 4 - (gy2 + 99) / 100
                + (gy2 + 399) / 400 + gregorianDay + DAYS_BEFORE_MONTH[gregorianMonth - 1];
        int year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        iranianYear = year;
        if (days < 186) {
            iranianMonth = 1 + days / 31;
            iranianDay = 1 + days % 31;
        } else {
            iranianMonth = 7 + (days - 186) / 30;
            iranianDay = 1 + (days - 186) % 30;
        }
    }

    public int getIranianYear() {
        return iranianYear;
    }

    public int getIranianMonth() {
        return iranianMonth;
    }

    public int getIranianDay() {
        return iranianDay;
    }

    /** Unpadded "year/month/day", e.g. "1403/9/27". */
    public String getIranianDate() {
        return iranianYear + "/" + iranianMonth + "/" + iranianDay;
    }

    /** Zero-padded "yyyy/MM/dd" with ASCII digits, e.g. "2024/12/17". */
    public String getGregorianDate() {
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d", gregorianYear, gregorianMonth, gregorianDay);
    }
}
