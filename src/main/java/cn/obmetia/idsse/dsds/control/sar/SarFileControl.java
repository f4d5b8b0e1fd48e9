/*
 * Serves the sar/file endpoints that manage files attached to a SarReg record: list them, edit the
 * remark, delete, upload and download. An upload first checks that the SarReg exists. It then
 * writes the bytes under a folder built from SarFileRoot plus the record's sar_name and passes the
 * record, original name, remark, stored file and operator to SarRegService.updateFile. A download
 * finds the stored path again through the SarFile row's file_path. Delete and edit call
 * getFrameOptr before touching the mapper and throw away its value.
 */
package cn.obmetia.idsse.dsds.control.sar;

import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.file.FileHelper;
import cn.hme.framework.jdbc.provider.builder.DirectionEnum;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.hme.framework.web.helper.WebHelper;
import cn.obmetia.data.idsse.dsds.mapper.sar.SarFileMapper;
import cn.obmetia.data.idsse.dsds.mapper.sar.SarRegMapper;
import cn.obmetia.data.idsse.dsds.model.sar.SarFile;
import cn.obmetia.data.idsse.dsds.model.sar.SarReg;
import cn.obmetia.idsse.dsds.control.DSDSControl;
import cn.obmetia.idsse.dsds.helper.DSDSParamHelper;
import cn.obmetia.idsse.dsds.service.sar.SarRegService;

import java.io.File;
import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("sar/file")
@CrossOrigin
public class SarFileControl extends DSDSControl {
	@Autowired private SarRegMapper mSar;
	@Autowired private SarFileMapper mFile;
	@Autowired private SarRegService sSar;
	
	@RequestMapping("list.htm")
	public Ajax list(int sar_id){
		// Rows are matched on the sar_id column and sorted by upload_time descending, so the
		// newest upload comes first.
		return new Ajax(mFile.selectListByColumnAndSimpleOrder("sar_id", sar_id, OrderBy.of("upload_time", DirectionEnum.DESC)));
	}
	@RequestMapping("delete.htm")
	public Ajax delete(int tsy_id){
		getFrameOptr();
		mFile.deleteByKey(tsy_id);
		return new Ajax();
	}
	@RequestMapping("edit.htm")
	public Ajax edit(int tsy_id,String file_remark){
		getFrameOptr();
		// A new SarFile holding only the key and the new remark is what gets passed to update.
		SarFile f = new SarFile();
		 f.setTsy_id(tsy_id);
		 f.setFile_remark(file_remark);
		 mFile.update(f);
		 return new Ajax();
	}
	
	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(int sar_id,String file_remark,MultipartFile file){
		SarReg sar = mSar.find(sar_id);
		FrameAssertHelper.isNotNull(sar, "未找到指定的任务！");
		// The folder is SarFileRoot followed by the sar_name, passed through
		// LocalDateHelper.replace; mkdirs creates any missing levels and does nothing if the
		// folder already exists.
		String path = LocalDateHelper.replace(DSDSParamHelper.SarFileRoot+sar.getSar_name());
		new File(path).mkdirs();
		// The stored name is sar_name, then the time from formatLongNoSplit, then the client's
		// base name, joined by underscores. For example, sar "S1" and upload "C:\docs\a.txt" give
		// "S1_<time>_a.txt", so repeat uploads of the same name get different files.
		File f = new File(path+File.separator+sar.getSar_name()+"_"+LocalDateHelper.formatLongNoSplit(LocalDateTime.now())+"_"+baseName(file.getOriginalFilename()));
		FileHelper.fromUpload(file, f);
		// The service gets the full original file name while the file on disk uses only its base
		// name.
		sSar.updateFile(sar, file.getOriginalFilename(), file_remark, f, getFrameOptr());
		return new Ajax();
	}
	
	@RequestMapping("download.htm")
	public void download(int tsy_id) {
		SarFile file = mFile.find(tsy_id);
		FrameAssertHelper.isNotNull(file, "未找到指定的文件！");
		File f = new File(file.getFile_path());
		// If the stored path no longer exists, the client gets an alert instead of the file;
		// otherwise WebHelper streams it under the stored file_name.
		if(!f.exists()) {
			WebHelper.writeAlert("文件已被清理，请联系管理人员！");
			return;
		}
		WebHelper.downloadFile(f, file.getFile_name());
	}
	
	/**
	 * Strips any client-side folder by cutting after the last '/' or '\'. For "dir/sub\a.txt" the
	 * index is 7, which gives "a.txt"; a name with neither separator gives -1, so the whole name
	 * is kept; null returns null.
	 */
	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		int i = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(i + 1);
	}
}
