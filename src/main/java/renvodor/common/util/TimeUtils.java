/*
 * Static helpers that format the current moment, reshape loosely written date and time text into
 * the fixed forms yyyy-MM-dd, HH:mm:ss and yyyy-MM-dd HH:mm:ss, check those values, and derive
 * weekdays, Chinese display text and gaps between two moments. Most parsing goes through one
 * chain: toStandDateStr and toStandTimeStr reshape the parts, isValidDate and isValidTime check
 * ranges, toStandDateTimeStr joins both, and strToCalendar reads fixed character positions from
 * the joined form. Bad input is reported as an empty string, -1, 0 or a null Calendar, not as an
 * exception, so callers that use strToCalendar's result directly must pass accepted text. There
 * are no static fields, and every formatter is created inside the method that uses it.
 */
package renvodor.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
	//获取日期字符串(2017-12-31)
	public static String getDate(){
		//使用默认格式获取当前日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return df.format(new Date());
	}
	//使用指定的格式获取当前日期
	public static String getDate(String format){
		// The default locale is used here, unlike the fixed-pattern overloads that pin Locale.US.
		// A new formatter is built on each call, so concurrent calls share no SimpleDateFormat
		// state.
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(new Date());
	}
	//获取时间字符串(08:09:01)
	public static String getTime(){
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.US);
		return df.format(new Date());
	}
	//使用指定的格式获取当前时间
	public static String getTime(String format){
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(new Date());
	}
	//获取时间字符串(2017-12-31 08:45:06)
	public static String getDateTime(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		return df.format(new Date());
	}
	//使用指定的格式获取当前时间
	public static String getDateTime(String format){
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(new Date());
	}
	/**
	 * 把输入字符串转换成标准的日期格式的字符串
	 * @param dateStr
	 * @return
	 */
	public static String toStandDateStr(String dateStr) {
		// Up to ten characters are accepted in three shapes: eight undelimited digits, or year,
		// month and day split by exactly two '-' or exactly two '/'. Month and day are left-padded
		// to two places, so "2017/1/5" becomes "2017-01-05". Any other count of delimiters returns
		// "" at once.
		String formatDateStr = "";
		int strLength = dateStr.length();
		int formatFlag = 0;
		int delimNum = 0;
		// A string longer than ten characters skips this block and leaves formatDateStr empty. It
		// then fails the final pattern check, so the result is "".
		if ((0 <= strLength && dateStr != null) && strLength <= 10) {
			delimNum = StringUtils.delimCount(dateStr, "-"); // 查找"-"的数目
			// '-' is tried first, and a string holding any '-' is never checked for '/'. So
			// "2017-1/5" has one '-' and is rejected.
			if (delimNum == 0) {
				delimNum = StringUtils.delimCount(dateStr, "/"); // 如果上步结果为0查找"/"的数目
				if (delimNum == 0) {
					formatFlag = 1;
				} else if (delimNum == 2) {
					formatFlag = 3;
				} else {
					return "";
				}
			} else if (delimNum == 2) {
				formatFlag = 2;
			} else {
				return "";
			}
			if (formatFlag == 1 && strLength >= 8) { // 字符串格式为：yyyymmdd
				// An undelimited 8-digit string such as "20171231" becomes "2017-12-31".
				// Characters past the eighth are ignored; a shorter string yields "".
				formatDateStr = dateStr.subSequence(0, 4) + "-" + dateStr.subSequence(4, 6) + "-" + dateStr.subSequence(6, 8);
			} else if (formatFlag == 2) {
				// Only month and day are padded and the year is kept as written. A two-digit year
				// gets through this step and is then refused by the final pattern.
				formatDateStr = StringUtils.getNWord(dateStr, "-", 1)+ "-"
								+ StringUtils.leftPadCh(StringUtils.getNWord(dateStr, "-", 2), 2,'0') + "-"
								+ StringUtils.leftPadCh(StringUtils.getNWord(dateStr, "-", 3), 2,'0');
			} else if (formatFlag == 3) {
				formatDateStr = StringUtils.getNWord(dateStr, "/", 1) + "-"
								+ StringUtils.leftPadCh(StringUtils.getNWord(dateStr, "/", 2), 2, '0') + "-"
								+ StringUtils.leftPadCh(StringUtils.getNWord(dateStr, "/", 3), 2, '0');
			} else {
				return "";
			}
		}
		// Only the standard shape is returned, so "17-1-5" or "2017-123-5" gives "".
		return formatDateStr.matches("\\d{4}-\\d{2}-\\d{2}") ? formatDateStr : "";
	}
	/**
	 * 把输入字符串转换成标准的时间格式的字符串
	 * @param timeStr
	 * @return
	 */
	public static String toStandTimeStr(String timeStr) {
		String formatTimeStr = "";
		// Because validation runs first, the branches below only see one to three range-checked
		// parts. For example, "8:5" becomes "08:05:00" and "14" becomes "14:00:00".
		if (!isValidTime(timeStr)) {
			return "";
		}
		int delimNum = StringUtils.delimCount(timeStr, ":"); // 查找":"的数目
		if (delimNum == 0) {
			formatTimeStr = StringUtils.leftPadCh(timeStr, 2, '0') + ":00:00";
		} else if (delimNum == 1) {
			formatTimeStr = StringUtils.leftPadCh(StringUtils.getNWord(timeStr, ":", 1), 2, '0')
							+ ":" + StringUtils.leftPadCh(StringUtils.getNWord(timeStr, ":", 2), 2, '0') + ":00";
		} else if (delimNum == 2) {
			formatTimeStr = StringUtils.leftPadCh(StringUtils.getNWord(timeStr, ":", 1), 2, '0')
							+ ":" + StringUtils.leftPadCh(StringUtils.getNWord(timeStr, ":", 2), 2, '0')
							+ ":" + StringUtils.leftPadCh(StringUtils.getNWord(timeStr, ":", 3), 2, '0');
		} else {
			formatTimeStr = "";
		}
		return formatTimeStr;
	}
	/**
	 * 判断输入的字符串中的字符是否为符合条件的日期格式，即前4位是年份，中间两位是月份，后两位是天
	 * @param dateStr
	 * @return
	 */
	public static boolean isValidDate(String dateStr) {
		String standDateStr = "";
		// The calendar is used only for its leap-year test; none of its own fields are read.
		GregorianCalendar g = new GregorianCalendar();
		standDateStr = toStandDateStr(dateStr); // 转成标准的日期格式
		if ("".equals(standDateStr)) {
			return false;
		}
		// Fixed offsets work here because toStandDateStr returns either "" or text matching
		// dddd-dd-dd.
		int iYear = MathUtils.strToInt(standDateStr.substring(0, 4)); // 年
		int iMonth = MathUtils.strToInt(standDateStr.substring(5, 7)); // 月
		int iDay = MathUtils.strToInt(standDateStr.substring(8, 10)); // 日
		// Years outside 1899 to 9999 are refused, so "18991231" passes and "18981231" does not.
		if (iYear < 1899 || iYear > 9999) {
			return false;
		}
		if (!(iMonth >= 1 && iMonth <= 12) || iDay < 1) {
			return false;
		}
		// February sits in the 30-day group, so day 31 is refused here, day 30 at the next check,
		// and day 29 only in a non-leap year. So "2019-02-29" fails and "2020-02-29" passes.
		if (((iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8|| iMonth == 10 || iMonth == 12) && iDay > 31)
				|| ((iMonth == 2 || iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) && iDay > 30)) {
			return false;
		}
		if (iMonth == 2 && (iDay > 29)) {
			return false;
		}
		if (iMonth == 2 && (iDay == 29) && (!g.isLeapYear(iYear))) {
			return false;
		}
		return true;
	}
	/**
	 * 判断输入的字符串是否为符合条件的时间格式，
	 * @param timeStr
	 * @return
	 */
	public static boolean isValidTime(String timeStr) {
		// An hour on its own needs two characters: "8" is refused by this length test, while "08"
		// and "8:0" pass. Nine characters or more, such as "08:00:000", are refused.
		int strLength = timeStr.length();
		int delimNum = 0;
		int formatFlag = 0;
		int iHour = 0, iMin = 0, iSecond = 0;
		if (strLength < 2 || strLength > 8) {
			return false;
		}
		// More than two colons refuses the string. When minutes or seconds are left out they stay
		// 0, which is in range.
		delimNum = StringUtils.delimCount(timeStr, ":");// 查找":"的数目
		if (delimNum == 0) {
			formatFlag = 1;
		} else if (delimNum == 1) {
			formatFlag = 2;
		} else if (delimNum == 2) {
			formatFlag = 3;
		} else {
			return false;
		}
		if (formatFlag == 1) {
			iHour = MathUtils.strToInt(timeStr);
		} else if (formatFlag == 2) {
			iHour = MathUtils.strToInt(StringUtils.getNWord(timeStr, ":", 1));
			iMin = MathUtils.strToInt(StringUtils.getNWord(timeStr, ":", 2));
		} else if (formatFlag == 3) {
			iHour = MathUtils.strToInt(StringUtils.getNWord(timeStr, ":", 1));
			iMin = MathUtils.strToInt(StringUtils.getNWord(timeStr, ":", 2));
			iSecond = MathUtils.strToInt(StringUtils.getNWord(timeStr, ":", 3));
		}
		if (!(iHour >= 0 && iHour <= 23)) {
			return false;
		}
		if (!(iMin >= 0 && iMin <= 59)){
			return false;
		}
		if (!(iSecond >= 0 && iSecond <= 59)) {
			return false;
		}
		return true;
	}
	/**
	 * 把输入的字符串转换成标准的日期与时间格式的字符串
	 * @param strDate
	 * @return
	 */
	public static String toStandDateTimeStr(String strDate) {
		String dateStr = "";
		String timeStr = "";
		int spaceNum;
		// Date and time must be split by exactly one space, so a string with two spaces between
		// its parts returns "".
		spaceNum = StringUtils.delimCount(strDate, " "); // 查找" "的数目
		if (spaceNum == 0) {
			// A date on its own becomes midnight, so "2017/12/31" gives "2017-12-31 00:00:00".
			dateStr = strDate;
			timeStr = "00:00:00";
		} else if (spaceNum == 1) {
			dateStr = StringUtils.getNWord(strDate, " ", 1);
			timeStr = StringUtils.getNWord(strDate, " ", 2);
			if ("".equals(timeStr)) {
				timeStr = "00:00:00";
			}
		} else {
			return "";
		}
		// Both parts are checked before they are reshaped. So a date out of range such as
		// "2017-02-30" fails, even though toStandDateStr alone would reshape it.
		if (!isValidDate(dateStr) || !isValidTime(timeStr)) {
			return "";
		} else {
			dateStr = toStandDateStr(dateStr);
			timeStr = toStandTimeStr(timeStr);
			return dateStr + " " + timeStr;
		}
	}
	/**
	 * 判断输入的字符串是否为日期时间格式的字符串
	 * @param dateTimeStr
	 * @return
	 */
	public static boolean isValidDateTime(String dateTimeStr) {
		// A string counts as valid exactly when normalization succeeds, so a bare date such as
		// "2017-12-31" also counts as a date-time.
		String standDateTime = toStandDateTimeStr(dateTimeStr);
		if ("".equals(standDateTime)) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 字符串转成时间
	 * @param dateTimeStr
	 * @return
	 */
	public static Date strToDate(String dateTimeStr) {
		// The input must be accepted by toStandDateTimeStr. Otherwise strToCalendar returns null
		// and getTime throws NullPointerException.
		Calendar date = strToCalendar(dateTimeStr);
		return date.getTime();
	}
	/**
	 * 使用指定的格式转换成字符串
	 * @param date
	 * @param format
	 * @return
	 */
	public static String dateToFormatStr(Date date, String format) {
		if (date == null) {
			return "";
		}
		String reDateStr = "";
		// Only an empty format is replaced. A null format goes straight to the SimpleDateFormat
		// constructor, which throws NullPointerException.
		if ("".equals(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat simpleDateFormat;
		simpleDateFormat = new SimpleDateFormat(format);
		reDateStr = simpleDateFormat.format(date);
		return reDateStr;
	}
	/**
	 * Turns any string that toStandDateTimeStr accepts into a Calendar in the default time zone.
	 * It returns null for empty or rejected input.
	 */
	public static Calendar strToCalendar(String dateTimeStr) {
		if ("".equals(dateTimeStr)) {
			return null;
		}
		String standDateTime = toStandDateTimeStr(dateTimeStr);
		if ("".equals(standDateTime)) {
			return null;
		}
		// The offsets index the fixed form yyyy-MM-dd HH:mm:ss. The month is lowered by one
		// because Calendar months start at 0, so "2017-12-31" sets month 11.
		int iyear = MathUtils.strToInt(standDateTime.substring(0, 4));
		int imonth = MathUtils.strToInt(standDateTime.substring(5, 7)) - 1;
		int idate = MathUtils.strToInt(standDateTime.substring(8, 10));
		int ihour = MathUtils.strToInt(standDateTime.substring(11, 13));
		int iminute = MathUtils.strToInt(standDateTime.substring(14, 16));
		int isecond = MathUtils.strToInt(standDateTime.substring(17, 19));
		Calendar date = Calendar.getInstance();
		// set() leaves MILLISECOND as it was, so it is cleared to give whole seconds.
		date.set(iyear, imonth, idate, ihour, iminute, isecond);
		date.set(Calendar.MILLISECOND, 0);
		return date;
	}
	/**
	 * 获取当前是周几，以1表示星期一、2表示星期二、3表示星期三、4表示星期四、5表示星期五、6表示星期六、0表示星期天
	 * @return
	 */
	public static int getWeek() {
		Calendar currentDate = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives 0 for Sunday
		// up to 6 for Saturday.
		int week = currentDate.get(Calendar.DAY_OF_WEEK)- 1;
		return week;
	}
	/**
	 * 根据传入的日期获取对应是周几
	 * @param dateStr
	 * @return
	 */
	public static int getWeek(String dateStr) {
		// -1 marks empty or unparseable input. It lies outside 0 to 6, so the name lookups below
		// turn it into "".
		if ("".equals(dateStr)) {
			return -1;
		}
		Calendar currentDate = strToCalendar(dateStr);
		if (currentDate == null) {
			return -1;
		} else {
			int week = currentDate.get(Calendar.DAY_OF_WEEK) - 1;
			return week;
		}
	}
	/**
	 * 获取当前是周几
	 * @return
	 */
	public static String getChWeek(){
		String chWeek = "";
		int week = getWeek();
		if (week == 0) {
			chWeek = "星期天";
		} else if (week == 1) {
			chWeek = "星期一";
		} else if (week == 2) {
			chWeek = "星期二";
		} else if (week == 3) {
			chWeek = "星期三";
		} else if (week == 4) {
			chWeek = "星期四";
		} else if (week == 5) {
			chWeek = "星期五";
		} else if (week == 6) {
			chWeek = "星期六";
		} else {
			chWeek = "";
		}
		return chWeek;
	}
	public static String getChWeek(String dateStr) {
		String chWeek = "";
		if ("".equals(dateStr)) {
			return "";
		}
		int week = getWeek(dateStr);
		// For an unparseable date getWeek returns -1, which reaches the last branch and gives "".
		if (week == 0) {
			chWeek = "星期天";
		} else if (week == 1) {
			chWeek = "星期一";
		} else if (week == 2) {
			chWeek = "星期二";
		} else if (week == 3) {
			chWeek = "星期三";
		} else if (week == 4) {
			chWeek = "星期四";
		} else if (week == 5) {
			chWeek = "星期五";
		} else if (week == 6) {
			chWeek = "星期六";
		} else {
			chWeek = "";
		}
		return chWeek;
	}
	/**
	 * 获取英文当前是周几
	 * @return
	 */
	public static String getEnWeek() {
		String enWeek = "";
		int week = getWeek();
		if (week == 0) {
			enWeek = "Sun";
		} else if (week == 1) {
			enWeek = "Mon";
		} else if (week == 2) {
			enWeek = "Tue";
		} else if (week == 3) {
			enWeek = "Wed";
		} else if (week == 4) {
			enWeek = "Thu";
		} else if (week == 5) {
			enWeek = "Fri";
		} else if (week == 6) {
			enWeek = "Sat";
		} else {
			enWeek = "";
		}
		return enWeek;
	}
	/**
	 * 获取英文当前是周几,根据传入的日期
	 * @param dateStr
	 * @return
	 */
	public static String getEnWeek(String dateStr) {
		String enWeek = "";
		if ("".equals(dateStr)) {
			return "";
		}
		int week = getWeek(dateStr);
		if (week == 0) {
			enWeek = "Sun";
		} else if (week == 1) {
			enWeek = "Mon";
		} else if (week == 2) {
			enWeek = "Tue";
		} else if (week == 3) {
			enWeek = "Wed";
		} else if (week == 4) {
			enWeek = "Thu";
		} else if (week == 5) {
			enWeek = "Fri";
		} else if (week == 6) {
			enWeek = "Sat";
		} else {
			enWeek = "";
		}
		return enWeek;
	}
	/**
	 * 获取传入日期的中文显示日期
	 * @param dateStr
	 * @param needWeek
	 * @return
	 */
	public static String getChDate(String dateStr, boolean needWeek) {
		String chDate = "";
		if ("".equals(dateStr)) {
			return "";
		}
		if (!isValidDate(dateStr)) {
			return "";
		}
		String standDate = toStandDateStr(dateStr);
		// Month and day pass through an int, which drops the padding, so "2017-01-05" gives
		// "2017年1月5日".
		chDate = StringUtils.getNWord(standDate, "-", 1) + "年"
						+ MathUtils.strToInt(StringUtils.getNWord(standDate, "-", 2)) + "月"
						+ MathUtils.strToInt(StringUtils.getNWord(standDate, "-", 3)) + "日";
		if (needWeek) {
			// The weekday is looked up from the standard form. With needWeek set, "2017-01-05"
			// ends as "2017年1月5日 星期四".
			chDate = chDate + " " + getChWeek(standDate);
		}
		return chDate;
	}
	/**
	 * 获取传入日期时间的中文显示日期时间
	 */
	public static String getChDateTime(String dateTimeStr, boolean needWeek, String remain) {
		String chDate = "";
		String chTime = "";
		String chDateTime = "";
		String standDate = "";
		String standTime = "";
		// Invalid input is stopped here, before any fixed positions are read from the normalized
		// text. getChDate then checks the date part again.
		if (!isValidDateTime(dateTimeStr)) {
			return "";
		}
		String standDateTime = toStandDateTimeStr(dateTimeStr); // 转换成标准的日期时间格式
		standDate = StringUtils.getNWord(standDateTime, " ", 1);
		standTime = StringUtils.getNWord(standDateTime, " ", 2);
		chDate = getChDate(standDate, needWeek);
		// Hour, minute and second lose their padding, so "08:05:00" with remain "mi" gives "8点5分".
		// Any remain other than "hh" or "mi", null included, shows seconds.
		if ("hh".equals(remain)) { // remain为"hh"表示只精确到小时
			chTime = MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 1)) + "点";
		} else if ("mi".equals(remain)) { // remain为"mi"表示只精确到分钟
			chTime = MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 1)) + "点"
							+ MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 2)) + "分";
		} else { // 默认精确到秒
			chTime = MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 1)) + "点"
							+ MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 2)) + "分"
							+ MathUtils.strToInt(StringUtils.getNWord(standTime, ":", 3)) + "秒";
		}
		chDateTime = chDate + " " + chTime;
		return chDateTime;
	}
	/**
	 * 获取传入日期时间的中文显示日期时间
	 */
	public static String getChDateTime(String dateTimeStr) {
		// By default the weekday is included and the time is shown to the second.
		return getChDateTime(dateTimeStr, true, "");
	}
	/**
	 * 获取当前日期时间的中文显示日期时间 remain为"hh"表示只精确到小时,remain为"mi"表示只精确到分钟,默认精确到秒
	 * @param remain
	 * @return
	 */
	public static String getChDateTime(boolean needWeek, String remain) {
		// getDateTime supplies the yyyy-MM-dd HH:mm:ss form with Locale.US digits, which is the
		// shape the validation inside expects.
		String dateTimeStr = getDateTime();
		return getChDateTime(dateTimeStr, needWeek, remain);
	}
	/**
	 * 获取当前日期时间的中文显示日期时间
	 * @return
	 */
	public static String getChDateTime() {
		String dateTimeStr = getDateTime();
		return getChDateTime(dateTimeStr, true, "");
	}
	/**
	 * 获取两个日期之间相隔的天数，即从第一个日期到第二个日期之间有几天
	 * @param sDate
	 * @param eDate
	 * @return
	 */
	public static int getDayNum(String sDate, String eDate) {
		Calendar sTime = strToCalendar(sDate);
		Calendar eTime = strToCalendar(eDate);
		// Partial days are dropped toward negative infinity: 36 hours gives 1 and -36 hours
		// gives -2. The daylight saving offsets are added so a day is always 24 hours. Both
		// arguments must be valid, or strToCalendar returns null and this throws
		// NullPointerException.
		long millis = eTime.getTimeInMillis() + eTime.get(Calendar.DST_OFFSET) - sTime.getTimeInMillis() - sTime.get(Calendar.DST_OFFSET);
		int days = (int) Math.floorDiv(millis, 24L * 60 * 60 * 1000);
		return days;
	}
	/**
	 * 得到给定的日期之后num天的日期
	 * @param sDate
	 * @param num 为负数表示之前，正数表示之后
	 * @return
	 */
	public static String getNextDay(String sDate, int num) {
		String currDate = "";
		if ("".equals(sDate)) {
			return "";
		}
		// Only the shape is checked here, not the calendar. GregorianCalendar is lenient by
		// default, so an out-of-range day rolls over: "2017-02-30" with num 0 gives "2017-03-02".
		String standDate = toStandDateStr(sDate);
		if ("".equals(standDate)) {
			return "";
		}
		int iYear = MathUtils.strToInt(standDate.substring(0, 4));
		int iMonth = MathUtils.strToInt(standDate.substring(5, 7)) - 1;
		int iDay = MathUtils.strToInt(standDate.substring(8, 10));
		// The month is lowered by one to match Calendar. add carries across month and year ends,
		// so "2017-12-31" with 1 gives "2018-01-01".
		GregorianCalendar newDate = new GregorianCalendar(iYear, iMonth, iDay);
		newDate.add(GregorianCalendar.DATE, num);
		Date d = newDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String date = df.format(d);
		// The formatted result goes back through toStandDateStr. A year past 9999 prints as five
		// digits, exceeds ten characters and so comes out as "".
		currDate = toStandDateStr(date); // 得到标准的日期格式
		return currDate;
	}
	/**
	 * 得到给定的日期时间num分之后的日期时间 num--->负数表示之前
	 * @param sDateTime
	 * @param num
	 * @return
	 */
	public static String getNextDateTime(String sDateTime, int num) {
		// sDateTime must be accepted by toStandDateTimeStr, or nowDate is null and add throws
		// NullPointerException. A bare date counts as midnight, so "2017-12-31" with 30 gives
		// "2017-12-31 00:30:00".
		Calendar nowDate = strToCalendar(sDateTime); // 日期时间
		nowDate.add(Calendar.MINUTE, num);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		return df.format(nowDate.getTime());
	}
	/**
	 * 查询给定的日期和时间之间相差的分钟数，即两个日期之间有几分钟
	 * @param sDateTime
	 * @param eDateTime
	 * @return
	 */
	public static int getMinuteNum(String sDateTime, String eDateTime) {
		String standSTime = "";
		String standETime = "";
		standSTime = toStandDateTimeStr(sDateTime);
		// The 0 returned for invalid input cannot be told apart from two equal moments.
		if ("".equals(standSTime)) {
			return 0;
		}
		standETime = toStandDateTimeStr(eDateTime);
		if ("".equals(standETime)) {
			return 0;
		}
		Calendar sTime = strToCalendar(standSTime);
		Calendar eTime = strToCalendar(standETime);
		// Integer division drops the partial minute toward zero before rounding, so 90 seconds
		// gives 1 and -90 seconds gives -1. Unlike getDayNum, no daylight saving offset is
		// applied.
		int minutes = Math.round((eTime.getTime().getTime() - sTime.getTime().getTime()) / 60 / 1000);
		return minutes;
	}
	/**
	 * 获取给定日期(年、月)的当月的天数
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getNumOfDays(String year, String month) {
		int iMonth = MathUtils.strToInt(month);
		int iYear = MathUtils.strToInt(year);
		// Any month value not in these two lists falls into the February branch, including 2
		// itself and values outside 1 to 12.
		if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || iMonth == 8 || iMonth == 10 || iMonth == 12) {
			return 31;
		} else if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) {
			return 30;
		} else {
			if (isLeapYear(iYear)) {
				return 29;
			} else {
				return 28;
			}
		}
	}
	/**
	 * 判断是否是闰年
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		// This is the Gregorian rule: a century year is a leap year only when it divides by 400.
		// So 1900 is not a leap year, 2000 is, and 2024 is as a plain multiple of 4.
		if (year % 100 == 0) {
			if (year % 400 == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (year % 4 == 0) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * 获取月份(例如1、2、3、...)
	 * @param dateStr
	 * @return
	 */
	public static String getLocalMonth(String dateStr) {
		if (!isValidDate(dateStr)) {
			return "";
		}
		// The month text goes through an int and back, so a padded "03" comes out as "3".
		String month = StringUtils.getSubStr(toStandDateStr(dateStr), "-", 1, 2);
		return MathUtils.intToStr(MathUtils.strToInt(month));
	}

	/**
	 * 得到年(例如2000、2001、2002、...)
	 * @param dateStr
	 * @return
	 */
	public static String getLocalYear(String dateStr) {
		if (!isValidDate(dateStr)) {
			return "";
		}
		// The year is taken from the standard form, whose year field has four digits.
		return StringUtils.getFirstWord(toStandDateStr(dateStr), "-");
	}

	/**
	 * 获取季节(1表示一季度、2表示二季度、3表示三季度、4表示四季度)
	 * @param dateStr
	 * @return
	 */
	public static String getLocalSeason(String dateStr) {
		String month = getLocalMonth(dateStr);
		if (month.equals("")) {
			return "";
		}
		int iMonth = MathUtils.strToInt(month);
		// Months 1–3 give "1", 4–6 give "2", 7–9 give "3" and 10–12 give "4". An invalid date has
		// already returned "" through getLocalMonth.
		if (iMonth < 4) {
			return "1";
		}
		if (iMonth > 3 && iMonth < 7) {
			return "2";
		}
		if (iMonth > 6 && iMonth < 10) {
			return "3";
		}
		if (iMonth > 9) {
			return "4";
		}
		return "";
	}
	
	/**
	 * 输入格式(yyyy-MM-dd hh:mm:ss),得到当前时间
	 * @param dateformat
	 * @return
	 */
	public static String getCurrentTime(String dateformat) {
		// The default locale is used, and a malformed pattern makes the constructor throw
		// IllegalArgumentException.
		SimpleDateFormat format = new SimpleDateFormat(dateformat);
		return format.format(new Date());
	}

	/**
	 * 得到当前时间,默认格式yyyy-MM-dd HH:mm:ss
	 *@return java.lang.String
	 */
	public static String getCurrentTimeWithDefault() {
		return getCurrentTime("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Formats the span from startTime to endTime, both written as yyyy-MM-dd HH:mm:ss, in days,
	 * hours, minutes and seconds, leaving out parts that are zero. Null, blank or unparseable
	 * input gives an empty string.
	 */
	public static String getRunTime(String startTime, String endTime) {
		StringBuffer sub = new StringBuffer();
		if (startTime != null && !"".equals(startTime.trim())
				&& endTime != null && !"".equals(endTime.trim())) {
			try {
				// Both parses finish before anything is appended, so a parse failure is printed
				// and the result stays empty.
				Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
						.parse(startTime);
				Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
						.parse(endTime);
				// 相差的秒数
				long seconds = (end.getTime() - start.getTime()) / 1000;
				// Each unit takes what the larger units leave, so 90061 seconds gives 1天1小时1分1秒.
				// Java division truncates toward zero, so a span of -90 seconds gives "-1分-30秒".
				long day = seconds / (24 * 60 * 60);
				long hour = (seconds - day * 24 * 60 * 60) / (60 * 60);
				long minute = (seconds - day * 24 * 60 * 60 - hour * 60 * 60)
						/ (60);
				long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60
						- minute * 60;
				// Equal times leave every part at zero, so the result is "".
				if (day != 0)
					sub.append(day + "天");
				if (hour != 0)
					sub.append(hour + "小时");
				if (minute != 0)
					sub.append(minute + "分");
				if (second != 0)
					sub.append(second + "秒");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sub.toString();
	}
}
