/*
 * Holds one DICT_EQUIPMENT row as a plain bean: an equipment name, alias and ordering value keyed
 * by tsy_id, with no logic beyond field access.
 */
package cn.obmetia.data.idsse.dsds.model.dict;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "DICT_EQUIPMENT", key = "TSY_ID")
public class DictEquipment extends HmeBean {

	/**
	 * Java serialization checks this value on read, so altering it breaks loading of earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 408699492288381014L;

	private Integer tsy_id;
	private String equipment_name;
	private String equipment_alias;
	/**
	 * Compared as a number, not text, so 9 sorts before 10.
	 */
	private Integer equipment_order;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getEquipment_name() {
		return equipment_name;
	}

	public void setEquipment_name(String equipment_name) {
		this.equipment_name = equipment_name;
	}

	public String getEquipment_alias() {
		return equipment_alias;
	}

	public void setEquipment_alias(String equipment_alias) {
		this.equipment_alias = equipment_alias;
	}

	public Integer getEquipment_order() {
		return equipment_order;
	}

	public void setEquipment_order(Integer equipment_order) {
		this.equipment_order = equipment_order;
	}

}
