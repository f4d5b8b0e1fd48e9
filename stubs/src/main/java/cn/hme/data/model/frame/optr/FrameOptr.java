// Stand-in for the cn.hme framework, which no registry serves: an operator of frame_optr.
package cn.hme.data.model.frame.optr;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "FRAME_OPTR", key = "TSY_ID")
public class FrameOptr extends HmeBean {

	private static final long serialVersionUID = 1L;

	private Integer tsy_id;
	private String login_name;
	private String optr_name;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getOptr_name() {
		return optr_name;
	}

	public void setOptr_name(String optr_name) {
		this.optr_name = optr_name;
	}
}
