/*
 * Holds four text filters (voyage name, platform type, equipment type and data type) as a mutable
 * bean with underscore-named accessors; nothing here trims or checks the values.
 */
package cn.obmetia.idsse.dsds.control.search;

public class SearchParam {

	/**
	 * Every field starts null and stays null until its setter runs.
	 */
	private String voyage_name;
	private String platform_type;
	private String equipment_type;
	private String data_type;

	public String getVoyage_name() {
		return voyage_name;
	}

	public void setVoyage_name(String voyage_name) {
		this.voyage_name = voyage_name;
	}

	public String getPlatform_type() {
		return platform_type;
	}

	public void setPlatform_type(String platform_type) {
		this.platform_type = platform_type;
	}

	public String getEquipment_type() {
		return equipment_type;
	}

	public void setEquipment_type(String equipment_type) {
		this.equipment_type = equipment_type;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
}
