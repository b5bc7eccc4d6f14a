/*
 * Models a half-open span of Clock values and walks it as lazy ordered streams. Each stream wraps
 * an OffsetIterator that starts at a given clock, steps it by a unit and amount, and stops once
 * the current clock is no longer before end. days() and months() pass start.ceil of their unit as
 * the first clock, while clocks() starts from start unchanged.
 */
package io.gitee.minelx.commontools.date;

import io.gitee.minelx.commontools.stream.StreamHelper;

import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

import static io.gitee.minelx.commontools.date.ClockUnit.DAY;
import static io.gitee.minelx.commontools.date.ClockUnit.MONTH;

/**
 * [start, end)
 */
public class ClockRange {
    private final Clock start;
    private final Clock end;

    /**
     * Nothing checks the order of start and end; a start at or after end simply gives empty
     * streams.
     */
    private ClockRange(Clock start, Clock end) {
        this.start = start;
        this.end = end;
    }

    public Stream<Day> days() {
        return stream(start.ceil(DAY), DAY, 1).map(Day::new);
    }

    public Stream<Month> months() {
        return stream(start.ceil(MONTH), MONTH, 1).map(Month::new);
    }

    public Stream<Clock> clocks(ClockUnit unit, int amount) {
        return stream(start, unit, amount);
    }

    /**
     * The start parameter shadows the field, so days() and months() can begin from a changed start
     * while end stays the field.
     */
    private Stream<Clock> stream(Clock start, ClockUnit unit, int amount) {
        return StreamHelper.orderedStream(new OffsetIterator(start, end, unit, amount));
    }

    public static ClockRange between(Clock start, Clock end) {
        return new ClockRange(start, end);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClockRange that = (ClockRange) o;
        return start.equals(that.start) && end.equals(that.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "ClockRange{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }

    private static class OffsetIterator implements Iterator<Clock> {
        private final ClockUnit unit;
        private final int amount;
        private final Clock end;
        private Clock current;

        private OffsetIterator(Clock start, Clock end, ClockUnit unit, int amount) {
            this.end = end;
            this.unit = unit;
            this.amount = amount;
            this.current = start;
        }

        @Override
        public boolean hasNext() {
            // Uses a strict less-than, so end itself is never produced; if start equals end,
            // nothing is produced.
            return current.values().op().lt(end.values());
        }

        @Override
        public Clock next() {
            // Returns the clock before advancing, so the first element is the start itself.
            Clock result = current;
            current = current.offset(unit, amount);
            return result;
        }
    }
}
