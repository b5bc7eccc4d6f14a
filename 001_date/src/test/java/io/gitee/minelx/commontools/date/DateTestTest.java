/*
 * Checks the day descriptions between two yyyyMMdd strings: the end day is left out, 29 February
 * 2020 is included, and a reversed range gives an empty list.
 */
package io.gitee.minelx.commontools.date;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DateTestTest {
    @Test
    void descriptionsCrossAMonthAndALeapDay() {
        assertEquals(List.of("20200227", "20200228", "20200229", "20200301"),
                DateTest.getDescriptions("20200227", "20200302"));
    }

    @Test
    void descriptionsAreEmptyWhenEndIsBeforeStart() {
        assertTrue(DateTest.getDescriptions("20200303", "20200301").isEmpty());
    }
}
