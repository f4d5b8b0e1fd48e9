/*
 * Declares the data-access interface for SarReg rows, inheriting IHmeMapper's generic operations
 * and adding one paged query.
 */
package cn.obmetia.data.idsse.dsds.mapper.sar;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.obmetia.data.idsse.dsds.model.sar.SarReg;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface SarRegMapper extends IHmeMapper<SarReg> {

	/**
	 * It takes the same six named parameters as the other paged queries, and its result is the
	 * framework's Pageable.
	 */
	Pageable sarWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type);

}
