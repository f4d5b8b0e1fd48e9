// Stand-in for the cn.hme framework, which no registry serves: the operators.
package cn.hme.data.mapper.frame.optr;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;

@HmeMapper
public interface FrameOptrMapper extends IHmeMapper<FrameOptr> {
}
