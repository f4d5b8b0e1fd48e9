/*
 * Holds one SAMPLE_STATION row: a sample taken at a single point and time within a dataset, with
 * its position, depth, remarks, publish rule and one tag pair. Where SampleLine has start and end
 * fields, this has a single sampling position and time, and it has no track.
 */
package cn.obmetia.data.idsse.dsds.model.sample;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAMPLE_STATION", key = "TSY_ID")
public class SampleStation extends HmeBean {

	/**
	 * Serialization compares this on read, so changing it breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 855178503782282796L;

	private Integer tsy_id;
	/**
	 * Holds an Integer of the same type as SampleDataset's tsy_id, with dataset_name kept
	 * alongside as a separate copy that is not refreshed automatically.
	 */
	private Integer dataset_id;
	private String dataset_name;
	private String sample_name;
	/**
	 * Text, so "10" sorts before "2"; zero padding or numeric parsing is needed for number order.
	 */
	private String sample_seq;
	/**
	 * LocalDateTime without zone or offset; it is comparable with other rows only under one shared
	 * zone.
	 */
	private LocalDateTime sampling_time;
	/**
	 * Position and depth are Strings with no numeric or range checks here.
	 */
	private String sampling_lon;
	private String sampling_lat;
	private String sampling_deep;
	private String funding_org;
	private String sample_remark;
	private String publish_rule;
	/**
	 * One tag name and value pair per station.
	 */
	private String sample_tag_name;
	private String sample_tag_value;
	/**
	 * Stays null on a new instance until assigned.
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

	public LocalDateTime getSampling_time() {
		return sampling_time;
	}

	public void setSampling_time(LocalDateTime sampling_time) {
		this.sampling_time = sampling_time;
	}

	public String getSampling_lon() {
		return sampling_lon;
	}

	public void setSampling_lon(String sampling_lon) {
		this.sampling_lon = sampling_lon;
	}

	public String getSampling_lat() {
		return sampling_lat;
	}

	public void setSampling_lat(String sampling_lat) {
		this.sampling_lat = sampling_lat;
	}

	public String getSampling_deep() {
		return sampling_deep;
	}

	public void setSampling_deep(String sampling_deep) {
		this.sampling_deep = sampling_deep;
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

	public LocalDateTime getCreate_time() {
		return create_time;
	}

	public void setCreate_time(LocalDateTime create_time) {
		this.create_time = create_time;
	}

}
