/*
 * Holds one DICT_DATA row as a plain bean: a name, an alias and an ordering value under key
 * tsy_id, reached only through getters and setters.
 */
package cn.obmetia.data.idsse.dsds.model.dict;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "DICT_DATA", key = "TSY_ID")
public class DictData extends HmeBean {

	/**
	 * Java serialization compares this value on read, so changing it stops previously serialized
	 * instances from loading.
	 */
	private static final long serialVersionUID = 238658055699843364L;

	private Integer tsy_id;
	private String data_name;
	private String data_alias;
	/**
	 * An Integer, so ordering by it compares numbers (2 before 10); null is also allowed.
	 */
	private Integer data_order;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getData_alias() {
		return data_alias;
	}

	public void setData_alias(String data_alias) {
		this.data_alias = data_alias;
	}

	public Integer getData_order() {
		return data_order;
	}

	public void setData_order(Integer data_order) {
		this.data_order = data_order;
	}

}
