/*
 * Keeps voyage registration records: it creates or edits a single voyage after name and date
 * checks, imports rows of strings as voyages, and deletes a voyage together with its log,
 * navigation and member rows. The registration mapper reads and writes voyages, while the log
 * mapper writes audit entries and also removes the related navigation and member rows. Voyage
 * names work as a unique key, so edit and import both look up existing records by name first.
 */
package cn.obmetia.idsse.dsds.service.voyage;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageLogMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageLog;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageMember;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageNavigation;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoyageRegService {
	@Autowired
	private VoyageRegMapper mReg;
	@Autowired
	private VoyageLogMapper mLog;

	/**
	 * A non-null tsy_id means update and a null one means insert; only inserts get a Create log
	 * entry.
	 */
	public void editVoyage(VoyageReg voyage, FrameOptr optr) {
		FrameAssertHelper.isNotEmpty(voyage.getVoyage_name(), "航次名称不允许为空！");
		FrameAssertHelper.isNotNull(voyage.getVoyage_start_date(), "航次离港日期不允许为空！");
		FrameAssertHelper.isNotNull(voyage.getVoyage_end_date(), "航次返岗日期不允许为空！");
		if (voyage.getVoyage_end_date().isBefore(voyage.getVoyage_start_date()))
			throw new BusinessException("航次返港日期不能小于离港日期！");
		List<VoyageReg> list = mReg.selectListByColumn("voyage_name", voyage.getVoyage_name());
		if (voyage.getTsy_id() != null) {
			// A same-named record with another id is a clash: editing id 5 to a name held by id 7
			// gives 7 - 5 = 2 and is rejected, while keeping its own name gives 0 and passes.
			if (list.size() > 0 && list.get(0).getTsy_id() - voyage.getTsy_id() != 0)
				throw new BusinessException("航次名称【" + voyage.getVoyage_name() + "】已经存在，请检查！");
			mReg.update(voyage);
		} else {
			FrameAssertHelper.isEmpty(list, "航次名称名称【" + voyage.getVoyage_name() + "】已经存在，请检查！");
			voyage.setCreate_time(LocalDateTime.now());
			// New voyages always start in status Plan, stamped with the current time.
			voyage.setVoyage_status("Plan");
			voyage.setVoyage_status_time(LocalDateTime.now());
			mReg.insert(voyage);
			logVoyage(mLog, voyage.getTsy_id(), optr, "Create",
					voyage.getTsy_id() + "->" + voyage.getVoyage_name());
		}
	}

	/**
	 * Each row holds cells in fixed order: name, ship, secret flag, remark, start date, end date,
	 * officer, funding org and funding code.
	 */
	public List<VoyageReg> uploadVoyage(List<List<String>> values) {
		List<VoyageReg> array = new ArrayList<>();
		for (int i = 0; i < values.size(); i++) {
			List<String> list = values.get(i);
			// A blank first cell ends the import, so any rows after it are ignored.
			if (list.get(0) == null || list.get(0).trim().length() == 0)
				break;
			String voyage_name = list.get(0);
			String ship_name = list.get(1);
			String secure_flag = list.get(2);
			String remark = list.get(3);
			String start_date = list.get(4);
			String end_date = list.get(5);
			String voyage_officer = list.get(6);
			String funding_org = list.get(7);
			String funding_code = list.get(8);

			List<VoyageReg> vArray = mReg.selectListByColumn("voyage_name", voyage_name);
			VoyageReg reg = null;
			// An existing name reuses that record, so its fields, create time and status are all
			// overwritten.
			if (vArray.size() > 0) {
				reg = vArray.get(0);
			} else {
				reg = new VoyageReg();
			}
			reg.setCreate_time(LocalDateTime.now());
			reg.setFunding_code(funding_code);
			reg.setFunding_org(funding_org);
			// Only the exact text "是" marks the voyage Active, and any other value gives InActive.
			reg.setSerect_status("是".equals(secure_flag) ? FrameStatus.Active.toString() : FrameStatus.InActive.toString());
			reg.setShip_name(ship_name);
			reg.setVoyage_end_date(LocalDateHelper.parseDate(end_date));
			reg.setVoyage_start_date(LocalDateHelper.parseDate(start_date));
			reg.setVoyage_name(voyage_name);
			reg.setVoyage_officer(voyage_officer);
			reg.setVoyage_remark(remark);
			reg.setVoyage_status("Plan");
			reg.setVoyage_status_time(LocalDateTime.now());
			if (reg.getTsy_id() == null) {
				mReg.insert(reg);
			} else {
				mReg.update(reg);
			}
			array.add(reg);
		}
		return array;
	}

	public void deleteVoyage(int voyage_id) {
		// The log, navigation and member rows go before the registration row itself.
		mLog.deleteByColumn("voyage_id", voyage_id);
		mLog.deleteOtherByColumn(VoyageNavigation.class, "voyage_id", voyage_id);
		mLog.deleteOtherByColumn(VoyageMember.class, "voyage_id", voyage_id);
		mReg.deleteByKey(voyage_id);
	}

	/**
	 * Static and given the mapper, so it can be called without a service instance; it copies the
	 * operator's login name, id and display name into the entry.
	 */
	public static VoyageLog logVoyage(VoyageLogMapper mLog, int voyage_id, FrameOptr optr, String log_type, String log_value) {
		VoyageLog log = new VoyageLog();
		log.setLog_type(log_type);
		log.setLog_value(log_value);
		log.setLogin_name(optr.getLogin_name());
		log.setOptr_id(optr.getTsy_id());
		log.setOptr_name(optr.getOptr_name());
		log.setVoyage_id(voyage_id);
		mLog.insert(log);
		return log;
	}
}
