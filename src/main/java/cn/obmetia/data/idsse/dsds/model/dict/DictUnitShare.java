/*
 * Holds one DICT_UNIT_SHARE row, a key and a unit name, with the same shape as DictUnitSail but a
 * different table.
 */
package cn.obmetia.data.idsse.dsds.model.dict;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "DICT_UNIT_SHARE", key = "TSY_ID")
public class DictUnitShare extends HmeBean {

	/**
	 * Serialization matches on this value, so changing it breaks reading of stored instances.
	 */
	private static final long serialVersionUID = 832031737138376143L;

	private Integer tsy_id;
	private String unit_name;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

}
