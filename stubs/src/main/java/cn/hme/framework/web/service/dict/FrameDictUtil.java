// Stand-in for the cn.hme framework, which no registry serves: the dictionaries of frame_dict.
package cn.hme.framework.web.service.dict;

import cn.hme.data.mapper.frame.param.FrameParamMapper;
import cn.hme.framework.helper.spring.SpringHelper;

import java.util.List;
import java.util.Map;

public class FrameDictUtil {

	private static final FrameDictUtil instance = new FrameDictUtil();

	public static FrameDictUtil instance() {
		return instance;
	}

	public List<Map<String, Object>> getArrayDict() {
		return SpringHelper.getBean(FrameParamMapper.class).selectListMapBySql("select * from frame_dict order by dict_type, dict_order", new Object[0]);
	}
}
