/*
 * Holds one voyage registration row: @HmeTable binds the class to the VOYAGE_REG table with TSY_ID
 * as its key. Each field has a plain getter and setter with no checks or conversions.
 * VoyageRegMapper is parameterized with this type, so its inherited generic operations read and
 * write instances of it.
 */
package cn.obmetia.data.idsse.dsds.model.voyage;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDate;
import java.time.LocalDateTime;

@HmeTable(name = "VOYAGE_REG", key = "TSY_ID")
public class VoyageReg extends HmeBean {

	/**
	 * Pins the serialization version id; changing it makes instances serialized under the old id
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 198412630150672208L;

	private Integer tsy_id;
	private String voyage_name;
	private String ship_name;
	/**
	 * Spelled serect_status as it stands; renaming the field's accessors would change the
	 * JavaBeans property name derived from them.
	 */
	private String serect_status;
	/**
	 * Start and end dates are LocalDate with no time part, while create_time and
	 * voyage_status_time below carry a LocalDateTime.
	 */
	private LocalDate voyage_start_date;
	private LocalDate voyage_end_date;
	private String voyage_remark;
	private String voyage_officer;
	private String funding_org;
	private String funding_code;
	private String navigation_file_name;
	private LocalDateTime create_time;
	/**
	 * Status is free text, and its setter is independent of setVoyage_status_time, so nothing here
	 * keeps the two in step.
	 */
	private String voyage_status;
	private LocalDateTime voyage_status_time;
	/**
	 * Kept as a String, not a number, so any arithmetic on mileage requires the caller to parse it
	 * first.
	 */
	private String voyage_mileage;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getVoyage_name() {
		return voyage_name;
	}

	public void setVoyage_name(String voyage_name) {
		this.voyage_name = voyage_name;
	}

	public String getShip_name() {
		return ship_name;
	}

	public void setShip_name(String ship_name) {
		this.ship_name = ship_name;
	}

	public String getSerect_status() {
		return serect_status;
	}

	public void setSerect_status(String serect_status) {
		this.serect_status = serect_status;
	}

	public LocalDate getVoyage_start_date() {
		return voyage_start_date;
	}

	public void setVoyage_start_date(LocalDate voyage_start_date) {
		this.voyage_start_date = voyage_start_date;
	}

	public LocalDate getVoyage_end_date() {
		return voyage_end_date;
	}

	public void setVoyage_end_date(LocalDate voyage_end_date) {
		this.voyage_end_date = voyage_end_date;
	}

	public String getVoyage_remark() {
		return voyage_remark;
	}

	public void setVoyage_remark(String voyage_remark) {
		this.voyage_remark = voyage_remark;
	}

	public String getVoyage_officer() {
		return voyage_officer;
	}

	public void setVoyage_officer(String voyage_officer) {
		this.voyage_officer = voyage_officer;
	}

	public String getFunding_org() {
		return funding_org;
	}

	public void setFunding_org(String funding_org) {
		this.funding_org = funding_org;
	}

	public String getFunding_code() {
		return funding_code;
	}

	public void setFunding_code(String funding_code) {
		this.funding_code = funding_code;
	}

	public String getNavigation_file_name() {
		return navigation_file_name;
	}

	public void setNavigation_file_name(String navigation_file_name) {
		this.navigation_file_name = navigation_file_name;
	}

	public LocalDateTime getCreate_time() {
		return create_time;
	}

	public void setCreate_time(LocalDateTime create_time) {
		this.create_time = create_time;
	}

	public String getVoyage_status() {
		return voyage_status;
	}

	public void setVoyage_status(String voyage_status) {
		this.voyage_status = voyage_status;
	}

	public LocalDateTime getVoyage_status_time() {
		return voyage_status_time;
	}

	public void setVoyage_status_time(LocalDateTime voyage_status_time) {
		this.voyage_status_time = voyage_status_time;
	}

	public String getVoyage_mileage() {
		return voyage_mileage;
	}

	public void setVoyage_mileage(String voyage_mileage) {
		this.voyage_mileage = voyage_mileage;
	}

}
