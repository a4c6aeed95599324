/*
 * Holds an immutable pair of days marking a range and compares it by value, so it can serve as a
 * map key or set element.
 */
package com.norredex.seacon.backend.schedule.utils;

import java.time.LocalDate;
import java.util.Objects;

/**
 * A closed range of days: both start and end belong to it.
 */
public final class LocalDateRange {

    private final LocalDate start;

    private final LocalDate end;

    /**
     * Stores both days as given, with no ordering check, so start may fall after end.
     */
    public LocalDateRange(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

    public LocalDate getStart() {
        return start;
    }

    public LocalDate getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalDateRange)) {
            return false;
        }
        LocalDateRange that = (LocalDateRange) o;
        return start.equals(that.start) && end.equals(that.end);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ranges always produce equal
        // hash codes.
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
