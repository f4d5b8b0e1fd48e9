// Stand-in for the cn.hme framework, which no registry serves: a parameter of frame_param.
package cn.hme.data.model.frame.param;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "FRAME_PARAM", key = "TSY_ID")
public class FrameParam extends HmeBean {

	private static final long serialVersionUID = 1L;

	private Integer tsy_id;
	private String param_name;
	private String param_value;
	private String param_remark;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getParam_name() {
		return param_name;
	}

	public void setParam_name(String param_name) {
		this.param_name = param_name;
	}

	public String getParam_value() {
		return param_value;
	}

	public void setParam_value(String param_value) {
		this.param_value = param_value;
	}

	public String getParam_remark() {
		return param_remark;
	}

	public void setParam_remark(String param_remark) {
		this.param_remark = param_remark;
	}
}
