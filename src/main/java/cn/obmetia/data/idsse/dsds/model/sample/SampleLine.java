/*
 * Holds one SAMPLE_LINE row: a sample taken along a line within a dataset, with start and end
 * positions and times, a status, one tag name and value pair, and a track file name. The positions
 * between its ends are kept in separate SampleLineTrack rows, which carry a line_id. Like the
 * other beans, it only stores what its setters are given, with no validation or derived values.
 */
package cn.obmetia.data.idsse.dsds.model.sample;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAMPLE_LINE", key = "TSY_ID")
public class SampleLine extends HmeBean {

	/**
	 * Java serialization checks this on read; changing it breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 152192611297341318L;

	private Integer tsy_id;
	private Integer dataset_id;
	/**
	 * Copied text held beside dataset_id; renaming the dataset does not change it here.
	 */
	private String dataset_name;
	private String sample_name;
	/**
	 * A String, so sorting on it compares text: "10" sorts before "9" unless the values are
	 * zero-padded.
	 */
	private String sample_seq;
	private String line_sn;
	/**
	 * Depth as text, with no unit or numeric check.
	 */
	private String line_deep;
	/**
	 * Start and end coordinates are four separate Strings; nothing ensures they are all set
	 * together or are numeric.
	 */
	private String start_lon;
	private String start_lat;
	private String end_lon;
	private String end_lat;
	/**
	 * No check that start_time precedes end_time, and without a zone both are read in whatever
	 * zone the writer assumed.
	 */
	private LocalDateTime start_time;
	private LocalDateTime end_time;
	/**
	 * Free text, so any status value is accepted and none is defaulted.
	 */
	private String sample_status;
	private String funding_org;
	private String sample_remark;
	private String publish_rule;
	/**
	 * Only one name and value pair fits per row; more tags would need another field or table.
	 */
	private String sample_tag_name;
	private String sample_tag_value;
	/**
	 * A file name only; unlike SampleDataset's diving_track_file there is no path, and existence
	 * is not checked.
	 */
	private String track_file_name;
	/**
	 * Null on a new instance until something sets it.
	 */
	private LocalDateTime create_time;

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

	public String getDataset_name() {
		return dataset_name;
	}

	public void setDataset_name(String dataset_name) {
		this.dataset_name = dataset_name;
	}

	public String getSample_name() {
		return sample_name;
	}

	public void setSample_name(String sample_name) {
		this.sample_name = sample_name;
	}

	public String getSample_seq() {
		return sample_seq;
	}

	public void setSample_seq(String sample_seq) {
		this.sample_seq = sample_seq;
	}

	public String getLine_sn() {
		return line_sn;
	}

	public void setLine_sn(String line_sn) {
		this.line_sn = line_sn;
	}

	public String getLine_deep() {
		return line_deep;
	}

	public void setLine_deep(String line_deep) {
		this.line_deep = line_deep;
	}

	public String getStart_lon() {
		return start_lon;
	}

	public void setStart_lon(String start_lon) {
		this.start_lon = start_lon;
	}

	public String getStart_lat() {
		return start_lat;
	}

	public void setStart_lat(String start_lat) {
		this.start_lat = start_lat;
	}

	public String getEnd_lon() {
		return end_lon;
	}

	public void setEnd_lon(String end_lon) {
		this.end_lon = end_lon;
	}

	public String getEnd_lat() {
		return end_lat;
	}

	public void setEnd_lat(String end_lat) {
		this.end_lat = end_lat;
	}

	public LocalDateTime getStart_time() {
		return start_time;
	}

	public void setStart_time(LocalDateTime start_time) {
		this.start_time = start_time;
	}

	public LocalDateTime getEnd_time() {
		return end_time;
	}

	public void setEnd_time(LocalDateTime end_time) {
		this.end_time = end_time;
	}

	public String getSample_status() {
		return sample_status;
	}

	public void setSample_status(String sample_status) {
		this.sample_status = sample_status;
	}

	public String getFunding_org() {
		return funding_org;
	}

	public void setFunding_org(String funding_org) {
		this.funding_org = funding_org;
	}

	public String getSample_remark() {
		return sample_remark;
	}

	public void setSample_remark(String sample_remark) {
		this.sample_remark = sample_remark;
	}

	public String getPublish_rule() {
		return publish_rule;
	}

	public void setPublish_rule(String publish_rule) {
		this.publish_rule = publish_rule;
	}

	public String getSample_tag_name() {
		return sample_tag_name;
	}

	public void setSample_tag_name(String sample_tag_name) {
		this.sample_tag_name = sample_tag_name;
	}

	public String getSample_tag_value() {
		return sample_tag_value;
	}

	public void setSample_tag_value(String sample_tag_value) {
		this.sample_tag_value = sample_tag_value;
	}

	public String getTrack_file_name() {
		return track_file_name;
	}

	public void setTrack_file_name(String track_file_name) {
		this.track_file_name = track_file_name;
	}

	public LocalDateTime getCreate_time() {
		return create_time;
	}

	public void setCreate_time(LocalDateTime create_time) {
		this.create_time = create_time;
	}

}
