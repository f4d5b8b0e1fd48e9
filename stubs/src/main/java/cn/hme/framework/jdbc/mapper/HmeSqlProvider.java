// Stand-in for the cn.hme framework, which no registry serves: builds the SQL of IHmeMapper from @HmeTable; values are always bound.
package cn.hme.framework.jdbc.mapper;

import cn.hme.framework.jdbc.annotation.HmeTable;
import cn.hme.framework.jdbc.provider.builder.OrderBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlCondition;
import cn.hme.framework.jdbc.provider.builder.SqlQuery;
import cn.hme.framework.jdbc.provider.page.OrderBy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

public class HmeSqlProvider {

	public static Class<?> entity(Class<?> mapperType) {
		for (Type t : mapperType.getGenericInterfaces()) {
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IHmeMapper.class) {
				return (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
		throw new IllegalStateException(mapperType + " is not an IHmeMapper");
	}

	private static String table(Class<?> entity) {
		return entity.getAnnotation(HmeTable.class).name().toLowerCase();
	}

	private static String from(ProviderContext context) {
		return "select * from " + table(entity(context.getMapperType()));
	}

	private static String key(Class<?> entity) {
		return entity.getAnnotation(HmeTable.class).key().toLowerCase();
	}

	/** The properties of the bean that hold a value. */
	private static List<String> filled(Object bean) {
		MetaObject meta = SystemMetaObject.forObject(bean);
		return Arrays.stream(meta.getGetterNames()).filter(name -> meta.getValue(name) != null).collect(Collectors.toList());
	}

	private static String where(List<SqlCondition> conditions, String prefix) {
		List<String> sql = new ArrayList<String>();
		for (int i = 0; i < conditions.size(); i++) {
			sql.add(conditions.get(i).getColumn() + " = #{" + prefix + ".conditions[" + i + "].value}");
		}
		return sql.isEmpty() ? "" : " where " + String.join(" and ", sql);
	}

	public static String find(ProviderContext context) {
		return from(context) + " where " + key(entity(context.getMapperType())) + " = #{key}";
	}

	public static String findWithColumn(ProviderContext context, Map<String, Object> params) {
		return selectListByColumn(context, params) + " limit 1";
	}

	public static String selectListByColumn(ProviderContext context, Map<String, Object> params) {
		String sql = from(context) + " where " + params.get("column") + " = #{value}";
		if (params.containsKey("order")) {
			sql += " order by " + ((OrderBy) params.get("order")).toSql();
		}
		return sql;
	}

	public static String selectList(ProviderContext context, Map<String, Object> params) {
		SqlBuilder builder = (SqlBuilder) params.get("builder");
		String sql = from(context) + where(builder.getConditions(), "builder");
		if (builder.getQueryColumns() != null) {
			String like = List.of(builder.getQueryColumns()).stream().map(c -> c + " like concat('%', #{builder.query}, '%')").collect(Collectors.joining(" or "));
			sql += (builder.getConditions().isEmpty() ? " where (" : " and (") + like + ")";
		}
		return builder.getOrder() == null ? sql : sql + " order by " + builder.getOrder();
	}

	public static String allByOrder(ProviderContext context, Map<String, Object> params) {
		List<OrderBy> orders = ((OrderBuilder) params.get("order")).getOrders();
		String sql = from(context);
		return orders.isEmpty() ? sql : sql + " order by " + orders.stream().map(OrderBy::toSql).collect(Collectors.joining(", "));
	}

	public static String selectCount(ProviderContext context, Map<String, Object> params) {
		return "select count(1) from " + table(entity(context.getMapperType())) + where(((SqlQuery) params.get("query")).getConditions(), "query");
	}

	public static String insert(ProviderContext context, Object bean) {
		List<String> columns = filled(bean);
		return "insert into " + table(bean.getClass()) + " (" + String.join(", ", columns) + ") values ("
				+ columns.stream().map(c -> "#{" + c + "}").collect(Collectors.joining(", ")) + ")";
	}

	public static String update(ProviderContext context, Object bean) {
		String key = key(bean.getClass());
		// the key is always set to itself, so a bean holding only its key still makes valid SQL
		String sets = filled(bean).stream().filter(name -> !name.equals(key)).map(name -> name + " = #{" + name + "}, ").collect(Collectors.joining());
		return "update " + table(bean.getClass()) + " set " + sets + key + " = #{" + key + "} where " + key + " = #{" + key + "}";
	}

	public static String deleteByKey(ProviderContext context) {
		Class<?> entity = entity(context.getMapperType());
		return "delete from " + table(entity) + " where " + key(entity) + " = #{key}";
	}

	public static String deleteByColumn(ProviderContext context, Map<String, Object> params) {
		Class<?> entity = params.containsKey("other") ? (Class<?>) params.get("other") : entity(context.getMapperType());
		return "delete from " + table(entity) + " where " + params.get("column") + " = #{value}";
	}

	public static String bySql() {
		return "${sql}";
	}

	public static String selectListMapBySql(Map<String, Object> params) {
		String sql = (String) params.get("sql");
		StringBuilder out = new StringBuilder();
		int index = 0;
		for (char c : sql.toCharArray()) {
			out.append(c == '?' ? "#{params[" + index++ + "]}" : String.valueOf(c));
		}
		return out.toString();
	}
}
