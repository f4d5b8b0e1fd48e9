// Stand-in for the cn.hme framework, which no registry serves: loads frame_param when the context starts.
package cn.hme.framework.web.service.param;

import cn.hme.data.mapper.frame.param.FrameParamMapper;
import cn.hme.data.model.frame.param.FrameParam;
import cn.hme.framework.web.helper.FrameParamHelper;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FrameParamUtil implements InitializingBean {

	public static List<FrameParam> FrameParamArray;

	@Autowired
	private FrameParamMapper mParam;

	@Override
	public void afterPropertiesSet() {
		FrameParamArray = mParam.all();
		for (FrameParam param : FrameParamArray) {
			if ("AllowNologin".equals(param.getParam_name())) {
				FrameParamHelper.AllowNologin = param.getParam_value();
			}
		}
	}
}
