/*
 * Checks the days, months and stepped clocks that a ClockRange yields between 1 July 2020 13:30
 * and 1 October 2020 midnight.
 */
package io.gitee.minelx.commontools.date;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ClockRangeTest {
    private final ClockRange range = ClockRange.between(
            Clock.of(LocalDateTime.of(2020, 7, 1, 13, 30)),
            Clock.of(LocalDateTime.of(2020, 10, 1, 0, 0)));

    @Test
    void daysStartAtTheNextWholeDayAndStopBeforeEnd() {
        List<Day> days = range.days().collect(Collectors.toList());

        // From 2 July to 30 September: 30 + 31 + 30 = 91 days. 1 July is skipped because it starts
        // at 13:30, and 1 October is not included.
        assertEquals(91, days.size());
        assertEquals(Day.from("20200702"), days.get(0));
        assertEquals(Day.from("20200930"), days.get(90));
    }

    @Test
    void monthsStartAtTheNextWholeMonth() {
        // July is skipped because the start is past 1 July; October is not listed.
        assertEquals(List.of(month(2020, 8), month(2020, 9)), range.months().collect(Collectors.toList()));
    }

    @Test
    void clocksStepByAmountFromStart() {
        List<Clock> clocks = range.clocks(ClockUnit.DAY, 7).collect(Collectors.toList());

        // Unlike days, the stepped clocks start at the start itself and keep its time of day. The
        // 14th clock is 13 × 7 = 91 days on, at 30 September 13:30; the next one, 7 October, lies
        // past the end.
        assertEquals(14, clocks.size());
        assertEquals(Clock.of(LocalDateTime.of(2020, 7, 1, 13, 30)), clocks.get(0));
        assertEquals(Clock.of(LocalDateTime.of(2020, 7, 8, 13, 30)), clocks.get(1));
        assertEquals(Clock.of(LocalDateTime.of(2020, 9, 30, 13, 30)), clocks.get(13));
    }

    private static Month month(int year, int month) {
        return new Month(Clock.of(LocalDateTime.of(year, month, 1, 0, 0)));
    }
}
