// Stand-in for the cn.hme framework, which no registry serves: the SqlBuilder of a searched, ordered page.
package cn.hme.framework.jdbc.provider;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;

public class SqlBuilderHelper {

	public static SqlBuilder makePageSqlBuilder(String query, String order, String type, String[] columns) {
		SqlBuilder builder = SqlBuilder.create().setOrder(order + " " + type);
		if (StringHelper.hasValue(query)) {
			builder.setQuery(query, columns);
		}
		return builder;
	}
}
