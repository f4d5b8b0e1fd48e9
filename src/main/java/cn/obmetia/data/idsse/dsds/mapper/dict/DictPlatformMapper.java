/*
 * Declares data access for DictPlatform records: generic operations inherited from IHmeMapper plus
 * two paged queries. Each query binds its arguments to SQL by their @Param names rather than by
 * position.
 */
package cn.obmetia.data.idsse.dsds.mapper.dict;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.obmetia.data.idsse.dsds.model.dict.DictPlatform;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface DictPlatformMapper extends IHmeMapper<DictPlatform> {

	Pageable platformWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type);

	/**
	 * Adds a SearchParam, bound as param, to the paging and ordering arguments that
	 * platformWithPage takes.
	 */
	Pageable searchWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type, @Param("param") SearchParam param);

}
