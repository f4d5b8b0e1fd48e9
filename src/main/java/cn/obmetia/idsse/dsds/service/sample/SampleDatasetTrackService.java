/*
 * Replaces the stored track points of one sample dataset with points parsed from an uploaded text
 * file, one point per line. uploadTrack checks that the dataset exists, deletes its old points,
 * then splits each line into longitude, latitude and time and inserts each point as soon as it
 * passes validation. Any bad line ends the import through throwError, and a non-empty import
 * records the file name on the dataset.
 */
package cn.obmetia.idsse.dsds.service.sample;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetTrackMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDatasetTrack;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleDatasetTrackService {
	
	@Autowired
	private SampleDatasetTrackMapper mTrack;
	
	@Autowired
	private SampleDatasetMapper mDataset;
	
	/**
	 * 上传潜次轨迹文件
	 * @param dataset_id
	 * @param array
	 * @param file_name
	 * @param optr
	 * @return
	 */
	public List<SampleDatasetTrack> uploadTrack(int dataset_id,List<String> array,String file_name,FrameOptr optr)
	{
		FrameAssertHelper.hasValue(array, "潜次轨迹文件为空，请检查！");
		List<SampleDatasetTrack> navArray = new ArrayList<SampleDatasetTrack>();
		SampleDataset dataset = mDataset.find(dataset_id);
		FrameAssertHelper.isNotNull(dataset, "未找到指定数据集，请检查！");
		// Old points are deleted before the first line is checked, not after all lines have
		// passed.
		mTrack.deleteByColumn("dataset_id", dataset_id);
		for(int i = 0;i < array.size(); i++)
		{
			String str = array.get(i);
			// A blank or whitespace-only line ends the import; lines after it are never read.
			if(str.trim().length() == 0)
				break;
			String[] values = StringHelper.splitWithSpace(str);
			if(values.length < 3)
				throwError(i,"列不足，至少需要3列");
			
			String lon = values[0];
			String lat = values[1];
			String time = values[2];
			
			try {
				// Longitude must lie in 0 to 180 inclusive; text that Double.parseDouble cannot
				// read is reported as a format error.
				double d = Double.parseDouble(lon);
				if(d > 180)
					throwError(i, "经度["+lon+"]不能大于 180°");
				if(d < 0)
					throwError(i, "经度["+lon+"]不能小于 0°");
			}catch(NumberFormatException ee)
			{
				throwError(i, "经度["+lon+"]格式错误");
			}
			
			try {
				double d = Double.parseDouble(lat);
				if(d > 90)
					throwError(i, "纬度["+lat+"]不能大于 90°");
				if(d < 0)
					throwError(i, "纬度["+lat+"]不能小于 0°");
			}catch(NumberFormatException ee)
			{
				throwError(i, "纬度["+lat+"]格式错误");
			}
			
			String[] vs = time.split("-");
			if(vs.length != 4)
				throwError(i, "时间["+time+"]格式错误，样例 2023-09-18-21:58:35");
			// The last dash separates date from clock: "2023-09-18-21:58:35" splits into four
			// parts and is rebuilt as "2023-09-18 21:58:35". vs[3] is read only after the length
			// check, because throwError always throws.
			LocalDateTime curTime = LocalDateHelper.parseDateTime(vs[0]+"-"+vs[1]+"-"+vs[2]+" "+vs[3]);
			if(curTime == null)
				throwError(i, "时间["+time+"]格式错误，样例 2023-09-18-21:58:35");
			SampleDatasetTrack nav = new SampleDatasetTrack();
			nav.setTrack_lat(lat);
			nav.setTrack_lon(lon);
			nav.setTrack_time(curTime);
			nav.setDataset_id(dataset_id);
			mTrack.insert(nav);
			navArray.add(nav);
		}
		if(navArray.size() > 0)
		{
			SampleDataset ds = new SampleDataset();
			ds.setTsy_id(dataset_id);
			ds.setDiving_track_file(file_name);
			mDataset.update(ds);
		}
		
		return navArray;
	}
	
	/**
	 * Turns the 0-based loop index into a 1-based row number, so index 0 is reported as row 1.
	 */
	public void throwError(int row,String msg)
	{
		row = row + 1;
		throw new BusinessException("潜次轨迹文件导入失败->第["+row+"]行:"+msg);
	}
}
