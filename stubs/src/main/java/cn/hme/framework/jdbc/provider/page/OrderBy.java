// Stand-in for the cn.hme framework, which no registry serves: one ORDER BY column and its direction.
package cn.hme.framework.jdbc.provider.page;

import cn.hme.framework.jdbc.provider.builder.DirectionEnum;

public class OrderBy {

	private final String column;
	private final DirectionEnum direction;

	private OrderBy(String column, DirectionEnum direction) {
		this.column = column;
		this.direction = direction;
	}

	public static OrderBy of(String column) {
		return new OrderBy(column, DirectionEnum.ASC);
	}

	public static OrderBy of(String column, String direction) {
		return new OrderBy(column, DirectionEnum.valueOf(direction.toUpperCase()));
	}

	public static OrderBy of(String column, DirectionEnum direction) {
		return new OrderBy(column, direction);
	}

	public String toSql() {
		return column + " " + direction;
	}
}
