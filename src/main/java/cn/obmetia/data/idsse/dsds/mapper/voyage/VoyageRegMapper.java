/*
 * Declares queries over VoyageReg records: a paged listing and a paged search that share the same
 * paging and ordering arguments. A third query takes two dates, and its rows come back as
 * name-to-value maps instead of VoyageReg objects.
 */
package cn.obmetia.data.idsse.dsds.mapper.voyage;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface VoyageRegMapper extends IHmeMapper<VoyageReg> {

	Pageable voyageWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type);

	/**
	 * Differs from voyageWithPage only by the SearchParam bound as param.
	 */
	Pageable searchWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type, @Param("param") SearchParam param);

	List<Map<String, Object>> totalVoyage(@Param("start_date") LocalDate start_date, @Param("end_date") LocalDate end_date);

}
