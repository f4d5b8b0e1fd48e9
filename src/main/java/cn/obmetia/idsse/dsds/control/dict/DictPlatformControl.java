/*
 * Serves platform dictionary entries under dict/platform. Listings read from DictPlatformMapper,
 * and changes go through DictPlatformService. Paging sanitizes its sort input with orderColumn and
 * orderType, defaulting to platform_order and DESC. Edit and delete both call
 * DSDSWebHelper.getFrameOptr(true) before the service, and if that call throws, the service is
 * never reached.
 */
package cn.obmetia.idsse.dsds.control.dict;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.DirectionEnum;
import cn.hme.framework.jdbc.provider.builder.OrderBuilder;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictPlatformMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictPlatform;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.dict.DictPlatformService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dict/platform")
public class DictPlatformControl extends AjaxControl {

	@Autowired
	private DictPlatformMapper mPlatform;

	@Autowired
	private DictPlatformService sPlatform;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query, String order, String type) {

		order = orderColumn(order, "platform_order");
		type = orderType(type, "DESC");

		Pageable page = mPlatform.platformWithPage(group, start, limit, query, order, type);

		return new Ajax(page);
	}

	@RequestMapping("all.htm")
	public Ajax all() {
		// Not paged: allByOrder returns every platform row, ordered by platform_order descending.
		return new Ajax(mPlatform.allByOrder(OrderBuilder.create().addOrderBy("platform_order", DirectionEnum.DESC)));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(DictPlatform platform) {

		DSDSWebHelper.getFrameOptr(true);

		sPlatform.editPlatform(platform);

		return new Ajax(platform);
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {

		// Called before deletePlatform, so if this call throws, nothing is deleted.
		DSDSWebHelper.getFrameOptr(true);

		sPlatform.deletePlatform(tsy_id);

		return new Ajax();
	}

	private static String orderColumn(String order, String fallback) {
		// The pattern allows one identifier, optionally followed by a single dot and another
		// identifier, so "p.platform_order" passes but "a.b.c" falls back.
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
