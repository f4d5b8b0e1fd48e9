/*
 * Holds one VOYAGE_NAVIGATION row: a single timestamped position for a voyage, so a voyage's route
 * is the set of rows sharing a voyage_id, sorted by nav_time.
 */
package cn.obmetia.data.idsse.dsds.model.voyage;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "VOYAGE_NAVIGATION", key = "TSY_ID")
public class VoyageNavigation extends HmeBean {

	/**
	 * Serialization compares this on read, so changing it breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 366267351171080177L;

	private Integer tsy_id;
	private Integer voyage_id;
	/**
	 * Longitude and latitude as text, with no parsing or range checks here.
	 */
	private String nav_lon;
	private String nav_lat;
	/**
	 * No zone or offset is stored, so ordering points from different sources assumes they share
	 * one zone.
	 */
	private LocalDateTime nav_time;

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

	public String getNav_lon() {
		return nav_lon;
	}

	public void setNav_lon(String nav_lon) {
		this.nav_lon = nav_lon;
	}

	public String getNav_lat() {
		return nav_lat;
	}

	public void setNav_lat(String nav_lat) {
		this.nav_lat = nav_lat;
	}

	public LocalDateTime getNav_time() {
		return nav_time;
	}

	public void setNav_time(LocalDateTime nav_time) {
		this.nav_time = nav_time;
	}

}
