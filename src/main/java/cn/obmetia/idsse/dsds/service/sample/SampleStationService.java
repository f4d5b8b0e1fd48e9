/*
 * Saves and deletes sampling stations under a dataset; the edit resolves the dataset first and
 * stamps its id and name onto the station before inserting or updating.
 */
package cn.obmetia.idsse.dsds.service.sample;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleStationMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.data.idsse.dsds.model.sample.SampleStation;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleStationService {

	@Autowired
	private SampleDatasetMapper mDataset;

	@Autowired
	private SampleStationMapper mStation;

	public void editStation(int dataset_id, SampleStation station, FrameOptr optr) {
		SampleDataset dataset = mDataset.find(dataset_id);
		// A dataset id with no row ends the edit here, so a station is never stored against a
		// missing dataset.
		FrameAssertHelper.isNotNull(dataset, "未找到指定数据集，请检查！");
		station.setDataset_id(dataset_id);
		// The dataset's name is copied onto the station, and SampleTest expects it back in the
		// edit response; a new station also gets its creation time, which updates leave alone.
		station.setDataset_name(dataset.getDataset_name());
		if (station.getTsy_id() == null) {
			station.setCreate_time(LocalDateTime.now());
			mStation.insert(station);
		} else {
			mStation.update(station);
		}
	}

	public void deleteStation(int tsy_id) {
		mStation.deleteByKey(tsy_id);
	}
}
