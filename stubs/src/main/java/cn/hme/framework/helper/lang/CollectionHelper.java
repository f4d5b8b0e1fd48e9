// Stand-in for the cn.hme framework, which no registry serves: joining ids.
package cn.hme.framework.helper.lang;

import java.util.Arrays;
import java.util.stream.Collectors;

public class CollectionHelper {

	public static String join(Integer[] values, String separator) {
		return Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(separator));
	}
}
