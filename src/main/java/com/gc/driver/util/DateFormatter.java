/*
 * Rewrites a date-time string that uses '-' or '/' separators into year-month-day, two spaces,
 * then hour and minute. If parsing fails, it returns the current time in the same layout instead.
 */
package com.gc.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 时间格式化工具
 */
public final class DateFormatter {
    public static int hitCount = 0;

    public static String format(String input) {
        String inputPattern = "";

        // A '-' anywhere wins over '/'. Input with neither separator leaves an empty pattern, and
        // null input throws here, before the try block.
        if (input.contains("-")) {
            inputPattern = "yyyy-MM-dd HH:mm:ss";
        } else if (input.contains("/")) {
            inputPattern = "yyyy/MM/dd HH:mm:ss";
        }
        String output = "";
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(
                    "yyyy-MM-dd  HH:mm", Locale.CHINA);
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.CHINA);
            output = outputFormat.format(inputFormat.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
            output = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA)
                    .format(new Date());
        }

        return output;
    }
}
