/*
 * Tests TimeUtils: normalizing dates and times, validating and parsing them, formatting Chinese
 * and English weekdays and dates, and arithmetic on days, minutes and elapsed time. Several tests
 * switch the default locale or time zone and restore it in a finally block, because the results
 * must not depend on either setting.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class TimeUtilsTest {

	@Test
	public void datesAndTimes() {
		// Compact, slash and dash dates with one-digit month or day are normalized to yyyy-MM-dd,
		// and an incomplete date gives an empty string.
		assertEquals("2017-12-31", TimeUtils.toStandDateStr("20171231"));
		assertEquals("2017-01-05", TimeUtils.toStandDateStr("2017/1/5"));
		assertEquals("", TimeUtils.toStandDateStr("2017-01"));
		// Missing minutes and seconds are filled with zeros, and single digits are padded.
		assertEquals("08:05:00", TimeUtils.toStandTimeStr("8:5"));
		assertEquals("08:00:00", TimeUtils.toStandTimeStr("08"));
		assertEquals("2017-01-05 08:05:00", TimeUtils.toStandDateTimeStr("2017-1-5 8:5"));
		assertEquals("2017-01-05 00:00:00", TimeUtils.toStandDateTimeStr("2017-1-5"));
		// Date and time must be separated by exactly one space; two spaces make the whole value
		// invalid.
		assertEquals("", TimeUtils.toStandDateTimeStr("2017-1-5  8:5"));
		// Validation checks real calendar days, including leap years, and rejects 1800, so the
		// year has a lower bound.
		assertTrue(TimeUtils.isValidDate("2016-02-29"));
		assertFalse(TimeUtils.isValidDate("2017-02-29"));
		assertFalse(TimeUtils.isValidDate("2017-04-31"));
		assertFalse(TimeUtils.isValidDate("1800-01-01"));
		// A time needs at least hours and minutes, and hours run from 0 to 23.
		assertFalse(TimeUtils.isValidTime("8"));
		assertFalse(TimeUtils.isValidTime("24:00"));
		assertTrue(TimeUtils.isValidDateTime("2017-01-05 23:59:59"));
		// An impossible month gives null rather than rolling over into the next year.
		assertNull(TimeUtils.strToCalendar("2017-13-05"));
		Calendar c = TimeUtils.strToCalendar("2017-12-31 08:45:06");
		assertEquals(2017, c.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
		assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(c.getTime(), TimeUtils.strToDate("2017-12-31 08:45:06"));
		assertEquals("2017/12/31", TimeUtils.dateToFormatStr(c.getTime(), "yyyy/MM/dd"));
		// getWeek numbers Sunday as 0 (2017-01-01 was a Sunday) and returns -1 for an invalid
		// date.
		assertEquals(0, TimeUtils.getWeek("2017-01-01"));
		assertEquals(-1, TimeUtils.getWeek("2017-02-30"));
		assertEquals("\u661f\u671f\u5929", TimeUtils.getChWeek("2017-01-01"));
		assertEquals("Mon", TimeUtils.getEnWeek("2017-01-02"));
		// Month, day, hour and minute lose their leading zeros; the mi argument stops the caption
		// at minutes, while the one-argument form includes seconds.
		assertEquals("2017\u5e741\u67085\u65e5", TimeUtils.getChDate("2017-01-05", false));
		assertEquals("2017\u5e741\u67085\u65e5 \u661f\u671f\u56db 8\u70b95\u5206", TimeUtils.getChDateTime("2017-01-05 08:05:09", true, "mi"));
		assertEquals("2017\u5e741\u67085\u65e5 \u661f\u671f\u56db 8\u70b95\u52069\u79d2", TimeUtils.getChDateTime("2017-01-05 08:05:09"));
		// Adding 15 minutes to 23:50 on the last day of the year rolls into the next year, and the
		// result includes seconds.
		assertEquals("2018-01-01 00:05:00", TimeUtils.getNextDateTime("2017-12-31 23:50", 15));
		// The difference is the second time minus the first, and an invalid input gives 0.
		assertEquals(90, TimeUtils.getMinuteNum("2017-01-01 10:00", "2017-01-01 11:30"));
		assertEquals(0, TimeUtils.getMinuteNum("2017-13-01 10:00", "2017-01-01 11:30"));
		// Month lengths follow the leap-year rule: 1900 is not a leap year, 2000 is.
		assertEquals(29, TimeUtils.getNumOfDays("2016", "2"));
		assertEquals(30, TimeUtils.getNumOfDays("2017", "4"));
		assertFalse(TimeUtils.isLeapYear(1900));
		assertTrue(TimeUtils.isLeapYear(2000));
		// The two times differ by 1 day 2 hours 3 minutes 4 seconds, shown as the numbers 1, 2, 3
		// and 4 each followed by a unit; a zero difference gives an empty string.
		assertEquals("1\u59292\u5c0f\u65f63\u52064\u79d2", TimeUtils.getRunTime("2017-01-01 00:00:00", "2017-01-02 02:03:04"));
		assertEquals("", TimeUtils.getRunTime("2017-01-01 00:00:00", "2017-01-01 00:00:00"));
		assertTrue(TimeUtils.getDate().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(TimeUtils.getTime().matches("\\d{2}:\\d{2}:\\d{2}"));
		assertTrue(TimeUtils.getDateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void nextDayInAnyLocale() {
		Locale saved = Locale.getDefault();
		// These locales can change which calendar or number format a default-locale lookup
		// returns, so the date arithmetic must give the same answer in each.
		Locale[] locales = { Locale.US, Locale.CHINA, Locale.GERMANY, Locale.JAPAN, new Locale("ar", "EG"), new Locale("th", "TH") };
		try {
			for (int i = 0; i < locales.length; i++) {
				Locale.setDefault(locales[i]);
				assertEquals("2017-03-02", TimeUtils.getNextDay("2017-02-27", 3));
				// An invalid date such as 2017-02-30 rolls over to 2 March, so adding 0 days
				// returns 2017-03-02.
				assertEquals("2017-03-02", TimeUtils.getNextDay("2017-02-30", 0));
				assertEquals("2016-12-31", TimeUtils.getNextDay("2017-01-01", -1));
				assertTrue(TimeUtils.getDateTime().startsWith(new GregorianCalendar().get(Calendar.YEAR) + "-"));
			}
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void wholeSeconds() {
		for (int i = 0; i < 300; i++) {
			// A parsed time must carry no milliseconds from the current clock, otherwise 10:01
			// minus 10:00 could stop being exactly -1; repeating the check many times lets a stray
			// millisecond show.
			assertEquals(0, TimeUtils.strToCalendar("2017-01-01 10:00").get(Calendar.MILLISECOND));
			assertEquals(-1, TimeUtils.getMinuteNum("2017-01-01 10:01", "2017-01-01 10:00"));
		}
	}

	@Test
	public void exactDayCount() {
		TimeZone saved = TimeZone.getDefault();
		// Shanghai kept summer time from April to September 1990
		String[] zones = { "UTC", "Asia/Shanghai", "America/New_York" };
		try {
			for (int i = 0; i < zones.length; i++) {
				TimeZone.setDefault(TimeZone.getTimeZone(zones[i]));
				// From 1 January to 27 July 1990 is 181 + 26 = 207 days. The count must not change
				// in a zone where a summer-time change falls between the two dates.
				assertEquals(zones[i], 207, TimeUtils.getDayNum("1990-01-01", "1990-07-27"));
				// The count rounds down: 1.5 days forward gives 1, and 1.5 days backward gives -2.
				assertEquals(1, TimeUtils.getDayNum("2017-01-01 00:00", "2017-01-02 12:00"));
				assertEquals(-2, TimeUtils.getDayNum("2017-01-02 12:00", "2017-01-01 00:00"));
			}
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void runTimeUsesTwentyFourHours() {
		// 11:30 to 12:30 must come out as one hour, which needs the hour read on a 24-hour clock;
		// a 12-hour pattern would read 12:30 as 00:30.
		assertEquals("1\u5c0f\u65f6", TimeUtils.getRunTime("2017-01-01 11:30:00", "2017-01-01 12:30:00"));
	}

	@Test
	public void localMonthYearSeasonInEveryForm() {
		String[] forms = { "2017-05-03", "20170503", "2017/05/03" };
		for (int i = 0; i < forms.length; i++) {
			// Month, year and season come out the same from dash, compact and slash forms; May
			// falls in season 2, and an invalid month gives an empty season.
			assertEquals("5", TimeUtils.getLocalMonth(forms[i]));
			assertEquals("2017", TimeUtils.getLocalYear(forms[i]));
			assertEquals("2", TimeUtils.getLocalSeason(forms[i]));
		}
		assertEquals("", TimeUtils.getLocalSeason("2017-13-01"));
	}

	@Test
	public void emptyOrShortDateIsInvalid() {
		// Empty, malformed, two-digit-year and three-digit-month inputs must all return false or
		// empty rather than throw.
		assertFalse(TimeUtils.isValidDate(""));
		assertFalse(TimeUtils.isValidDate("bad"));
		assertFalse(TimeUtils.isValidDateTime(""));
		assertEquals("", TimeUtils.getLocalSeason(""));
		assertEquals("", TimeUtils.toStandDateStr("17-1-5"));
		assertFalse(TimeUtils.isValidDate("17/1/5"));
		assertFalse(TimeUtils.isValidDate("2017-123-5"));
	}
}
