/*
 * Handles sample datasets: paged listing, single lookup, edit, spreadsheet import and delete.
 * Reads go straight to the mapper, while writes go through the service. Edit and upload pass the
 * current operator from DSDSWebHelper.getFrameOptr(true) to the service. The sort column and
 * direction arrive from the request, and checkOrder vets them before they reach the mapper.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.excel.ExcelReaderHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleDatasetService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "sample/dataset")
@CrossOrigin
public class SampleDatasetControl extends AjaxControl {

	@Autowired
	private SampleDatasetMapper mDataset;

	@Autowired
	private SampleDatasetService sDataset;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query,
			String order, String type) {
		// A missing order or type falls back to create_time DESC, so a bare request lists the
		// newest datasets first.
		order = StringHelper.hasValue(order) ? order : "create_time";
		type = StringHelper.hasValue(type) ? type : "DESC";
		checkOrder(order, type);
		Pageable page = mDataset.datasetWithPage(group, start, limit, query,
				order, type);
		return new Ajax(page);
	}

	@RequestMapping("find.htm")
	public Ajax find(int dataset_id) {
		return new Ajax(mDataset.find(dataset_id));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(SampleDataset dataset, Integer old_dataset_id) {
		// The returned value is whatever editDataset returns. old_dataset_id is forwarded
		// unchanged and may be null.
		return new Ajax(sDataset.editDataset(dataset, old_dataset_id, DSDSWebHelper.getFrameOptr(true)));
	}

	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(MultipartFile file) {
		// The operator is looked up before the file is read. Its value is fetched again when
		// calling the service below.
		DSDSWebHelper.getFrameOptr(true);
		List<List<String>> values = ExcelReaderHelper.readSheet(file, 1, 40);
		// A sheet that yields no rows stops the import before the service is called.
		if (values.size() == 0)
			throw new BusinessException("导入的文件中无有效数据，请检查！");
		sDataset.uploadSample(values, DSDSWebHelper.getFrameOptr(true));
		return new Ajax();
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {
		DSDSWebHelper.getFrameOptr(true);
		sDataset.deleteDataset(tsy_id);
		return new Ajax();
	}

	/**
	 * Accepts a plain identifier with one optional qualifier, and ASC or DESC in any case. For
	 * example, "t.sample_name" with "asc" passes, but "name desc" fails on the space. This keeps
	 * anything else out of the ORDER BY clause.
	 */
	private static void checkOrder(String order, String type) {
		if (!order.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?")
				|| !("ASC".equalsIgnoreCase(type) || "DESC".equalsIgnoreCase(type)))
			throw new BusinessException("排序参数无效！");
	}
}
