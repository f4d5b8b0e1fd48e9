/*
 * Imports a dive's track file without a dataset id. The target dataset is found by the uploaded
 * file's name, the lines go to the same track service the dataset track upload uses, and the temp
 * copy is deleted once read.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.file.FileHelper;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetTrackMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleDatasetTrackService;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "sample/diving")
@CrossOrigin
public class SampleDivingControl extends AjaxControl {

	@Autowired
	private SampleDatasetMapper mDataset;

	@Autowired
	private SampleDatasetTrackMapper mTrack;

	@Autowired
	private SampleDatasetTrackService sTrack;

	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);
		File f = FileHelper.fromUpload(file);
		List<String> array = FileHelper.readFileAsArray(f);
		f.delete();

		// The diving serial is the file name with ".txt" removed, so "D042.txt" is matched against
		// "D042". Every occurrence of ".txt" is stripped, not only a trailing one.
		List<SampleDataset> arrayDataset = mDataset.selectListByColumn(
				"diving_sn", file.getOriginalFilename().replace(".txt", ""));
		// An unmatched file is silently dropped. An empty Ajax is returned instead of an error.
		if (arrayDataset.size() == 0)
			return new Ajax();
		// If several datasets share the serial, only the first one returned receives the track.
		sTrack.uploadTrack(arrayDataset.get(0).getTsy_id(), array,
				file.getOriginalFilename(), DSDSWebHelper.getFrameOptr(true));
		return new Ajax(file.getOriginalFilename());
	}
}
