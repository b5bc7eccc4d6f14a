/*
 * Time units that round a date-time down to their start, up to the next start, or step it by whole
 * units through the matching ChronoUnit. Each constant supplies only its floor; ceil and offset
 * are shared by all of them.
 */
package io.gitee.minelx.commontools.date;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public enum ClockUnit {
    DAY(ChronoUnit.DAYS) {
        @Override
        LocalDateTime floor(LocalDateTime dateTime) {
            return dateTime.truncatedTo(ChronoUnit.DAYS);
        }
    },
    MONTH(ChronoUnit.MONTHS) {
        @Override
        LocalDateTime floor(LocalDateTime dateTime) {
            return dateTime.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
        }
    };

    private final ChronoUnit chronoUnit;

    ClockUnit(ChronoUnit chronoUnit) {
        this.chronoUnit = chronoUnit;
    }

    abstract LocalDateTime floor(LocalDateTime dateTime);

    LocalDateTime ceil(LocalDateTime dateTime) {
        LocalDateTime floor = floor(dateTime);
        // If the floor leaves the value unchanged, it is already on a boundary; otherwise the
        // result is one unit past the floor, e.g. 1 July 13:30 under MONTH floors to 1 July and
        // ceils to 1 August.
        return floor.equals(dateTime) ? floor : offset(floor, 1);
    }

    LocalDateTime offset(LocalDateTime dateTime, int amount) {
        return dateTime.plus(amount, chronoUnit);
    }
}
