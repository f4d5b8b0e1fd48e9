/*
 * Serves the crew members of one voyage over HTTP: paged and full listings, edit and delete
 * through VoyageMemberService, spreadsheet import and spreadsheet export. Changing endpoints call
 * DSDSWebHelper.getFrameOptr(true) before any work, while the read endpoints skip that call. Both
 * the list and the export order members by tsy_id, so they show rows in the same order.
 */
package cn.obmetia.idsse.dsds.control.voyage;

import cn.hme.framework.helper.excel.Excel2007Writer;
import cn.hme.framework.helper.excel.ExcelReaderHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageMemberMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageMember;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.voyage.VoyageMemberService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("voyage/member")
@CrossOrigin
public class VoyageMemberControl extends AjaxControl {

	@Autowired private VoyageRegMapper mReg;
	@Autowired private VoyageMemberMapper mMember;
	@Autowired private VoyageMemberService sMember;
	
	@RequestMapping("page.htm")
	public Ajax page(int voyage_id,Integer group,Integer limit,Integer start,String query,String order,String type) {
		// An empty or missing sort column falls back to tsy_id; the sort direction is passed on
		// unchanged.
		order=StringHelper.hasValue(order)?order:"tsy_id";

		Pageable page=mMember.memberWithPage(group,start,limit,query,order,type,voyage_id);
		return new Ajax(page);
	}
	
	@RequestMapping("edit.htm")
	public Ajax edit(VoyageMember member) {
		// Called first with its result discarded, so whatever check or failure it carries happens
		// before the service touches data.
		DSDSWebHelper.getFrameOptr(true);

		sMember.editMember(member);
		return new Ajax();
	}
	
	@RequestMapping("delete.htm")
	public Ajax delete(int member_id){
		DSDSWebHelper.getFrameOptr(true);
		
		sMember.deleteMember(member_id);
		return new Ajax();
	}

	/**
	 * 航次人员列表
	 */
	@RequestMapping("list.htm")
	public Ajax list(int voyage_id) {
		return new Ajax(mMember.selectListByColumnAndSimpleOrder("voyage_id", voyage_id, OrderBy.of("tsy_id")));
	}
	
	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(int voyage_id,MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);
		
		// Rows come back as lists of cell strings; the service turns them into members for this
		// voyage and records the operator returned by getFrameOptr.
		List<List<String>> values=ExcelReaderHelper.readSheet(file, 1, 12);
		List<VoyageMember> list=sMember.uploadMember(voyage_id, values,DSDSWebHelper.getFrameOptr(true));
		// An import that yields no members is rejected as a business error rather than reported as
		// success.
		if(list.size()==0) {
			throw new BusinessException("未找到有效的参航人员记录！");
		}
		
		return new Ajax();
	}
	
	@RequestMapping("download.htm")
	public void download(int voyage_id) {
		VoyageReg voyage=mReg.find(voyage_id);
		// Stops the export when the voyage id is unknown, since the voyage name is needed for the
		// file name.
		FrameAssertHelper.isNotNull(voyage,"未找到指定的航次信息，请检查！");
		
		List<VoyageMember> array=mMember.selectListByColumnAndSimpleOrder("voyage_id",voyage_id,OrderBy.of("tsy_id"));
		
		// Column titles and widths are kept in a map; the five columns match the five values added
		// per member below, in the same order.
		Map<String,Integer> titleMap=Excel2007Writer.createTitleMap("姓名", 20);
		titleMap.put("性别", 8);
		titleMap.put("出生日期", 14);
		titleMap.put("单位", 30);
		titleMap.put("岗位职责", 20);
		
		List<List<Object>> values=new ArrayList<List<Object>>();
		// Each member becomes one row: name, sex, birthday, unit, then duty taken from
		// member_dept.
		for(VoyageMember m:array) {
			List<Object> vs=new ArrayList<Object>();
			vs.add(m.getMember_name());
			vs.add(m.getMember_sex());
			vs.add(m.getMember_birthday());
			vs.add(m.getMember_unit());
			vs.add(m.getMember_dept());
			values.add(vs);
		}
		
		// Streams the workbook straight into the response, named after the voyage plus a fixed
		// suffix, so the method returns nothing.
		Excel2007Writer.downloadAsExcel(this.getResponse(), voyage.getVoyage_name()+"_参航人员名单", values, titleMap);
	}
}
