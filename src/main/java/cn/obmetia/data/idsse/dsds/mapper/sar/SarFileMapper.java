/*
 * Declares the SarFile data-access interface, which only inherits IHmeMapper's operations.
 */
package cn.obmetia.data.idsse.dsds.mapper.sar;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.obmetia.data.idsse.dsds.model.sar.SarFile;

@HmeMapper
public interface SarFileMapper extends IHmeMapper<SarFile> {

}
