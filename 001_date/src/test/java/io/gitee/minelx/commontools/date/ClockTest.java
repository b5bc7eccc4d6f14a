/*
 * Checks that a Clock rounds up to day and month boundaries and steps by whole units across month
 * and year ends.
 */
package io.gitee.minelx.commontools.date;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;

import static io.gitee.minelx.commontools.date.ClockUnit.DAY;
import static io.gitee.minelx.commontools.date.ClockUnit.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ClockTest {
    @Test
    void ceilMovesToTheNextBoundaryUnlessAlreadyOnOne() {
        Clock afternoon = clock(2020, 7, 1, 13, 30);
        Clock midnight = clock(2020, 7, 1, 0, 0);

        assertEquals(clock(2020, 7, 2, 0, 0), afternoon.ceil(DAY));
        assertEquals(clock(2020, 8, 1, 0, 0), afternoon.ceil(MONTH));
        // Midnight on the 1st is a boundary for both units, so ceil leaves it unchanged.
        assertEquals(midnight, midnight.ceil(DAY));
        assertEquals(midnight, midnight.ceil(MONTH));
    }

    @Test
    void offsetCarriesIntoTheNextMonthAndYear() {
        // 2020 is a leap year, so 28 February plus two days passes 29 February and lands on 1
        // March; December plus two months gives February of the next year.
        assertEquals(clock(2020, 3, 1, 8, 0), clock(2020, 2, 28, 8, 0).offset(DAY, 2));
        assertEquals(clock(2021, 2, 15, 8, 0), clock(2020, 12, 15, 8, 0).offset(MONTH, 2));
    }

    private static Clock clock(int year, int month, int day, int hour, int minute) {
        return Clock.of(LocalDateTime.of(year, month, day, hour, minute));
    }
}
