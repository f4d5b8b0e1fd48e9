// Stand-in for the cn.hme framework, which no registry serves: the frame parameters.
package cn.hme.data.mapper.frame.param;

import cn.hme.data.model.frame.param.FrameParam;
import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

@HmeMapper
public interface FrameParamMapper extends IHmeMapper<FrameParam> {

	@Select("select * from frame_param order by tsy_id")
	List<FrameParam> all();
}
