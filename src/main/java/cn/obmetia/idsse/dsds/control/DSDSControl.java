/*
 * Hands AJAX controllers in this module the current operator by asking DSDSWebHelper with its flag
 * set to true.
 */
package cn.obmetia.idsse.dsds.control;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;

public class DSDSControl extends AjaxControl {

	public FrameOptr getFrameOptr() {
		return DSDSWebHelper.getFrameOptr(true);
	}
}
