/*
 * Prints, as yyyyMMdd strings, the days that Day.daysBetween yields between the parsed 20200701
 * and 20210101 bounds.
 */
package io.gitee.minelx.commontools.date;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

public class DateTest {
    public final static SimpleDateFormat FORMATION = new SimpleDateFormat("yyyyMMdd");

    public static void main(String[] args) {
        System.out.println("descriptions = " + getDescriptions("20200701", "20210101"));
    }

    public static List<String> getDescriptions(String start, String end) {
        Day startDay = Day.from(start);
        Day endDay = Day.from(end);
        // The list keeps the stream's order, and each day is formatted with the same pattern as
        // the input strings.
        return startDay.daysBetween(endDay).map(day -> day.format("yyyyMMdd")).collect(Collectors.toList());
    }
}
