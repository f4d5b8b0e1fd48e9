// Stand-in for the cn.hme framework, which no registry serves: runs a mapper method that returns Pageable as a count and one page of its query.
package cn.hme.framework.jdbc.mapper;

import cn.hme.framework.jdbc.provider.page.Pageable;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

@Intercepts(@Signature(type = Executor.class, method = "query", args = { MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class }))
public class HmePageInterceptor implements Interceptor {

	private final Map<String, Optional<Class<?>>> pageMappers = new ConcurrentHashMap<String, Optional<Class<?>>>();

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
		Optional<Class<?>> mapper = pageMappers.computeIfAbsent(ms.getId(), HmePageInterceptor::pageMapper);
		if (!mapper.isPresent()) {
			return invocation.proceed();
		}
		Object param = invocation.getArgs()[1];
		Map<?, ?> params = (Map<?, ?>) param;
		Integer start = (Integer) params.get("start");
		Integer limit = (Integer) params.get("limit");
		BoundSql bound = ms.getBoundSql(param);
		Executor executor = (Executor) invocation.getTarget();

		List<?> count = executor.query(copy(ms, "count", "select count(1) from (" + bound.getSql() + ") hme_page", bound, Long.class), param, RowBounds.DEFAULT, null);
		String sql = limit == null ? bound.getSql() : bound.getSql() + " limit " + limit + " offset " + (start == null ? 0 : start);
		Class<?> rowType = ms.getResultMaps().get(0).getType();
		if (rowType == Pageable.class) {
			rowType = ms.getId().endsWith(".pageRecordBySql") ? HashMap.class : HmeSqlProvider.entity(mapper.get());
		}
		List<?> rows = executor.query(copy(ms, "page", sql, bound, rowType), param, RowBounds.DEFAULT, null);
		return Collections.singletonList(new Pageable(((Number) count.get(0)).intValue(), rows));
	}

	private static Optional<Class<?>> pageMapper(String id) {
		try {
			Class<?> type = Resources.classForName(id.substring(0, id.lastIndexOf('.')));
			String name = id.substring(id.lastIndexOf('.') + 1);
			for (Method m : type.getMethods()) {
				if (m.getName().equals(name) && m.getReturnType() == Pageable.class) {
					return Optional.of(type);
				}
			}
		} catch (ClassNotFoundException e) {
		}
		return Optional.empty();
	}

	private static MappedStatement copy(MappedStatement ms, String suffix, String sql, BoundSql bound, Class<?> rowType) {
		String id = ms.getId() + "_" + suffix;
		List<ResultMap> resultMaps = rowType == ms.getResultMaps().get(0).getType() ? ms.getResultMaps()
				: Collections.singletonList(new ResultMap.Builder(ms.getConfiguration(), id, rowType, Collections.emptyList()).build());
		return new MappedStatement.Builder(ms.getConfiguration(), id,
				p -> new BoundSql(ms.getConfiguration(), sql, bound.getParameterMappings(), p), SqlCommandType.SELECT)
				.resultMaps(resultMaps).build();
	}
}
