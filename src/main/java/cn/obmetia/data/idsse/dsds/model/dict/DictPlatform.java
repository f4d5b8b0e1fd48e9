/*
 * Holds one DICT_PLATFORM row as a plain bean: a platform name, alias and ordering value keyed by
 * tsy_id, with no logic beyond field access.
 */
package cn.obmetia.data.idsse.dsds.model.dict;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "DICT_PLATFORM", key = "TSY_ID")
public class DictPlatform extends HmeBean {

	/**
	 * Java serialization checks this value on read, so changing it breaks loading of earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 704791045986131075L;

	private Integer tsy_id;
	private String platform_name;
	private String platform_alias;
	/**
	 * Numeric ordering value, so 3 precedes 12, unlike text ordering.
	 */
	private Integer platform_order;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getPlatform_name() {
		return platform_name;
	}

	public void setPlatform_name(String platform_name) {
		this.platform_name = platform_name;
	}

	public String getPlatform_alias() {
		return platform_alias;
	}

	public void setPlatform_alias(String platform_alias) {
		this.platform_alias = platform_alias;
	}

	public Integer getPlatform_order() {
		return platform_order;
	}

	public void setPlatform_order(Integer platform_order) {
		this.platform_order = platform_order;
	}

}
