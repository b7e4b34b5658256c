/*
 * Checks the relative-date operators against dates built at the start of a day in the system zone.
 * These are today, yesterday, tomorrow, the three-month windows, and the last, this and next week,
 * month, quarter and year. Each check stores the date as a target and compares it with
 * "yyyy-MM-dd". Bounds are probed with a period's first millisecond and the millisecond just
 * before it.
 */
package kd.hr.bree.common.tool;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.hr.bree.common.model.SceneObject;

class SceneObjDateToolTest {

    private static final LocalDate TODAY = LocalDate.now();

    private final SceneObject scene = new SceneObject();

    private static Date start(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * One millisecond before midnight, this still falls on the previous day. It is the tightest
     * probe for each lower bound.
     */
    private static Date lastMilliBefore(LocalDate day) {
        return new Date(start(day).getTime() - 1);
    }

    /**
     * Every check reuses the "date" target key, so each call overwrites the previous value.
     */
    private boolean check(Date date, String operator) {
        scene.putTargetValue("date", date);
        return scene.getDateResultForTarget("date", operator, "yyyy-MM-dd");
    }

    @Test
    void dateAgainstToday() {
        // A null "emp" input makes the path resolve to null, so isNull holds and isNotNull fails.
        scene.getInputParams().put("emp", null);
        scene.putTargetValue("day", TODAY.toString());
        // A target stored as an ISO date string is parsed for "today".
        assertTrue(scene.getDateResultForTarget("day", "today"));
        assertTrue(scene.getDateResult("emp.x.birthday", "isNull"));
        assertFalse(scene.getDateResult("emp.x.birthday", "isNotNull", "yyyy-MM-dd"));
    }

    @Test
    void daysAroundToday() {
        assertTrue(check(start(TODAY), "today"));
        assertFalse(check(start(TODAY.plusDays(1)), "today"));
        assertTrue(check(lastMilliBefore(TODAY), "yesterday"));
        assertFalse(check(start(TODAY), "yesterday"));
        assertTrue(check(start(TODAY.plusDays(1)), "tomorrow"));
        assertTrue(check(start(TODAY.minusYears(30)), "lessOrEqualsToday"));
        assertFalse(check(start(TODAY.plusDays(1)), "lessOrEqualsToday"));
        assertTrue(check(start(TODAY.plusYears(30)), "greaterOrEqualsToday"));
        assertFalse(check(lastMilliBefore(TODAY), "greaterOrEqualsToday"));
        // last3Month includes the day three months back but not today. next3Month includes today
        // but not the day three months ahead.
        assertTrue(check(start(TODAY.minusMonths(3)), "last3Month"));
        assertFalse(check(start(TODAY), "last3Month"));
        assertTrue(check(start(TODAY), "next3Month"));
        assertFalse(check(start(TODAY.plusMonths(3)), "next3Month"));
        // "=" is not a relative operator here, and a null date fails every operator.
        assertFalse(check(start(TODAY), "="));
        assertFalse(check(null, "today"));
    }

    @Test
    void periodBounds() {
        // with(MONDAY) moves to the Monday of the current ISO week, so weeks run Monday to Sunday.
        LocalDate week = TODAY.with(DayOfWeek.MONDAY);
        assertTrue(check(start(week), "thisWeek"));
        assertTrue(check(start(week.minusDays(1)), "lastWeek"));
        assertFalse(check(lastMilliBefore(week), "thisWeek"));
        assertTrue(check(start(week.plusWeeks(1)), "nextWeek"));
        assertFalse(check(start(week.plusWeeks(1)), "thisWeek"));
        assertTrue(check(start(week.minusWeeks(1)), "lastWeek"));

        LocalDate month = TODAY.withDayOfMonth(1);
        assertTrue(check(start(month), "thisMonth"));
        assertTrue(check(start(month.minusDays(1)), "lastMonth"));
        assertTrue(check(start(month.plusMonths(1)), "nextMonth"));
        assertFalse(check(start(month.plusMonths(1)), "thisMonth"));

        // Subtracting (month - 1) % 3 months gives the quarter's first month. For August, (8 - 1)
        // % 3 = 1, which gives July.
        LocalDate quarter = month.minusMonths((month.getMonthValue() - 1) % 3);
        assertTrue(check(start(quarter), "thisQuarter"));
        assertTrue(check(start(quarter.plusMonths(2)), "thisQuarter"));
        assertFalse(check(lastMilliBefore(quarter), "thisQuarter"));
        assertTrue(check(start(quarter.minusDays(1)), "lastQuarter"));
        assertTrue(check(start(quarter.minusMonths(3)), "lastQuarter"));
        assertTrue(check(start(quarter.plusMonths(3)), "nextQuarter"));
        assertFalse(check(start(quarter.plusMonths(6)), "nextQuarter"));

        LocalDate year = TODAY.withDayOfYear(1);
        // thisYear still includes the last millisecond of the year and excludes the next year's
        // first day.
        assertTrue(check(lastMilliBefore(year.plusYears(1)), "thisYear"));
        assertFalse(check(start(year.plusYears(1)), "thisYear"));
        assertTrue(check(start(year.minusYears(1)), "lastYear"));
        assertTrue(check(start(year.plusYears(1)), "nextYear"));
        assertFalse(check(start(year), "nextYear"));
    }
}
