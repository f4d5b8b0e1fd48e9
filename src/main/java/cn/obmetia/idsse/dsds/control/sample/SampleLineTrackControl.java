/*
 * Accepts a track text file for one sample line. The upload is copied to a temp file, read into
 * lines and deleted, and the lines go to the line track service with the original file name and
 * the current operator. An empty result is reported as an error.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.file.FileHelper;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLineTrack;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleLineTrackService;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "sample/line/track")
@CrossOrigin
public class SampleLineTrackControl extends AjaxControl {

	@Autowired
	private SampleLineTrackService sTrack;

	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(int line_id, MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);
		File f = FileHelper.fromUpload(file);
		List<String> array = FileHelper.readFileAsArray(f);
		// Deleting here is safe for parsing because uploadTrack works only on the lines already
		// read.
		f.delete();

		List<SampleLineTrack> list = sTrack.uploadTrack(line_id, array,
				file.getOriginalFilename(), DSDSWebHelper.getFrameOptr(true));
		// Zero stored points, whether the file was unparseable or duplicated existing records,
		// becomes an error with the reason shown to the user.
		if (list.size() == 0)
			throw new BusinessException("未找到有效的轨迹文件(已忽略相同的记录)！");
		return new Ajax(file.getOriginalFilename());
	}
}
