/*
 * A calendar day held as a Clock. It can be parsed from a compact date string at midnight,
 * formatted with any DateTimeFormatter pattern, and expanded into the days of a ClockRange
 * reaching another Day.
 */
package io.gitee.minelx.commontools.date;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.stream.Stream;

public class Day {
    private final Clock clock;

    /**
     * Equality compares the whole clock, so a Day built here from a non-midnight Clock differs
     * from the one from() gives for the same date.
     */
    public Day(Clock clock) {
        this.clock = clock;
    }

    public Stream<Day> daysBetween(Day end) {
        return ClockRange.between(clock, end.clock).days();
    }

    public String format(String pattern) {
        return clock.dateTime().format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * Parsed with BASIC_ISO_DATE, e.g. 20200702, then set to the start of that day; text that does
     * not match throws DateTimeParseException.
     */
    public static Day from(String yyyyMMdd) {
        return new Day(Clock.of(LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Day day = (Day) o;
        return clock.equals(day.clock);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clock);
    }

    @Override
    public String toString() {
        return "Day{" +
                "clock=" + clock +
                '}';
    }
}
