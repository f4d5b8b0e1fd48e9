/*
 * Handles sample lines. It offers a paged search over all lines, a list per dataset, edit, lookup
 * and delete. Paging builds its query with SqlBuilderHelper from the free-text query, a sort and a
 * fixed set of searchable text columns. The per-dataset list sorts directly through the mapper.
 * Both paths vet the sort with checkOrder first. Edits and deletes go through the line service.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.SqlBuilderHelper;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLine;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleLineService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "sample/line")
@CrossOrigin
public class SampleLineControl extends AjaxControl {

	@Autowired
	private SampleLineMapper mLine;

	@Autowired
	private SampleLineService sLine;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query,
			String order, String type) {
		// Defaults to sample_name DESC when no sort is given.
		order = StringHelper.hasValue(order) ? order : "sample_name";
		type = StringHelper.hasValue(type) ? type : "DESC";
		checkOrder(order, type);
		// The query text is matched against only these five columns. A new searchable column must
		// be added to this array.
		Pageable page = mLine.pageRecord(group, start, limit,
				SqlBuilderHelper.makePageSqlBuilder(query, order, type,
						new String[] { 
								"sample_name", "funding_org", "sample_tag_name",
								"sample_tag_value", "sample_remark" }));
		return new Ajax(page);
	}

	@RequestMapping("list.htm")
	public Ajax list(int dataset_id, String order, String type) {
		// isEmpty decides the default here, where page uses hasValue. A changed default must be
		// made in both places.
		if (StringHelper.isEmpty(order))
			order = "sample_name";
		if (StringHelper.isEmpty(type))
			type = "DESC";
		checkOrder(order, type);
		// Returns every line of the dataset without paging.
		return new Ajax(mLine.selectListByColumnAndSimpleOrder("dataset_id",
				dataset_id, OrderBy.of(order, type)));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(int dataset_id, SampleLine line) {
		sLine.editLine(dataset_id, line, DSDSWebHelper.getFrameOptr(true));
		// The response echoes the bound SampleLine object after editLine has run on it.
		return new Ajax(line);
	}

	@RequestMapping("find.htm")
	public Ajax find(int tsy_id) {
		return new Ajax(mLine.find(tsy_id));
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {
		DSDSWebHelper.getFrameOptr(true);
		sLine.deleteLine(tsy_id);
		return new Ajax();
	}

	/**
	 * This is the same identifier-and-direction check used by the dataset and station controllers.
	 * Any value that reaches OrderBy has passed it.
	 */
	private static void checkOrder(String order, String type) {
		if (!order.matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?")
				|| !("ASC".equalsIgnoreCase(type) || "DESC".equalsIgnoreCase(type)))
			throw new BusinessException("排序参数无效！");
	}
}
