/*
 * Handles the position track of one dataset. total returns the first and last track rows, list
 * returns the track thinned by a configured number of minutes, upload parses a text file through
 * the track service, and download writes the track back out as text. Uploaded files are copied to
 * a temp file, read into lines and deleted before parsing. The dataset's file name is used again
 * on download.
 */
package cn.obmetia.idsse.dsds.control.sample;

import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.file.FileHelper;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlCondition;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.WebHelper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetTrackMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDatasetTrack;
import cn.obmetia.idsse.dsds.helper.DSDSParamHelper;
import cn.obmetia.idsse.dsds.helper.DSDSWebHelper;
import cn.obmetia.idsse.dsds.service.sample.SampleDatasetTrackService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "sample/dataset/track")
@CrossOrigin
public class SampleDatasetTrackControl extends AjaxControl {
	@Autowired
	private SampleDatasetMapper mDataset;

	@Autowired
	private SampleDatasetTrackMapper mTrack;

	@Autowired
	private SampleDatasetTrackService sTrack;

	@RequestMapping("total.htm")
	public Ajax total(int dataset_id) {
		// totalTrack returns null when the dataset has no track, and the endpoint then answers
		// with an empty map rather than failing.
		Map<String, Object> value = mTrack.totalTrack(dataset_id);
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		if (value == null)
			return new Ajax(mapReturn);
		// The first point is found by an exact match on the minimum track_time. If several rows
		// share that time, the first row returned is used.
		SampleDatasetTrack start = mTrack
				.selectList(
						SqlBuilder.create()
								.addSqlCondition(
										SqlCondition.of("dataset_id",
												dataset_id))
								.addSqlCondition(
										SqlCondition.of("track_time",
												value.get("min_time"))))
				.get(0);
		// The last point is found the same way, using the maximum track_time.
		SampleDatasetTrack end = mTrack
				.selectList(
						SqlBuilder.create()
								.addSqlCondition(
										SqlCondition.of("dataset_id",
												dataset_id))
								.addSqlCondition(
										SqlCondition.of("track_time",
												value.get("max_time"))))
				.get(0);
		mapReturn.put("start", start);
		mapReturn.put("end", end);
		return new Ajax(mapReturn);
	}

	@RequestMapping("list.htm")
	public Ajax list(int dataset_id) {
		// DatasetNavigationTicketMinutes is read on each call, so a change to that parameter takes
		// effect on the next request.
		return new Ajax(mTrack.listTrack(dataset_id,
				DSDSParamHelper.DatasetNavigationTicketMinutes));
	}

	@CrossOrigin
	@RequestMapping("upload.htm")
	public Ajax upload(int dataset_id, MultipartFile file) {
		DSDSWebHelper.getFrameOptr(true);

		File f = FileHelper.fromUpload(file);
		List<String> array = FileHelper.readFileAsArray(f);
		// The lines are already in memory, so the temp copy is removed before parsing. A parse
		// failure then leaves no file behind.
		f.delete();

		List<SampleDatasetTrack> list = sTrack.uploadTrack(dataset_id, array,
				file.getOriginalFilename(), DSDSWebHelper.getFrameOptr(true));
		// An empty result, including a file whose records all matched existing ones, is reported
		// as an error. A quiet success is not returned in that case.
		if (list.size() == 0)
			throw new BusinessException("未找到有效的轨迹文件(已忽略相同的记录)！");
		return new Ajax(file.getOriginalFilename());
	}

	@RequestMapping("download.htm")
	public void download(int dataset_id) {
		SampleDataset dataset = mDataset.find(dataset_id);
		List<SampleDatasetTrack> array = mTrack
				.selectListByColumnAndSimpleOrder("dataset_id", dataset_id,
						OrderBy.of("track_time"));
		// Each row becomes "lon lat date-time". Spaces inside the formatted time are replaced by
		// '-', so every line has exactly three space-separated fields.
		List<String> values = new ArrayList<String>();
		for (SampleDatasetTrack nav : array) {
			values.add(new StringBuilder().append(nav.getTrack_lon()).append(" ").append(nav.getTrack_lat()).append(" ")
					.append(LocalDateHelper.format(nav.getTrack_time())
							.replace(" ", "-")).toString());
		}

		File tmpFile = FileHelper.createTempFile();
		FileHelper.writeArray(tmpFile, values);
		// The download takes the dataset's stored track file name. The dataset row must exist, or
		// getDiving_track_file fails on null.
		WebHelper.downloadFile(tmpFile, dataset.getDiving_track_file(), true);
	}
}
