// Stand-in for the cn.hme framework, which no registry serves: the generic methods of every mapper, run by MyBatis.
package cn.hme.framework.jdbc.mapper;

import cn.hme.framework.jdbc.provider.builder.OrderBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlQuery;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.jdbc.provider.page.Pageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

public interface IHmeMapper<T> {

	@SelectProvider(type = HmeSqlProvider.class, method = "find")
	T find(@Param("key") Object key);

	@SelectProvider(type = HmeSqlProvider.class, method = "findWithColumn")
	T findWithColumn(@Param("column") String column, @Param("value") Object value);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectListByColumn")
	List<T> selectListByColumn(@Param("column") String column, @Param("value") Object value);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectListByColumn")
	List<T> selectListByColumnAndSimpleOrder(@Param("column") String column, @Param("value") Object value, @Param("order") OrderBy order);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectList")
	List<T> selectList(@Param("builder") SqlBuilder builder);

	@SelectProvider(type = HmeSqlProvider.class, method = "allByOrder")
	List<T> allByOrder(@Param("order") OrderBuilder order);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectCount")
	Integer selectCount(@Param("query") SqlQuery query);

	@InsertProvider(type = HmeSqlProvider.class, method = "insert")
	@Options(useGeneratedKeys = true, keyProperty = "tsy_id")
	int insert(T bean);

	@UpdateProvider(type = HmeSqlProvider.class, method = "update")
	int update(T bean);

	@DeleteProvider(type = HmeSqlProvider.class, method = "deleteByKey")
	int deleteByKey(@Param("key") Object key);

	@DeleteProvider(type = HmeSqlProvider.class, method = "deleteByColumn")
	int deleteByColumn(@Param("column") String column, @Param("value") Object value);

	@DeleteProvider(type = HmeSqlProvider.class, method = "deleteByColumn")
	int deleteOtherByColumn(@Param("other") Class<?> other, @Param("column") String column, @Param("value") Object value);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectList")
	Pageable pageRecord(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("builder") SqlBuilder builder);

	@SelectProvider(type = HmeSqlProvider.class, method = "bySql")
	Pageable pageRecordBySql(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("sql") String sql);

	@SelectProvider(type = HmeSqlProvider.class, method = "selectListMapBySql")
	List<Map<String, Object>> selectListMapBySql(@Param("sql") String sql, @Param("params") Object[] params);
}
