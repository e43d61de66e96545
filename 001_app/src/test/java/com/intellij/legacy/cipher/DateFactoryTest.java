/*
 * Checks both forms of DateFactory.dateOf: with 0L as last argument the result is midnight UTC,
 * and with a Calendar it is midnight in that calendar's zone, one hour earlier in UTC for Paris in
 * winter.
 */
package com.intellij.legacy.cipher;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;

public class DateFactoryTest {

    @Test
    public void hashFormGivesMidnightGmtAndCalendarFormMidnightInItsZone() {
        assertEquals(Instant.parse("2026-12-17T00:00:00Z"),
                DateFactory.dateOf(2026, Calendar.DECEMBER, 17, 0L).toInstant());

        final Calendar paris = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
        assertEquals(Instant.parse("2026-12-16T23:00:00Z"),
                DateFactory.dateOf(2026, Calendar.DECEMBER, 17, paris).toInstant());
    }
}
