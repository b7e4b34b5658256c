/*
 * Stand-in for the host platform's KDDateUtils: today and the bounds of weeks, months, quarters
 * and years in the local time zone. A start is 00:00:00.000 of the period's first day, an end the
 * last millisecond of its last day; weeks start on Monday.
 */
package kd.bos.service;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class KDDateUtils {

    private KDDateUtils() {
    }

    public static Date userTimeZoneToSystemTimeZoneToday() {
        return toDate(LocalDate.now());
    }

    public static Date getTheWeekStart(int offset, Date base) {
        return toDate(weekStart(offset, base));
    }

    public static Date getTheWeekEnd(int offset, Date base) {
        return lastMilliBefore(weekStart(offset + 1, base));
    }

    public static Date getTheMonthStart(int offset, Date base) {
        return toDate(monthStart(offset, base));
    }

    public static Date getTheMonthEnd(int offset, Date base) {
        return lastMilliBefore(monthStart(offset + 1, base));
    }

    public static Date getTheQuarterStart(int offset, Date base) {
        return toDate(quarterStart(offset, base));
    }

    public static Date getTheQuarterEnd(int offset, Date base) {
        return lastMilliBefore(quarterStart(offset + 1, base));
    }

    public static Date getTheYearStart(int offset, Date base) {
        return toDate(yearStart(offset, base));
    }

    public static Date getTheYearEnd(int offset, Date base) {
        return lastMilliBefore(yearStart(offset + 1, base));
    }

    private static LocalDate weekStart(int offset, Date base) {
        return toLocalDate(base).with(DayOfWeek.MONDAY).plusWeeks(offset);
    }

    private static LocalDate monthStart(int offset, Date base) {
        return toLocalDate(base).withDayOfMonth(1).plusMonths(offset);
    }

    private static LocalDate quarterStart(int offset, Date base) {
        LocalDate month = monthStart(0, base);
        return month.minusMonths((month.getMonthValue() - 1) % 3).plusMonths(3L * offset);
    }

    private static LocalDate yearStart(int offset, Date base) {
        return toLocalDate(base).withDayOfYear(1).plusYears(offset);
    }

    private static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static Date lastMilliBefore(LocalDate day) {
        return new Date(toDate(day).getTime() - 1);
    }
}
