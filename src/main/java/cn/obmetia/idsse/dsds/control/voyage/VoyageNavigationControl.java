/*
 * Serves a voyage's navigation track over HTTP: paged and thinned listings, mileage computation,
 * first and last fix, text-file import and text-file export. Imports are parsed by
 * VoyageNavigationService, and mileage is written back onto the VoyageReg record. Fixes are always
 * read ordered by nav_time, so distance sums, start and end fixes and exported lines follow the
 * order in which they were recorded.
 */
package cn.obmetia.idsse.dsds.control.voyage;

import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.file.FileHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlCondition;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.hme.framework.web.helper.WebHelper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageNavigationMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageNavigation;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;
import cn.obmetia.idsse.dsds.helper.DSDSGeoCalculator;
import cn.obmetia.idsse.dsds.helper.DSDSParamHelper;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.voyage.VoyageNavigationService;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("voyage/navigation")
@CrossOrigin
public class VoyageNavigationControl extends AjaxControl {

	@Autowired private VoyageRegMapper mReg;
	@Autowired private VoyageNavigationMapper mNavigation;
	@Autowired private VoyageNavigationService sNav;

	@RequestMapping("page.htm")
	public Ajax page(int voyage_id,Integer group,Integer limit,Integer start,String query,String order,String type) {
		// Without a sort column the page is ordered by nav_time; the direction is passed through
		// as given.
		order=StringHelper.hasValue(order)?order:"nav_time";

		Pageable page=mNavigation.navigationWithPage(group,start,limit,query,order,type,voyage_id);
		return new Ajax(page);
	}

	@RequestMapping("list.htm")
	public Ajax list(int voyage_id) {
		// The listing is reduced according to DSDSParamHelper.VoyageNavigationTicketMinutes rather
		// than returning every stored fix.
		return new Ajax(mNavigation.listNavigation(voyage_id, DSDSParamHelper.VoyageNavigationTicketMinutes));
	}

	@RequestMapping("mileage.htm")
	public Ajax mileage(int voyage_id) {
		// Distance is computed over all fixes of the voyage in time order, so the order of the
		// points shapes the result.
		Double value=DSDSGeoCalculator.calculateVoyage(mNavigation.selectListByColumnAndSimpleOrder("voyage_id", voyage_id, OrderBy.of("nav_time")));

		// A null or non-positive result leaves the stored mileage untouched, so a voyage with too
		// few fixes keeps its earlier value.
		if(value!=null && value>0) {
			VoyageReg voyage=new VoyageReg();
			voyage.setTsy_id(voyage_id);
			// Mileage is stored as truncated whole units in text form, e.g. 123.7 becomes "123".
			voyage.setVoyage_mileage(value.intValue()+"");
			mReg.update(voyage);
		}

		return new Ajax();
	}

	@RequestMapping("total.htm")
	public Ajax total(int voyage_id) {
		Map<String,Object> value=mNavigation.totalNavigation(voyage_id);

		Map<String,Object> mapReturn=new HashMap<String,Object>();
		// No summary row means no fixes, and the caller gets an empty map instead of start and end
		// entries.
		if(value==null) {
			return new Ajax(mapReturn);
		}

		// Start and end fixes are fetched by matching nav_time to the summary's min_time and
		// max_time; when several fixes share that time, the first one returned is used.
		VoyageNavigation start=mNavigation.selectList(SqlBuilder.create().addSqlCondition(SqlCondition.of("voyage_id", voyage_id)).addSqlCondition(SqlCondition.of("nav_time", value.get("min_time")))).get(0);
		VoyageNavigation end=mNavigation.selectList(SqlBuilder.create().addSqlCondition(SqlCondition.of("voyage_id", voyage_id)).addSqlCondition(SqlCondition.of("nav_time", value.get("max_time")))).get(0);

		mapReturn.put("start",start);
		mapReturn.put("end", end);

		return new Ajax(mapReturn);
	}

	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(int voyage_id,MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);

		// The upload is copied to a temporary file, read as lines, and the file is deleted before
		// parsing, so the service only sees the lines.
		File f=FileHelper.fromUpload(file);
		List<String> array=FileHelper.readFileAsArray(f);
		f.delete();

		List<VoyageNavigation> list=sNav.uploadNavigation(voyage_id, array, file.getOriginalFilename(),DSDSWebHelper.getFrameOptr(true));
		// An empty result from the service counts as a failed import and is reported as a business
		// error.
		if(list.size()==0) {
			throw new BusinessException("未找到有效的导航记录(已忽略相同的记录)！");
		}

		// The original file name is echoed back so the caller can show what was imported.
		return new Ajax(file.getOriginalFilename());
	}

	@RequestMapping("download.htm")
	public void download(int voyage_id) {
		VoyageReg voyage=mReg.find(voyage_id);
		FrameAssertHelper.isNotNull(voyage,"未找到指定的航次信息，请检查！");
		// Both dates are required because they form part of the download file name below.
		FrameAssertHelper.isNotNull(voyage.getVoyage_start_date(), "航次离港日期不允许为空！");
		FrameAssertHelper.isNotNull(voyage.getVoyage_end_date(), "航次返岗日期不允许为空！");

		List<VoyageNavigation> array=mNavigation.selectListByColumnAndSimpleOrder("voyage_id", voyage_id, OrderBy.of("nav_time"));

		List<String> values=new ArrayList<String>();
		for(VoyageNavigation nav:array) {
			// Each line is "lon lat time"; the space inside the formatted time becomes a hyphen,
			// so every line has exactly three space-separated fields.
			values.add(nav.getNav_lon()+" "+nav.getNav_lat()+" "+LocalDateHelper.format(nav.getNav_time()).replace(" ", "-"));
		}

		File tmpFile=FileHelper.createTempFile();
		FileHelper.writeArray(tmpFile, values);

		DateTimeFormatter ft=DateTimeFormatter.ofPattern("MMdd");
		// The file is named voyage name, underscore, start MMdd, hyphen, end MMdd, with a .txt
		// extension.
		WebHelper.downloadFile(tmpFile, voyage.getVoyage_name()+"_"+voyage.getVoyage_start_date().format(ft)+"-"+voyage.getVoyage_end_date().format(ft)+".txt",true);
	}
}
