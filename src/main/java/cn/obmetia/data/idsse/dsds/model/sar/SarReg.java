/*
 * Holds one SAR_REG row: a named registration with the operator's id and name, a creation time,
 * and a status with its own timestamp. SarFile rows point to it through sar_id. Setting sar_status
 * does not touch sar_status_time, so a caller changing the status must update both.
 */
package cn.obmetia.data.idsse.dsds.model.sar;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAR_REG", key = "TSY_ID")
public class SarReg extends HmeBean {

	/**
	 * Java serialization checks this on read, so a new value breaks loading of earlier instances.
	 */
	private static final long serialVersionUID = 752914423530601153L;

	private Integer tsy_id;
	private String sar_name;
	/**
	 * optr_name is a separate copy beside this id and is not refreshed when the operator record
	 * changes.
	 */
	private Integer optr_id;
	private String optr_name;
	private LocalDateTime create_time;
	/**
	 * Free text; any value is accepted, with no default and no allowed set enforced here.
	 */
	private String sar_status;
	/**
	 * Timestamp of the last status change, but only if callers set it with the status, since the
	 * setters are independent.
	 */
	private LocalDateTime sar_status_time;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public String getSar_name() {
		return sar_name;
	}

	public void setSar_name(String sar_name) {
		this.sar_name = sar_name;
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

	public LocalDateTime getCreate_time() {
		return create_time;
	}

	public void setCreate_time(LocalDateTime create_time) {
		this.create_time = create_time;
	}

	public String getSar_status() {
		return sar_status;
	}

	public void setSar_status(String sar_status) {
		this.sar_status = sar_status;
	}

	public LocalDateTime getSar_status_time() {
		return sar_status_time;
	}

	public void setSar_status_time(LocalDateTime sar_status_time) {
		this.sar_status_time = sar_status_time;
	}

}
