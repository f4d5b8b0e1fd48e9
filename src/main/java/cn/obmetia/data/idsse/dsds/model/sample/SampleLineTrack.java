/*
 * Bean for one row of the SAMPLE_LINE_TRACK table, whose key column the annotation gives as
 * TSY_ID. It holds an Integer tsy_id, an Integer line_id, track_lon and track_lat as strings, and
 * a LocalDateTime track_time, each private and reached through its own getter and setter.
 */
package cn.obmetia.data.idsse.dsds.model.sample;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAMPLE_LINE_TRACK", key = "TSY_ID")
public class SampleLineTrack extends HmeBean {

	private static final long serialVersionUID = 772775426251860142L;

	private Integer tsy_id;
	private Integer line_id;
	/**
	 * This field and track_lat are held as text, and nothing in this class parses or checks them.
	 */
	private String track_lon;
	private String track_lat;
	private LocalDateTime track_time;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public Integer getLine_id() {
		return line_id;
	}

	public void setLine_id(Integer line_id) {
		this.line_id = line_id;
	}

	public String getTrack_lon() {
		return track_lon;
	}

	public void setTrack_lon(String track_lon) {
		this.track_lon = track_lon;
	}

	public String getTrack_lat() {
		return track_lat;
	}

	public void setTrack_lat(String track_lat) {
		this.track_lat = track_lat;
	}

	public LocalDateTime getTrack_time() {
		return track_time;
	}

	public void setTrack_time(LocalDateTime track_time) {
		this.track_time = track_time;
	}

}
