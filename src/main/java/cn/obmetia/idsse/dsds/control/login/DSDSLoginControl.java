/*
 * Serves the startup data a login page needs. Its one endpoint puts the framework's dictionary
 * array, the server's current local time and the framework parameter array into a single map and
 * returns it wrapped in an Ajax response.
 */
package cn.obmetia.idsse.dsds.control.login;

import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.service.dict.FrameDictUtil;
import cn.hme.framework.web.service.param.FrameParamUtil;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping(value = "login")
public class DSDSLoginControl extends AjaxControl {

	@RequestMapping("init.htm")
	public Ajax init() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("FrameDictArray",
				FrameDictUtil.instance().getArrayDict());
		// LocalDateTime carries no zone, so the client receives the server's wall-clock time.
		map.put("FrameCurrentTime", LocalDateTime.now());
		map.put("FrameParamArray",
				FrameParamUtil.FrameParamArray);
		return new Ajax(map);
	}
}
