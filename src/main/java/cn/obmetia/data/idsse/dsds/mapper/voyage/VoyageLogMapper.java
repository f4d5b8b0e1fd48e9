/*
 * Declares the VoyageLog data-access interface; all of its operations are inherited from
 * IHmeMapper, and none are added here.
 */
package cn.obmetia.data.idsse.dsds.mapper.voyage;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageLog;

@HmeMapper
public interface VoyageLogMapper extends IHmeMapper<VoyageLog> {

}
