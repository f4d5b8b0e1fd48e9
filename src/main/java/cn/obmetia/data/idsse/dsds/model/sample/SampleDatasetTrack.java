/*
 * Holds one SAMPLE_DATASET_TRACK row: a single timestamped position attached to a dataset through
 * dataset_id, so a full track is many such rows.
 */
package cn.obmetia.data.idsse.dsds.model.sample;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAMPLE_DATASET_TRACK", key = "TSY_ID")
public class SampleDatasetTrack extends HmeBean {

	/**
	 * Serialization compares this value on read, so altering it breaks earlier serialized data.
	 */
	private static final long serialVersionUID = 718725936724563792L;

	private Integer tsy_id;
	/**
	 * Holds an Integer of the same type as SampleDataset's tsy_id; nothing here checks that such a
	 * row exists.
	 */
	private Integer dataset_id;
	/**
	 * Coordinates are text, so their format and range are up to whoever writes them.
	 */
	private String track_lon;
	private String track_lat;
	/**
	 * Rows come in no inherent order; a sequence along the track has to be built by sorting on
	 * this time.
	 */
	private LocalDateTime track_time;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public Integer getDataset_id() {
		return dataset_id;
	}

	public void setDataset_id(Integer dataset_id) {
		this.dataset_id = dataset_id;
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
