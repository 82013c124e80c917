/* Stand-in for haibin CalendarView (not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

/** One day: year, month (1-12), day, weekday (0 = Sunday .. 6) and an optional scheme mark. */
public class Calendar implements Serializable, Comparable<Calendar> {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public Calendar() {
    }

    /** The day a java.util.Calendar falls on. */
    static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** Midnight UTC of this day, so day differences never depend on daylight saving. */
    java.util.Calendar toUtc() {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    long dayNumber() {
        // UTC midnights are whole multiples of a day, so plain division is exact.
        return toUtc().getTimeInMillis() / DAY_MILLIS;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** 0 = Sunday, 1 = Monday .. 6 = Saturday. */
    public int getWeek() {
        return toUtc().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** Days from other to this: positive when this day is later. */
    public int differ(Calendar other) {
        return other == null ? 0 : (int) (dayNumber() - other.dayNumber());
    }

    /** Local midnight of this day, in milliseconds. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public int compareTo(Calendar other) {
        return Long.compare(dayNumber(), other.dayNumber());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd, e.g. 20240305. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
