// Stand-in for the cn.hme framework, which no registry serves: ANDed conditions, an optional text search over columns and an order.
package cn.hme.framework.jdbc.provider.builder;

import java.util.ArrayList;
import java.util.List;

public class SqlBuilder {

	private final List<SqlCondition> conditions = new ArrayList<SqlCondition>();
	private String query;
	private String[] queryColumns;
	private String order;

	public static SqlBuilder create() {
		return new SqlBuilder();
	}

	public SqlBuilder addSqlCondition(SqlCondition condition) {
		conditions.add(condition);
		return this;
	}

	public SqlBuilder setQuery(String query, String[] queryColumns) {
		this.query = query;
		this.queryColumns = queryColumns;
		return this;
	}

	public SqlBuilder setOrder(String order) {
		this.order = order;
		return this;
	}

	public List<SqlCondition> getConditions() {
		return conditions;
	}

	public String getQuery() {
		return query;
	}

	public String[] getQueryColumns() {
		return queryColumns;
	}

	public String getOrder() {
		return order;
	}
}
