/*
 * Returns every framework parameter record in one Ajax response. The injected parameter mapper's
 * all() result is passed straight through, with no filtering or paging.
 */
package cn.obmetia.idsse.dsds.control.param;

import cn.hme.data.mapper.frame.param.FrameParamMapper;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "param")
public class DSDSParamControl extends AjaxControl {

	@Autowired
	private FrameParamMapper mParam;

	@RequestMapping("list.htm")
	public Ajax list() {
		return new Ajax(mParam.all());
	}
}
