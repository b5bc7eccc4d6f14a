/*
 * Wraps a LocalDateTime as an immutable point in time. Rounding and stepping are handed to
 * ClockUnit, and each returns a new Clock. Comparison goes through a chain: values() snapshots the
 * date-time, op() wraps that snapshot, and lt asks whether it falls strictly before another.
 * Equality and hash follow the wrapped date-time alone.
 */
package io.gitee.minelx.commontools.date;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * a point in time: date and time of day.
 */
public class Clock {
    private final LocalDateTime dateTime;

    private Clock(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Rounds up to the unit's next boundary, or keeps the clock if it is already on one; e.g. 1
     * July 13:30 ceiled by DAY gives 2 July 00:00.
     */
    public Clock ceil(ClockUnit unit) {
        return new Clock(unit.ceil(dateTime));
    }

    public Clock offset(ClockUnit unit, int amount) {
        return new Clock(unit.offset(dateTime, amount));
    }

    public Values values() {
        return new Values(dateTime);
    }

    /**
     * Package-private so that Day and Month can read the raw date-time.
     */
    LocalDateTime dateTime() {
        return dateTime;
    }

    public static Clock of(LocalDateTime dateTime) {
        return new Clock(dateTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Clock clock = (Clock) o;
        return dateTime.equals(clock.dateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dateTime);
    }

    @Override
    public String toString() {
        return "Clock{" +
                "dateTime=" + dateTime +
                '}';
    }

    /**
     * the values of a clock, compared through {@link #op()}.
     */
    public static class Values {
        private final LocalDateTime dateTime;

        private Values(LocalDateTime dateTime) {
            this.dateTime = dateTime;
        }

        public Operations op() {
            return new Operations(this);
        }
    }

    public static class Operations {
        private final Values values;

        private Operations(Values values) {
            this.values = values;
        }

        /**
         * Strict comparison: two equal date-times give false.
         */
        public boolean lt(Values another) {
            return values.dateTime.isBefore(another.dateTime);
        }
    }
}
