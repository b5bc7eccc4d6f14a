/*
 * A year-month value taken from a Clock, dropping the day and time so that any two clocks in the
 * same month give equal Months.
 */
package io.gitee.minelx.commontools.date;

import java.time.YearMonth;
import java.util.Objects;

public class Month {
    private final YearMonth yearMonth;

    public Month(Clock clock) {
        // YearMonth.from reads only the year and month; e.g. 15 August 2020 13:30 and 1 August
        // 2020 00:00 both give 2020-08.
        this.yearMonth = YearMonth.from(clock.dateTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Month month = (Month) o;
        return yearMonth.equals(month.yearMonth);
    }

    @Override
    public int hashCode() {
        return Objects.hash(yearMonth);
    }

    @Override
    public String toString() {
        return "Month{" +
                "yearMonth=" + yearMonth +
                '}';
    }
}
