/*
 * Evaluates rule conditions that compare a date with a second date or with a window relative to
 * today. The three-argument transferDateComparator maps the operator text through RuleOperatorEnum
 * to either day equality or instant ordering. The two-argument overload first settles the null
 * operators, then handles relative operators: each builds a start and end from getBaseToday and
 * tests membership with inDuration. An operator that no switch case handles falls to default and
 * yields false.
 */
package kd.hr.bree.common.tool;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kd.bos.ext.hr.ruleengine.enums.RuleOperatorEnum;
import kd.bos.service.KDDateUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 日期对象比较工具
 */
public class SceneObjDateTool {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private SceneObjDateTool() {
	}

	/**
	 * 对象值和参数值判断日期比较运算符方法
	 * 
	 * @param inputDate  输入日期
	 * @param comparator 比较运算符
	 * @param paramDate  参数日期
	 * @return true/false
	 */
	public static boolean transferDateComparator(Date inputDate, String comparator, Date paramDate) {
		// A null on either side gives false for every operator, NOT_EQUAL included.
		if (inputDate == null || paramDate == null) {
			return false;
		}
		RuleOperatorEnum comparatorEnum = RuleOperatorEnum.getEnum(comparator);
		boolean result = false;
		switch (comparatorEnum) {
			case EQUAL:
				result = handleEqual(inputDate, paramDate);
				break;
			case NOT_EQUAL:
				result = !handleEqual(inputDate, paramDate);
				break;
			case LESS_THAN:
				result = handleLessThan(inputDate, paramDate);
				break;
			case GREATER_THAN:
				result = handleGreaterThan(inputDate, paramDate);
				break;
			case LESS_OR_EQUAL:
				result = handleLessThanOrEqual(inputDate, paramDate);
				break;
			case GREATER_OR_EQUAL:
				result = handleGreaterThanOrEqual(inputDate, paramDate);
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * 对象日期值和系统日期比较运算符方法
	 * 
	 * @param inputDate  输入日期
	 * @param comparator 比较运算符
	 * @return true/false
	 */
	public static boolean transferDateComparator(Date inputDate, String comparator) {
		// 空值情况提前判断
		if(RuleOperatorEnum.IS_NULL.getValue().equals(comparator)) {
			return inputDate == null;
		} else if (RuleOperatorEnum.IS_NOT_NULL.getValue().equals(comparator)) {
			return inputDate != null;
		} else if (inputDate == null) {
			// Every remaining operator needs a date, so a null input fails them all. The null
			// operators must be checked before this line, or IS_NULL could never be true.
			return false;
		}
		
		boolean result = false;
		RuleOperatorEnum comparatorEnum = RuleOperatorEnum.getEnum(comparator);
		switch (comparatorEnum) {
			case TODAY:
				result = handleToday(inputDate);
				break;
			case LESS_OR_EQUALS_TODAY:
				result = handleLessOrEqualsToday(inputDate);
				break;
			case GREATER_OR_EQUALS_TODAY:
				result = handleGreaterOrEqualsToday(inputDate);
				break;
			case YESTERDAY:
				result = handleYesterday(inputDate);
				break;
			case TOMORROW:
				result = handleTomorrow(inputDate);
				break;
			case THIS_WEEK:
				result = handleThisWeek(inputDate);
				break;
			case LAST_WEEK:
				result = handleLastWeek(inputDate);
				break;
			case NEXT_WEEK:
				result = handleNextWeek(inputDate);
				break;
			case THIS_MONTH:
				result = handleThisMonth(inputDate);
				break;
			case LAST_MONTH:
				result = handleLastMonth(inputDate);
				break;
			case NEXT_MONTH:
				result = handleNextMonth(inputDate);
				break;
			case LAST3MONTH:
				result = handleLast3Month(inputDate);
				break;
			case NEXT3MONTH:
				result = handleNext3Month(inputDate);
				break;
			case THIS_QUARTER:
				result = handleThisQuarter(inputDate);
				break;
			case LAST_QUARTER:
				result = handleLastQuarter(inputDate);
				break;
			case NEXT_QUARTER:
				result = handleNextQuarter(inputDate);
				break;
			case THIS_YEAR:
				result = handleThisYear(inputDate);
				break;
			case LAST_YEAR:
				result = handleLastYear(inputDate);
				break;
			case NEXT_YEAR:
				result = handleNextYear(inputDate);
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Two dates count as equal when their yyyy-MM-dd text matches, whatever the time, so 09:00 and
	 * 18:00 on one day are equal.
	 */
	private static boolean handleEqual(Date inputDate, Date paramDate) {
		return HRDateTimeUtils.format(inputDate, DATE_FORMAT).equals(HRDateTimeUtils.format(paramDate, DATE_FORMAT));
	}

	private static boolean handleLessThan(Date inputDate, Date paramDate) {
		return inputDate.before(paramDate);
	}

	/**
	 * Ordering uses exact instants but equality uses the day. With input at 18:00 and param at
	 * 09:00 on the same day, LESS_OR_EQUAL is true through the day check even though input is
	 * later.
	 */
	private static boolean handleLessThanOrEqual(Date inputDate, Date paramDate) {
		return handleLessThan(inputDate, paramDate) || handleEqual(inputDate, paramDate);
	}

	private static boolean handleGreaterThan(Date inputDate, Date paramDate) {
		return inputDate.after(paramDate);
	}

	private static boolean handleGreaterThanOrEqual(Date inputDate, Date paramDate) {
		return handleGreaterThan(inputDate, paramDate) || handleEqual(inputDate, paramDate);
	}

	/**
	 * Window is [base, base + 1 day), so an instant exactly at the next day's base is outside.
	 */
	private static boolean handleToday(Date inputDate) {
		Date start = addDays(0);
		Date end = addDays(1);
		return inDuration(start, end, inputDate);
	}

	/**
	 * True for anything before base + 1 day, which covers all of today and every earlier day.
	 */
	private static boolean handleLessOrEqualsToday(Date inputDate) {
		Date end = addDays(1);
		return inputDate.compareTo(end) < 0;
	}

	/**
	 * compareTo >= 0 keeps the base instant itself inside.
	 */
	private static boolean handleGreaterOrEqualsToday(Date inputDate) {
		Date start = addDays(0);
		return inputDate.compareTo(start) >= 0;
	}

	private static boolean handleYesterday(Date inputDate) {
		Date start = addDays(-1);
		Date end = addDays(0);
		return inDuration(start, end, inputDate);
	}

	private static boolean handleTomorrow(Date inputDate) {
		Date start = addDays(1);
		Date end = addDays(2);
		return inDuration(start, end, inputDate);
	}

	/**
	 * Week, month, quarter and year bounds come from KDDateUtils with offset 0, -1 or 1 from the
	 * base day. inDuration keeps the start but leaves out the returned end instant itself.
	 */
	private static boolean handleThisWeek(Date inputDate) {
		Date start = KDDateUtils.getTheWeekStart(0, getBaseToday());
		Date end = KDDateUtils.getTheWeekEnd(0, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleLastWeek(Date inputDate) {
		Date start = KDDateUtils.getTheWeekStart(-1, getBaseToday());
		Date end = KDDateUtils.getTheWeekEnd(-1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleNextWeek(Date inputDate) {
		Date start = KDDateUtils.getTheWeekStart(1, getBaseToday());
		Date end = KDDateUtils.getTheWeekEnd(1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleThisMonth(Date inputDate) {
		Date start = KDDateUtils.getTheMonthStart(0, getBaseToday());
		Date end = KDDateUtils.getTheMonthEnd(0, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleLastMonth(Date inputDate) {
		Date start = KDDateUtils.getTheMonthStart(-1, getBaseToday());
		Date end = KDDateUtils.getTheMonthEnd(-1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleNextMonth(Date inputDate) {
		Date start = KDDateUtils.getTheMonthStart(1, getBaseToday());
		Date end = KDDateUtils.getTheMonthEnd(1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	/**
	 * Covers [base - 3 months, base), so the base instant and later times today are outside.
	 * Calendar.add clamps the day of month: a base on day 31 goes back to day 30 when the target
	 * month has 30 days.
	 */
	private static boolean handleLast3Month(Date inputDate) {
		Date today = getBaseToday();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(today);
		calendar.add(Calendar.MONTH, -3);
		Date before3Month = calendar.getTime();
		return inDuration(before3Month, today, inputDate);
	}

	/**
	 * Covers [base, base + 3 months), the mirror of the window above, with the same day-of-month
	 * clamping.
	 */
	private static boolean handleNext3Month(Date inputDate) {
		Date today = getBaseToday();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(today);
		calendar.add(Calendar.MONTH, 3);
		Date after3Month = calendar.getTime();
		return inDuration(today, after3Month, inputDate);
	}

	private static boolean handleThisQuarter(Date inputDate) {
		Date start = KDDateUtils.getTheQuarterStart(0, getBaseToday());
		Date end = KDDateUtils.getTheQuarterEnd(0, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleLastQuarter(Date inputDate) {
		Date start = KDDateUtils.getTheQuarterStart(-1, getBaseToday());
		Date end = KDDateUtils.getTheQuarterEnd(-1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleNextQuarter(Date inputDate) {
		Date start = KDDateUtils.getTheQuarterStart(1, getBaseToday());
		Date end = KDDateUtils.getTheQuarterEnd(1, getBaseToday());
		return inDuration(start, end, inputDate);
	}
	/**
	 * Matches by year number instead of a range. The year of this year's start is compared with
	 * the input's year, both read through Calendar.getInstance in the default time zone, so any
	 * instant in that calendar year counts.
	 */
	private static boolean handleThisYear(Date inputDate) {
        Date start = KDDateUtils.getTheYearStart(0, getBaseToday());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        int year = calendar.get(Calendar.YEAR);
        Calendar calendarInput = Calendar.getInstance();
        calendarInput.setTime(inputDate);
        int yearInput = calendarInput.get(Calendar.YEAR);
        return year == yearInput;
	}
	private static boolean handleLastYear(Date inputDate) {
		Date start = KDDateUtils.getTheYearStart(-1, getBaseToday());
		Date end = KDDateUtils.getTheYearEnd(-1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	private static boolean handleNextYear(Date inputDate) {
		Date start = KDDateUtils.getTheYearStart(1, getBaseToday());
		Date end = KDDateUtils.getTheYearEnd(1, getBaseToday());
		return inDuration(start, end, inputDate);
	}

	/**
	 * Half-open interval: true when input equals start exactly or lies strictly between start and
	 * end. An input equal to end is false, so with start at 00:00 and end at the next 00:00, the
	 * first is in and the second is out.
	 */
	private static boolean inDuration(Date start, Date end, Date inputDate) {
		return inputDate.after(start) && inputDate.before(end)
				|| inputDate.getTime() == start.getTime();
	}

	/**
	 * Every relative window is anchored on this value. It is fetched again on each call, so
	 * nothing is cached between evaluations.
	 */
	private static Date getBaseToday() {
		return KDDateUtils.userTimeZoneToSystemTimeZoneToday();
	}

	/**
	 * Shifts the base by whole days with commons-lang DateUtils, which returns a new Date; a
	 * negative diff moves back.
	 */
	private static Date addDays(int diff) {
		return DateUtils.addDays(getBaseToday(), diff);
	}
}
