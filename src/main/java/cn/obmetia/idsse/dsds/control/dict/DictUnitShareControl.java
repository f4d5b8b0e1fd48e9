/*
 * Serves share-unit dictionary entries under dict/unit/share. Paging reads from
 * DictUnitShareMapper after orderColumn and orderType sanitize the sort input, while edit and
 * delete go through DictUnitShareService after DSDSWebHelper.getFrameOptr(true). Like the
 * sail-unit controller, it has no all.htm endpoint.
 */
package cn.obmetia.idsse.dsds.control.dict;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictUnitShareMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictUnitShare;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.dict.DictUnitShareService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dict/unit/share")
public class DictUnitShareControl extends AjaxControl {

	@Autowired
	private DictUnitShareMapper mUnitShare;

	@Autowired
	private DictUnitShareService sUnitShare;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query, String order, String type) {

		order = orderColumn(order, "unit_name");
		// A null fallback means an absent direction, or one other than ASC or DESC such as "down",
		// is passed to shareWithPage as null.
		type = orderType(type, null);

		Pageable page = mUnitShare.shareWithPage(group, start, limit, query, order, type);

		return new Ajax(page);
	}

	@RequestMapping("edit.htm")
	public Ajax edit(DictUnitShare share) {

		DSDSWebHelper.getFrameOptr(true);

		sUnitShare.editUnitShare(share);

		// Responds with the same share object passed to editUnitShare rather than a record
		// reloaded from the database.
		return new Ajax(share);
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {

		DSDSWebHelper.getFrameOptr(true);

		sUnitShare.deleteUnitShare(tsy_id);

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
