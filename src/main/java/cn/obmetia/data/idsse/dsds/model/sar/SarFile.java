/*
 * Holds one SAR_FILE row: a file entry with name, path, remark and upload time, tied through
 * sar_id to a SarReg row, so one registration can have many files.
 */
package cn.obmetia.data.idsse.dsds.model.sar;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

import java.time.LocalDateTime;

@HmeTable(name = "SAR_FILE", key = "TSY_ID")
public class SarFile extends HmeBean {

	/**
	 * Serialization compares this value on read; changing it breaks earlier serialized instances.
	 */
	private static final long serialVersionUID = 271427580875517235L;

	private Integer tsy_id;
	/**
	 * Holds an Integer of the same type as SarReg's tsy_id; nothing in the bean confirms that such
	 * a row exists.
	 */
	private Integer sar_id;
	private String file_name;
	/**
	 * Stored as plain text; the bean neither resolves nor checks the path.
	 */
	private String file_path;
	private String file_remark;
	/**
	 * Nothing here fills this in; it is null until set, and it carries no zone.
	 */
	private LocalDateTime upload_time;

	public Integer getTsy_id() {
		return tsy_id;
	}

	public void setTsy_id(Integer tsy_id) {
		this.tsy_id = tsy_id;
	}

	public Integer getSar_id() {
		return sar_id;
	}

	public void setSar_id(Integer sar_id) {
		this.sar_id = sar_id;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFile_remark() {
		return file_remark;
	}

	public void setFile_remark(String file_remark) {
		this.file_remark = file_remark;
	}

	public LocalDateTime getUpload_time() {
		return upload_time;
	}

	public void setUpload_time(LocalDateTime upload_time) {
		this.upload_time = upload_time;
	}

}
