/*
 * Returns the static map held by DSDSReportThread as is, so each response shows whatever that
 * class last stored there.
 */
package cn.obmetia.idsse.dsds.control.report;

import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.idsse.dsds.control.thread.DSDSReportThread;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "report")
public class DSDSReportControl extends AjaxControl {

	@RequestMapping("main.htm")
	public Ajax list() {
		return new Ajax(DSDSReportThread.map);
	}
}
