// Stand-in for the cn.hme framework, which no registry serves: a column equal to a bound value.
package cn.hme.framework.jdbc.provider.builder;

public class SqlCondition {

	private final String column;
	private final Object value;

	private SqlCondition(String column, Object value) {
		this.column = column;
		this.value = value;
	}

	public static SqlCondition of(String column, Object value) {
		return new SqlCondition(column, value);
	}

	public String getColumn() {
		return column;
	}

	public Object getValue() {
		return value;
	}
}
