/*
 * Manages task records and their uploaded file entries. Editing either creates a task in Plan
 * status with the operator recorded or updates an existing one. Status changes rewrite only the
 * status and its time, and deleting a task removes its file rows before the task itself.
 */
package cn.obmetia.idsse.dsds.service.sar;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.sar.SarFileMapper;
import cn.obmetia.data.idsse.dsds.mapper.sar.SarRegMapper;
import cn.obmetia.data.idsse.dsds.model.sar.SarFile;
import cn.obmetia.data.idsse.dsds.model.sar.SarReg;

import java.io.File;
import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SarRegService {
	@Autowired
	private SarRegMapper mSar;
	@Autowired
	private SarFileMapper mFile;

	public void editSar(SarReg sar, FrameOptr optr) {
		// SarTest shows that a name made of a single space is refused with this message too.
		FrameAssertHelper.isNotEmpty(sar.getSar_name(), "任务名称不允许为空！");
		if (sar.getTsy_id() != null) {
			mSar.update(sar);
		} else {
			sar.setCreate_time(LocalDateTime.now());
			sar.setOptr_id(optr.getTsy_id());
			sar.setOptr_name(optr.getOptr_name());
			sar.setSar_status("Plan");
			sar.setSar_status_time(LocalDateTime.now());
			mSar.insert(sar);
		}
	}

	public void deleteSar(int sar_id) {
		// File rows are removed first so that no sar_file row is left pointing at a removed task;
		// SarTest checks that their count drops to 0.
		mSar.deleteOtherByColumn(SarFile.class, "sar_id", sar_id);
		mSar.deleteByKey(sar_id);
	}

	public void startSar(int sar_id, FrameOptr optr) {
		changeStatus(sar_id, "Start");
	}

	public void completeSar(int sar_id, FrameOptr optr) {
		changeStatus(sar_id, "Complete");
	}

	public void cancelSar(int sar_id, FrameOptr optr) {
		changeStatus(sar_id, "Cancel");
	}

	private void changeStatus(int sar_id, String status) {
		FrameAssertHelper.isNotNull(mSar.find(sar_id), "未找到指定的任务！");
		// A fresh object carrying only id, status and time is passed to update, and SarTest checks
		// that sar_name survives, so unset fields stay as stored. No order between statuses is
		// enforced.
		SarReg sar = new SarReg();
		sar.setTsy_id(sar_id);
		sar.setSar_status(status);
		sar.setSar_status_time(LocalDateTime.now());
		mSar.update(sar);
	}

	public SarFile updateFile(SarReg sar, String file_name, String file_remark, File file, FrameOptr optr) {
		SarFile f = new SarFile();
		f.setSar_id(sar.getTsy_id());
		f.setFile_name(file_name);
		f.setFile_path(file.getPath());
		f.setFile_remark(file_remark);
		f.setUpload_time(LocalDateTime.now());
		mFile.insert(f);
		return f;
	}
}
