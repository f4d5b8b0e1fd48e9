/*
 * Serves the sar/reg endpoints for SarReg records: a paged, searchable list, plus edit, delete and
 * the start, complete and cancel changes. Every write is handed to SarRegService, and the operator
 * from getFrameOptr goes with it, except for delete.
 */
package cn.obmetia.idsse.dsds.control.sar;

import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.page.Pageable;
import cn.hme.framework.web.control.Ajax;
import cn.obmetia.data.idsse.dsds.mapper.sar.SarRegMapper;
import cn.obmetia.data.idsse.dsds.model.sar.SarReg;
import cn.obmetia.idsse.dsds.control.DSDSControl;
import cn.obmetia.idsse.dsds.service.sar.SarRegService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sar/reg")
@CrossOrigin
public class SarRegControl extends DSDSControl {
	@Autowired private SarRegMapper mSar;
	@Autowired private SarRegService sSar;
	
	@RequestMapping("page.htm")
	public Ajax page(Integer group,Integer limit,Integer start,String query,String order,String type) {
		// A blank order or type falls back to create_time DESC, so the list shows the newest
		// records first by default.
		order =StringHelper.hasValue(order)?order:"create_time";
		type = StringHelper.hasValue(type)?type:"DESC";
		// group, start, limit and query go to the mapper unchanged, so an empty query and the page
		// bounds are handled there.
		Pageable page = mSar.sarWithPage(group, start, limit, query, order, type);
		return new Ajax(page);
	}
	@RequestMapping("edit.htm")
	public Ajax edit(SarReg sar) {
		sSar.editSar(sar, getFrameOptr());
		// The SarReg bound from the request is the same instance sent back after editSar has
		// received it.
		return new Ajax(sar);
	}
	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id) {
		// The operator is fetched here, but deleteSar gets only the key.
		getFrameOptr();
		sSar.deleteSar(tsy_id);
		return new Ajax();
	}
	@RequestMapping("start.htm")
	public Ajax start(int tsy_id) {
		sSar.startSar(tsy_id, getFrameOptr());
		return new Ajax();
	}
	@RequestMapping("complete.htm")
	public Ajax complete(int tsy_id) {
		sSar.completeSar(tsy_id, getFrameOptr());
		return new Ajax();
	}
	@RequestMapping("cancel.htm")
	public Ajax cancel(int tsy_id) {
		sSar.cancelSar(tsy_id, getFrameOptr());
		return new Ajax();
	}
}
