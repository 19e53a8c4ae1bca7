// Plain stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker is not served
// here): a Jalali date and the same day as a java.util.Date (local midnight). The conversion uses
// the arithmetic 33-year cycle (leap years at 1, 5, 9, 13, 17, 22, 26 and 30 of each cycle),
// anchored so that 1 Farvardin 1403 is 20 March 2024.
package ir.hamsaa.persiandatepicker.api;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class PersianPickerDate {
  private static final int[] LEAP_IN_CYCLE = {1, 5, 9, 13, 17, 22, 26, 30};
  private static final long DAY_MS = 86_400_000L;
  /** Days from 1970-01-01 to the day that the cycle arithmetic calls 1 Farvardin 1. */
  private static final long EPOCH = -492_268L;

  private final int year, month, day;
  private final Date gregorianDate;

  /** A Jalali date: month 1..12, day 1..31. */
  public PersianPickerDate(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
    int dayOfYear = (month <= 6 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day - 1;
    Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    utc.setTimeInMillis((EPOCH + daysBefore(year) + dayOfYear) * DAY_MS);
    Calendar local = new GregorianCalendar();
    local.clear();
    local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    gregorianDate = local.getTime();
  }

  /** The Jalali date of the local day that holds this moment. */
  public PersianPickerDate(Date date) {
    Calendar local = new GregorianCalendar();
    local.setTime(date);
    Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    utc.clear();
    utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
    long n = Math.floorDiv(utc.getTimeInMillis(), DAY_MS) - EPOCH;
    int y = (int) (n * 33 / 12053) + 1; // 12053 days in 33 years
    while (daysBefore(y + 1) <= n) y++;
    while (daysBefore(y) > n) y--;
    int d = (int) (n - daysBefore(y));
    year = y;
    month = d < 186 ? d / 31 + 1 : (d - 186) / 30 + 7;
    day = d < 186 ? d % 31 + 1 : (d - 186) % 30 + 1;
    gregorianDate = local.getTime();
  }

  public static boolean isLeapYear(int year) {
    int r = Math.floorMod(year, 33);
    for (int leap : LEAP_IN_CYCLE) if (leap == r) return true;
    return false;
  }

  public static int monthLength(int year, int month) {
    return month <= 6 ? 31 : month <= 11 || isLeapYear(year) ? 30 : 29;
  }

  /** Days from 1 Farvardin 1 to 1 Farvardin of the given year (year >= 1). */
  private static long daysBefore(int year) {
    int past = year - 1, leaps = past / 33 * 8;
    for (int leap : LEAP_IN_CYCLE) if (leap <= past % 33) leaps++;
    return 365L * past + leaps;
  }

  public int getPersianYear() {
    return year;
  }

  public int getPersianMonth() {
    return month;
  }

  public int getPersianDay() {
    return day;
  }

  public Date getGregorianDate() {
    return gregorianDate;
  }
}
