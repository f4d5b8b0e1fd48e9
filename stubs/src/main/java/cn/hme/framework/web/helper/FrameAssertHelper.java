// Stand-in for the cn.hme framework, which no registry serves: assertions that throw BusinessException.
package cn.hme.framework.web.helper;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.exception.BusinessException;

import java.util.List;

public class FrameAssertHelper {

	public static void isNotNull(Object value, String message) {
		if (value == null) {
			throw new BusinessException(message);
		}
	}

	public static void isNotEmpty(String value, String message) {
		if (StringHelper.isEmpty(value)) {
			throw new BusinessException(message);
		}
	}

	public static void hasValue(List<?> list, String message) {
		if (list == null || list.isEmpty()) {
			throw new BusinessException(message);
		}
	}

	public static void isEmpty(List<?> list, String message) {
		if (list != null && !list.isEmpty()) {
			throw new BusinessException(message);
		}
	}
}
