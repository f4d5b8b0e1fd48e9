/*
 * Declares queries over VoyageNavigation records for a single voyage: a paged listing, one row
 * returned as a name-to-value map, and a list of such rows with ticket_minutes bound alongside
 * voyage_id.
 */
package cn.obmetia.data.idsse.dsds.mapper.voyage;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageNavigation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface VoyageNavigationMapper extends IHmeMapper<VoyageNavigation> {

	/**
	 * voyage_id is a primitive int, so it can never be null, unlike the boxed paging arguments
	 * before it.
	 */
	Pageable navigationWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type, @Param("voyage_id") int voyage_id);

	Map<String, Object> totalNavigation(@Param("voyage_id") int voyage_id);

	List<Map<String, Object>> listNavigation(@Param("voyage_id") int voyage_id, @Param("ticket_minutes") int ticket_minutes);

}
