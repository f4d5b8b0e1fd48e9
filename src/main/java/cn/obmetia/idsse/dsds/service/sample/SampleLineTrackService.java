/*
 * Replaces the stored track points of one survey line with points parsed from an uploaded text
 * file, one point per line. The line row must exist; its old points are deleted, then each text
 * line is split on whitespace into longitude, latitude and time, validated and inserted at once.
 * throwError stops the import at the first bad line, and a non-empty import writes the file name
 * to the line row.
 */
package cn.obmetia.idsse.dsds.service.sample;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineTrackMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLine;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLineTrack;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleLineTrackService {
	
	@Autowired
	private SampleLineTrackMapper mTrack;
	
	@Autowired
	private SampleLineMapper mLine;
	
	/**
	 * 上传测线轨迹文件
	 * @param line_id
	 * @param array
	 * @param file_name
	 * @param optr
	 * @return
	 */
	public List<SampleLineTrack> uploadTrack(int line_id,List<String> array,String file_name,FrameOptr optr)
	{
		FrameAssertHelper.hasValue(array, "测线轨迹文件为空，请检查！");
		List<SampleLineTrack> navArray = new ArrayList<SampleLineTrack>();
		SampleLine line = mLine.find(line_id);
		FrameAssertHelper.isNotNull(line, "未找到指定数据集，请检查！");
		// Deletion happens before any text line is validated.
		mTrack.deleteByColumn("line_id", line_id);
		for(int i = 0;i < array.size(); i++)
		{
			String str = array.get(i);
			if(str.trim().length() == 0)
				break;
			String[] values = StringHelper.splitWithSpace(str);
			// Columns after the third are ignored; fewer than three end the import.
			if(values.length < 3)
				throwError(i,"列不足，至少需要3列");
			
			String lon = values[0];
			String lat = values[1];
			String time = values[2];
			
			try {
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
				// Latitude must lie in 0 to 90 inclusive.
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
			// For input "2023-09-18-21:58:35" the three date parts are joined by dashes and the
			// clock part by a space, giving "2023-09-18 21:58:35"; a null from the parser counts
			// as a format error.
			LocalDateTime curTime = LocalDateHelper.parseDateTime(vs[0]+"-"+vs[1]+"-"+vs[2]+" "+vs[3]);
			if(curTime == null)
				throwError(i, "时间["+time+"]格式错误，样例 2023-09-18-21:58:35");
			SampleLineTrack nav = new SampleLineTrack();
			nav.setTrack_lat(lat);
			nav.setTrack_lon(lon);
			nav.setTrack_time(curTime);
			nav.setLine_id(line_id);
			mTrack.insert(nav);
			navArray.add(nav);
		}
		// Only a file with at least one point before its first blank line updates the line row,
		// and only the key and file name are set on the object passed to update.
		if(navArray.size() > 0)
		{
			SampleLine ds = new SampleLine();
			ds.setTsy_id(line_id);
			ds.setTrack_file_name(file_name);
			mLine.update(ds);
		}
		
		return navArray;
	}
	
	/**
	 * Always throws a BusinessException carrying the row number one above the loop index.
	 */
	public void throwError(int row,String msg)
	{
		row = row + 1;
		throw new BusinessException("测线轨迹文件导入失败->第["+row+"]行:"+msg);
	}
}
