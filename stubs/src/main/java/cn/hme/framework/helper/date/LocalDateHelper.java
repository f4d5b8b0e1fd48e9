// Stand-in for the cn.hme framework, which no registry serves: formatting, parsing and comparing dates.
package cn.hme.framework.helper.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalDateHelper {

	public enum LocalDateCompareType {
		Minute(ChronoUnit.MINUTES);

		private final ChronoUnit unit;

		LocalDateCompareType(ChronoUnit unit) {
			this.unit = unit;
		}
	}

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Pattern VARIABLE = Pattern.compile("@\\{([^}]+)\\}");

	public static String format(LocalDateTime value) {
		return value.format(DATE_TIME);
	}

	public static String format(LocalDate value) {
		return value.format(DATE);
	}

	public static String formatLongNoSplit(LocalDateTime value) {
		return value.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
	}

	public static LocalDate parseDate(String value) {
		try {
			return LocalDate.parse(value.trim(), DATE);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static LocalDateTime parseDateTime(String value) {
		try {
			return LocalDateTime.parse(value.trim(), DATE_TIME);
		} catch (RuntimeException e) {
			LocalDate date = parseDate(value);
			return date == null ? null : date.atStartOfDay();
		}
	}

	public static Long calTimeDiff(LocalDateTime value, LocalDateTime from, LocalDateCompareType type) {
		return type.unit.between(from, value);
	}

	public static String replace(String text) {
		Matcher m = VARIABLE.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(LocalDateTime.now().format(DateTimeFormatter.ofPattern(m.group(1)))));
		}
		return m.appendTail(sb).toString();
	}
}
