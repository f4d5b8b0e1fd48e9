/*
 * Saves and deletes sample lines that belong to a dataset. The dataset is looked up first so that
 * each saved line carries that dataset's id and name.
 */
package cn.obmetia.idsse.dsds.service.sample;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLine;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleLineService {

	@Autowired
	private SampleDatasetMapper mDataset;

	@Autowired
	private SampleLineMapper mLine;

	public void editLine(int dataset_id, SampleLine line, FrameOptr optr) {
		SampleDataset dataset = mDataset.find(dataset_id);
		// An unknown dataset_id stops the edit here, before the line is changed or written.
		FrameAssertHelper.isNotNull(dataset, "未找到指定数据集，请检查！");
		line.setDataset_id(dataset_id);
		// The id and name from the dataset replace whatever the request sent, and create_time is
		// set only on insert, so later updates keep the first value.
		line.setDataset_name(dataset.getDataset_name());
		if (line.getTsy_id() == null) {
			line.setCreate_time(LocalDateTime.now());
			mLine.insert(line);
		} else {
			mLine.update(line);
		}
	}

	public void deleteLine(int tsy_id) {
		mLine.deleteByKey(tsy_id);
	}
}
