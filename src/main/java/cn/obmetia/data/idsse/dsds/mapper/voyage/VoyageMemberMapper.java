/*
 * Declares the data-access interface for VoyageMember rows, inheriting IHmeMapper's operations and
 * adding a paged query scoped by voyage.
 */
package cn.obmetia.data.idsse.dsds.mapper.voyage;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageMember;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface VoyageMemberMapper extends IHmeMapper<VoyageMember> {

	/**
	 * Unlike the other paged queries, it takes voyage_id as a primitive int, so it always has a
	 * value; passing a null Integer throws NullPointerException on unboxing.
	 */
	Pageable memberWithPage(@Param("group") Integer group, @Param("start") Integer start, @Param("limit") Integer limit, @Param("query") String query, @Param("order") String order, @Param("type") String type, @Param("voyage_id") int voyage_id);

}
