// Stand-in for the cn.hme framework, which no registry serves: string checks and splitting.
package cn.hme.framework.helper.lang;

public class StringHelper {

	public static boolean hasValue(String value) {
		return value != null && value.trim().length() > 0;
	}

	public static boolean isEmpty(String value) {
		return !hasValue(value);
	}

	public static String[] splitWithSpace(String value) {
		return value.trim().split("\\s+");
	}

	public static String leftPadding(String value, int length, char ch) {
		StringBuilder sb = new StringBuilder();
		for (int i = value.length(); i < length; i++) {
			sb.append(ch);
		}
		return sb.append(value).toString();
	}
}
