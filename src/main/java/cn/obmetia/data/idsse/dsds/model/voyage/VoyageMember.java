/*
 * Holds one VOYAGE_MEMBER row: a person attached to a voyage through voyage_id, with name, sex,
 * birthday, unit, department and remark, all stored as text. VoyageMemberMapper.memberWithPage
 * pages these rows for one voyage at a time.
 */
package cn.obmetia.data.idsse.dsds.model.voyage;

import cn.hme.framework.bean.HmeBean;
import cn.hme.framework.jdbc.annotation.HmeTable;

@HmeTable(name = "VOYAGE_MEMBER", key = "TSY_ID")
public class VoyageMember extends HmeBean {

	/**
	 * Java serialization checks this on read, so changing it breaks loading of earlier instances.
	 */
	private static final long serialVersionUID = 254271389532072828L;

	private Integer tsy_id;
	/**
	 * Boxed Integer here, while the paged query takes voyage_id as a primitive int; a null here
	 * would fail if unboxed into that call.
	 */
	private Integer voyage_id;
	private String member_name;
	/**
	 * Free text with no allowed set enforced.
	 */
	private String member_sex;
	/**
	 * A String, not a date, so no format is checked and sorting is textual: "1990-5-1" sorts after
	 * "1990-12-01" even though it is the earlier date.
	 */
	private String member_birthday;
	/**
	 * Unit and department are independent strings, with no link to DictUnitSail or DictUnitShare
	 * names.
	 */
	private String member_unit;
	private String member_dept;
	private String member_remark;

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

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_sex() {
		return member_sex;
	}

	public void setMember_sex(String member_sex) {
		this.member_sex = member_sex;
	}

	public String getMember_birthday() {
		return member_birthday;
	}

	public void setMember_birthday(String member_birthday) {
		this.member_birthday = member_birthday;
	}

	public String getMember_unit() {
		return member_unit;
	}

	public void setMember_unit(String member_unit) {
		this.member_unit = member_unit;
	}

	public String getMember_dept() {
		return member_dept;
	}

	public void setMember_dept(String member_dept) {
		this.member_dept = member_dept;
	}

	public String getMember_remark() {
		return member_remark;
	}

	public void setMember_remark(String member_remark) {
		this.member_remark = member_remark;
	}

}
