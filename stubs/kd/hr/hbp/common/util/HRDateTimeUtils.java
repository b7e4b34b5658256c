/*
 * Stand-in for the host platform's HRDateTimeUtils: date text by pattern through commons-lang3.
 */
package kd.hr.hbp.common.util;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

public class HRDateTimeUtils {

    private HRDateTimeUtils() {
    }

    public static String format(Date date, String pattern) {
        return DateFormatUtils.format(date, pattern);
    }

    public static Date parseDate(String date, String pattern) throws ParseException {
        return DateUtils.parseDate(date, pattern);
    }
}
