/*
 * Manages voyage registrations over HTTP: paged listing, edit, spreadsheet import, delete, and a
 * summary lookup by voyage name. The summary combines the voyage record with grouped dataset
 * counts from sample_dataset and the voyage's member list. Writes go through VoyageRegService,
 * reads go straight to the mappers, and changing endpoints call DSDSWebHelper.getFrameOptr(true)
 * first.
 */
package cn.obmetia.idsse.dsds.control.voyage;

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
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.voyage.VoyageRegService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("voyage/reg")
@CrossOrigin
public class VoyageRegControl extends AjaxControl {

	@Autowired private VoyageRegMapper mVoyage;
	@Autowired private VoyageRegService sVoyage;
	@Autowired private VoyageMemberMapper mMember;

	@RequestMapping("page.htm")
	public Ajax page(Integer group,Integer limit,Integer start,String query,String order,String type) {
		// Defaults list the newest voyages first: sort by voyage_end_date, and DESC when no
		// direction is given.
		order=StringHelper.hasValue(order)?order:"voyage_end_date";
		type=StringHelper.hasValue(type)?type:"DESC";

		Pageable page=mVoyage.voyageWithPage(group,start,limit,query,order,type);
		return new Ajax(page);
	}

	@RequestMapping("edit.htm")
	public Ajax edit(VoyageReg voyage) {
		// The operator from getFrameOptr goes with the voyage to the service, and the same object
		// is returned, so any values the service sets on it reach the caller.
		sVoyage.editVoyage(voyage,DSDSWebHelper.getFrameOptr(true));
		return new Ajax(voyage);
	}

	@RequestMapping("upload.htm")
	public Ajax upload(MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);

		List<List<String>> values=ExcelReaderHelper.readSheet(file, 1, 40);
		// An empty sheet is rejected here before the service runs.
		if(values.size()==0) {
			throw new BusinessException("导入的文件中无有效数据，请检查！");
		}

		// Replies with how many voyages the service produced from the sheet rows.
		return new Ajax(sVoyage.uploadVoyage(values).size());
	}

	@RequestMapping("info.htm")
	public Ajax info(String voyage_name) {
		// The voyage is found by its name, not its id; every following query uses the id of the
		// record found.
		VoyageReg voyage=mVoyage.findWithColumn("voyage_name", voyage_name);
		FrameAssertHelper.isNotNull(voyage,"未找到指定的航次信息，请检查！");

		Map<String,Object> mapReturn=new HashMap<String,Object>();
		mapReturn.put("voyage", voyage);

		// Each of the three queries counts sample_dataset rows of this voyage, grouped by
		// different columns and sorted by count, largest first.
		String sql="select platform_type,platform_alias,platform_name,count(1) platform_total from sample_dataset where voyage_id=? group by platform_type,platform_alias,platform_name order by count(1) desc";
		mapReturn.put("PlatformArray", mVoyage.selectListMapBySql(sql,new Object[] {voyage.getTsy_id()}));
		sql="select equipment_type,equipment_alias,count(1) equipment_total from sample_dataset where voyage_id=? group by equipment_type,equipment_alias order by count(1) desc";
		mapReturn.put("EquipmentArray", mVoyage.selectListMapBySql(sql,new Object[] {voyage.getTsy_id()}));
		sql="select dataset_name,platform_type,platform_alias,equipment_type,equipment_alias,count(1) data_total,data_type,data_alias,job_type from sample_dataset where voyage_id=? group by platform_type,platform_alias,equipment_type,equipment_alias,dataset_name,data_type,data_alias,job_type order by count(1) desc";
		mapReturn.put("DatasetArray", mVoyage.selectListMapBySql(sql,new Object[] {voyage.getTsy_id()}));

		// Members follow tsy_id order, as in the member controller's list.
		mapReturn.put("MemberArray", mMember.selectListByColumnAndSimpleOrder("voyage_id",voyage.getTsy_id(),OrderBy.of("tsy_id")));

		// All parts go into the reply as one map under the keys voyage, PlatformArray,
		// EquipmentArray, DatasetArray and MemberArray.
		Ajax ajax=new Ajax();
		ajax.setMap(mapReturn);
		return ajax;
	}

	/**
	 * 删除航次
	 */
	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id){
		// Called first with its result discarded, so its check runs before the service deletes
		// anything.
		DSDSWebHelper.getFrameOptr(true);

		sVoyage.deleteVoyage(tsy_id);
		return new Ajax();
	}
}
