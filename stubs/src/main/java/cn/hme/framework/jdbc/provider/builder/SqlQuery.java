// Stand-in for the cn.hme framework, which no registry serves: equality conditions for a count.
package cn.hme.framework.jdbc.provider.builder;

import java.util.ArrayList;
import java.util.List;

public class SqlQuery {

	private final List<SqlCondition> conditions = new ArrayList<SqlCondition>();

	public static SqlQuery create() {
		return new SqlQuery();
	}

	public SqlQuery eq(String column, Object value) {
		conditions.add(SqlCondition.of(column, value));
		return this;
	}

	public List<SqlCondition> getConditions() {
		return conditions;
	}
}
