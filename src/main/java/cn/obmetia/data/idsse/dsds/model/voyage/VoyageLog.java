/*
 * Holds one VOYAGE_LOG row: a typed log entry for a voyage with the login and operator who made
 * it, kept as a plain bean. It has no time field of its own, so any ordering of entries must come
 * from the key or from outside this class.
 */
package cn.obmetia.data.idsse.dsds.model.voyage;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "VOYAGE_LOG", key = "TSY_ID")
public class VoyageLog extends HmeBean {

	/**
	 * Serialization compares this value on read; changing it breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 176252621064374582L;

	private Integer tsy_id;
	/**
	 * Holds an Integer of the type VoyageMemberMapper.memberWithPage takes as voyage_id, though
	 * that parameter is a primitive int and so cannot be null.
	 */
	private Integer voyage_id;
	/**
	 * log_type and log_value are both free text; nothing ties a type to a value format.
	 */
	private String log_type;
	private String log_value;
	/**
	 * The login name and operator id and name are three independent fields, and none is derived
	 * from another.
	 */
	private String login_name;
	private Integer optr_id;
	private String optr_name;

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

	public String getLog_type() {
		return log_type;
	}

	public void setLog_type(String log_type) {
		this.log_type = log_type;
	}

	public String getLog_value() {
		return log_value;
	}

	public void setLog_value(String log_value) {
		this.log_value = log_value;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public Integer getOptr_id() {
		return optr_id;
	}

	public void setOptr_id(Integer optr_id) {
		this.optr_id = optr_id;
	}

	public String getOptr_name() {
		return optr_name;
	}

	public void setOptr_name(String optr_name) {
		this.optr_name = optr_name;
	}

}
