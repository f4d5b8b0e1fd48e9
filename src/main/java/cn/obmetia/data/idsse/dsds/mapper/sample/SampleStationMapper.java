/*
 * Declares the SampleStation data-access interface; all of its operations are inherited from
 * IHmeMapper, and none are added here.
 */
package cn.obmetia.data.idsse.dsds.mapper.sample;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleStation;

@HmeMapper
public interface SampleStationMapper extends IHmeMapper<SampleStation> {

}
