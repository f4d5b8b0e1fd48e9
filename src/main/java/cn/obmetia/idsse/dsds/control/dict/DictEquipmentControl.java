/*
 * Serves equipment dictionary entries under dict/equipment. Paged and full listings read directly
 * from DictEquipmentMapper, and edits and deletions go through DictEquipmentService. Before
 * paging, the requested sort column must match an identifier pattern and the direction must be ASC
 * or DESC, otherwise the defaults replace them. Edit and delete call
 * DSDSWebHelper.getFrameOptr(true) first and ignore its result.
 */
package cn.obmetia.idsse.dsds.control.dict;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.DirectionEnum;
import cn.hme.framework.jdbc.provider.builder.OrderBuilder;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictEquipmentMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictEquipment;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.dict.DictEquipmentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dict/equipment")
public class DictEquipmentControl extends AjaxControl {

	@Autowired
	private DictEquipmentMapper mEquipment;

	@Autowired
	private DictEquipmentService sEquipment;

	@RequestMapping("page.htm")
	public Ajax page(Integer group, Integer limit, Integer start, String query, String order, String type) {

		// Example: " equipment_order " is trimmed and kept, while "equipment_order;x" fails the
		// pattern and becomes equipment_order.
		order = orderColumn(order, "equipment_order");
		// The direction is matched case-insensitively after trimming, so " asc " becomes ASC;
		// anything else, or nothing at all, becomes DESC.
		type = orderType(type, "DESC");

		Pageable page = mEquipment.equipmentWithPage(group, start, limit, query, order, type);

		return new Ajax(page);
	}

	@RequestMapping("all.htm")
	public Ajax all() {
		return new Ajax(mEquipment.allByOrder(OrderBuilder.create().addOrderBy("equipment_order", DirectionEnum.DESC)));
	}

	@RequestMapping("edit.htm")
	public Ajax edit(DictEquipment equipment) {

		DSDSWebHelper.getFrameOptr(true);

		sEquipment.editEquipment(equipment);

		// Responds with the same object that was handed to the service rather than a record
		// reloaded from the mapper.
		return new Ajax(equipment);
	}

	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {

		DSDSWebHelper.getFrameOptr(true);

		sEquipment.deleteEquipment(tsy_id);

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
