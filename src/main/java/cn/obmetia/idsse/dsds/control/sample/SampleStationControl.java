/*
 * Handles sample stations with the same endpoints as the line controller: paged search,
 * per-dataset list, edit, lookup and delete. It extends DSDSControl instead of AjaxControl, and
 * edit takes the operator from the inherited getFrameOptr(), while delete calls
 * DSDSWebHelper.getFrameOptr(true). The sort is checked before any query is built.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.SqlBuilderHelper;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.exception.BusinessException;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleStationMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleStation;
import cn.obmetia.idsse.dsds.control.DSDSControl;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleStationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "sample/station")
@CrossOrigin
public class SampleStationControl extends DSDSControl {

	@Autowired
	private SampleStationMapper mStation;

	@Autowired
	private SampleStationService sStation;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query,
			String order, String type) {
		// With no sort given, stations are ordered by sample_name descending.
		order = StringHelper.hasValue(order) ? order : "sample_name";
		type = StringHelper.hasValue(type) ? type : "DESC";
		checkOrder(order, type);
		// Free-text search covers only these five text columns, as in the line controller.
		Pageable page = mStation.pageRecord(group, start, limit, SqlBuilderHelper.makePageSqlBuilder(query, order, type,
				new String[] { "sample_name", "funding_org",
						"sample_tag_name", "sample_tag_value", "sample_remark" }));
		return new Ajax(page);
	}

	@RequestMapping("list.htm")
	public Ajax list(int dataset_id, String order, String type) {
		if (StringHelper.isEmpty(order))
			order = "sample_name";
		if (StringHelper.isEmpty(type))
			type = "DESC";
		checkOrder(order, type);
		// Returns all stations of the dataset with no paging, in the vetted sort order.
		return new Ajax(mStation.selectListByColumnAndSimpleOrder("dataset_id",
				dataset_id, OrderBy.of(order, type)));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(int dataset_id, SampleStation station) {
		// The operator comes from the base class helper, not from DSDSWebHelper as in delete.
		sStation.editStation(dataset_id, station, getFrameOptr());
		return new Ajax(station);
	}

	@RequestMapping("find.htm")
	public Ajax find(int tsy_id) {
		return new Ajax(mStation.find(tsy_id));
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {
		DSDSWebHelper.getFrameOptr(true);
		sStation.deleteStation(tsy_id);
		return new Ajax();
	}

	/**
	 * The sort column must be an identifier, optionally qualified once, and the direction must be
	 * ASC or DESC in any case. For example, "sample_name" with "Desc" passes, but "sample_name;x"
	 * is rejected.
	 */
	private static void checkOrder(String order, String type) {
		if (!order.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?")
				|| !("ASC".equalsIgnoreCase(type) || "DESC".equalsIgnoreCase(type)))
			throw new BusinessException("排序参数无效！");
	}
}
