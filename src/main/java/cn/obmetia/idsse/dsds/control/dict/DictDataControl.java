/*
 * Serves dictionary data entries under dict/data. Paging and listing read straight from
 * DictDataMapper, while edit and delete go through DictDataService. Paging first passes its sort
 * column and direction through orderColumn and orderType, so only a plain or dot-qualified
 * identifier and only ASC or DESC reach the mapper. Edit and delete call
 * DSDSWebHelper.getFrameOptr(true) before touching the service.
 */
package cn.obmetia.idsse.dsds.control.dict;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.DirectionEnum;
import cn.hme.framework.jdbc.provider.builder.OrderBuilder;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictDataMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictData;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.dict.DictDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dict/data")
public class DictDataControl extends AjaxControl {

	@Autowired
	private DictDataMapper mData;
	
	@Autowired
	private DictDataService sData;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query, String order, String type) {

		// A missing or malformed column such as "data_order desc" falls back to data_order, while
		// "d.data_order" is kept after trimming.
		order = orderColumn(order, "data_order");
		type = orderType(type, "DESC");

		// The mapper takes start before limit, the reverse of this method's own parameter order;
		// the names, not positions, bind them.
		Pageable page = mData.dataWithPage(group, start, limit, query, order, type);

		return new Ajax(page);
	}
	
	@RequestMapping("all.htm")
	public Ajax all() {
		return new Ajax(mData.allByOrder(OrderBuilder.create().addOrderBy("data_order", DirectionEnum.DESC)));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(DictData data) {

		// Its return value is unused; the service runs only if this call returns normally.
		DSDSWebHelper.getFrameOptr(true);

		sData.editData(data);

		return new Ajax(data);
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {

		DSDSWebHelper.getFrameOptr(true);

		sData.deleteData(tsy_id);

		return new Ajax();
	}

	private static String orderColumn(String order, String fallback) {
		return StringHelper.hasValue(order) && order.trim().matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?") ? order.trim() : fallback;
	}

	private static String orderType(String type, String fallback) {
		if (StringHelper.hasValue(type)) {
			if ("ASC".equalsIgnoreCase(type.trim())) {
				return "ASC";
			}
			if ("DESC".equalsIgnoreCase(type.trim())) {
				return "DESC";
			}
		}
		return fallback;
	}
}
