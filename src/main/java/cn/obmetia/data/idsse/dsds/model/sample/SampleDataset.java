/*
 * Holds one SAMPLE_DATASET row as a mutable bean with no logic beyond field access. Next to each
 * referenced id it keeps descriptive values of its own: voyage_name beside voyage_id, platform
 * type, name and alias beside platform_id, and likewise for equipment and data. Every setter
 * stores its argument unchanged, so nothing here keeps these copied names, the minute counts or
 * the order of the timestamps consistent; that falls to whoever fills the bean.
 */
package cn.obmetia.data.idsse.dsds.model.sample;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAMPLE_DATASET", key = "TSY_ID")
public class SampleDataset extends HmeBean {

	/**
	 * Java serialization compares this on read; a new value makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 397915607071069332L;

	private Integer tsy_id;
	/**
	 * voyage_name is stored separately from this id, so changing one does not update the other.
	 */
	private Integer voyage_id;
	private String voyage_name;
	private String dataset_name;
	/**
	 * platform_name and platform_alias share names with DictPlatform's fields, but nothing here
	 * reads them from it; they stay as set even if that dictionary changes.
	 */
	private Integer platform_id;
	private String platform_type;
	private String platform_name;
	private String platform_alias;
	/**
	 * Equipment is handled the same way as platform, with fields that parallel DictEquipment;
	 * equipment_sn has no counterpart there.
	 */
	private Integer equipment_id;
	private String equipment_type;
	private String equipment_alias;
	private String equipment_sn;
	/**
	 * data_alias parallels DictData's alias field, while data_type is a separate string with no
	 * matching field in DictData.
	 */
	private Integer data_id;
	private String data_type;
	private String data_alias;
	private String job_type;
	private String diving_sn;
	/**
	 * A file name held as plain text; no check here that the file exists.
	 */
	private String diving_track_file;
	/**
	 * Longitude, latitude and depth are Strings, so no number format, unit or range is checked; a
	 * reader must parse values such as "12.5" itself and handle text that is not a number.
	 */
	private String wiring_lon;
	private String wiring_lat;
	private String wiring_deep;
	/**
	 * LocalDateTime carries no zone or offset, so these timestamps compare correctly only if every
	 * writer uses the same implied zone.
	 */
	private LocalDateTime water_in_time;
	private LocalDateTime water_out_time;
	/**
	 * Stored as given, not derived from the in and out times; a caller computing it for 08:00 to
	 * 10:30 with Duration.between(in, out).toMinutes() would pass 150, but any Integer, including
	 * null, is accepted.
	 */
	private Integer water_minutes;
	private String driver_left;
	/**
	 * Each driver name is paired with a unit string, and left, right and master are independent
	 * fields with no link between them.
	 */
	private String driver_unit_left;
	private String driver_right;
	private String driver_unit_right;
	private String driver_master;
	/**
	 * Bottom, throwing and receive times are set one by one; the bean does not check that they
	 * fall in any sequence or inside the water_in_time to water_out_time span.
	 */
	private LocalDateTime bottom_time;
	private LocalDateTime throwing_time;
	private LocalDateTime receive_time;
	/**
	 * Like water_minutes, this is a stored count that nothing here derives or checks against the
	 * times.
	 */
	private Integer job_minutes;
	/**
	 * Nothing in the bean fills this in, so a new instance holds null until it is set.
	 */
	private LocalDateTime create_time;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public Integer getVoyage_id() {
		return voyage_id;
	}

	public void setVoyage_id(Integer voyage_id) {
		this.voyage_id = voyage_id;
	}

	public String getVoyage_name() {
		return voyage_name;
	}

	public void setVoyage_name(String voyage_name) {
		this.voyage_name = voyage_name;
	}

	public String getDataset_name() {
		return dataset_name;
	}

	public void setDataset_name(String dataset_name) {
		this.dataset_name = dataset_name;
	}

	public Integer getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(Integer platform_id) {
		this.platform_id = platform_id;
	}

	public String getPlatform_type() {
		return platform_type;
	}

	public void setPlatform_type(String platform_type) {
		this.platform_type = platform_type;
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

	public Integer getEquipment_id() {
		return equipment_id;
	}

	public void setEquipment_id(Integer equipment_id) {
		this.equipment_id = equipment_id;
	}

	public String getEquipment_type() {
		return equipment_type;
	}

	public void setEquipment_type(String equipment_type) {
		this.equipment_type = equipment_type;
	}

	public String getEquipment_alias() {
		return equipment_alias;
	}

	public void setEquipment_alias(String equipment_alias) {
		this.equipment_alias = equipment_alias;
	}

	public String getEquipment_sn() {
		return equipment_sn;
	}

	public void setEquipment_sn(String equipment_sn) {
		this.equipment_sn = equipment_sn;
	}

	public Integer getData_id() {
		return data_id;
	}

	public void setData_id(Integer data_id) {
		this.data_id = data_id;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public String getData_alias() {
		return data_alias;
	}

	public void setData_alias(String data_alias) {
		this.data_alias = data_alias;
	}

	public String getJob_type() {
		return job_type;
	}

	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}

	public String getDiving_sn() {
		return diving_sn;
	}

	public void setDiving_sn(String diving_sn) {
		this.diving_sn = diving_sn;
	}

	public String getDiving_track_file() {
		return diving_track_file;
	}

	public void setDiving_track_file(String diving_track_file) {
		this.diving_track_file = diving_track_file;
	}

	public String getWiring_lon() {
		return wiring_lon;
	}

	public void setWiring_lon(String wiring_lon) {
		this.wiring_lon = wiring_lon;
	}

	public String getWiring_lat() {
		return wiring_lat;
	}

	public void setWiring_lat(String wiring_lat) {
		this.wiring_lat = wiring_lat;
	}

	public String getWiring_deep() {
		return wiring_deep;
	}

	public void setWiring_deep(String wiring_deep) {
		this.wiring_deep = wiring_deep;
	}

	public LocalDateTime getWater_in_time() {
		return water_in_time;
	}

	public void setWater_in_time(LocalDateTime water_in_time) {
		this.water_in_time = water_in_time;
	}

	public LocalDateTime getWater_out_time() {
		return water_out_time;
	}

	public void setWater_out_time(LocalDateTime water_out_time) {
		this.water_out_time = water_out_time;
	}

	public Integer getWater_minutes() {
		return water_minutes;
	}

	public void setWater_minutes(Integer water_minutes) {
		this.water_minutes = water_minutes;
	}

	public String getDriver_left() {
		return driver_left;
	}

	public void setDriver_left(String driver_left) {
		this.driver_left = driver_left;
	}

	public String getDriver_unit_left() {
		return driver_unit_left;
	}

	public void setDriver_unit_left(String driver_unit_left) {
		this.driver_unit_left = driver_unit_left;
	}

	public String getDriver_right() {
		return driver_right;
	}

	public void setDriver_right(String driver_right) {
		this.driver_right = driver_right;
	}

	public String getDriver_unit_right() {
		return driver_unit_right;
	}

	public void setDriver_unit_right(String driver_unit_right) {
		this.driver_unit_right = driver_unit_right;
	}

	public String getDriver_master() {
		return driver_master;
	}

	public void setDriver_master(String driver_master) {
		this.driver_master = driver_master;
	}

	public LocalDateTime getBottom_time() {
		return bottom_time;
	}

	public void setBottom_time(LocalDateTime bottom_time) {
		this.bottom_time = bottom_time;
	}

	public LocalDateTime getThrowing_time() {
		return throwing_time;
	}

	public void setThrowing_time(LocalDateTime throwing_time) {
		this.throwing_time = throwing_time;
	}

	public LocalDateTime getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(LocalDateTime receive_time) {
		this.receive_time = receive_time;
	}

	public Integer getJob_minutes() {
		return job_minutes;
	}

	public void setJob_minutes(Integer job_minutes) {
		this.job_minutes = job_minutes;
	}

	public LocalDateTime getCreate_time() {
		return create_time;
	}

	public void setCreate_time(LocalDateTime create_time) {
		this.create_time = create_time;
	}

}
