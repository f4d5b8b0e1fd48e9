/*
 * Replaces a voyage's navigation points with points parsed from an uploaded text file and derives
 * the voyage mileage from them. uploadNavigation deletes the stored points, then splits each line
 * into longitude, latitude and time, validates the values and inserts one point per line. After a
 * non-empty import it computes mileage over all parsed points with DSDSGeoCalculator, updates the
 * voyage with the mileage and file name, and writes a log entry. throwError ends the import at the
 * first bad line.
 */
package cn.obmetia.idsse.dsds.service.voyage;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageLogMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageNavigationMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageNavigation;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;
import cn.obmetia.idsse.dsds.helper.DSDSGeoCalculator;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoyageNavigationService {
	
	@Autowired
	private VoyageNavigationMapper mNav;
	
	@Autowired
	private VoyageRegMapper mVoyage;
	
	@Autowired
	private VoyageLogMapper mLog;
	
	/**
	 * 上传航次导航文件
	 * @param voyage_id
	 * @param array
	 * @param file_name
	 * @param optr
	 * @return
	 */
	public List<VoyageNavigation> uploadNavigation(int voyage_id,List<String> array,String file_name,FrameOptr optr)
	{
		FrameAssertHelper.hasValue(array, "航次导航文件为空，请检查！");
		List<VoyageNavigation> navArray = new ArrayList<VoyageNavigation>();
		// Points are deleted before any line is validated.
		mNav.deleteByColumn("voyage_id", voyage_id);
		for(int i = 0;i < array.size(); i++)
		{
			String str = array.get(i);
			if(str.trim().length() == 0)
				break;
			// Columns after the time are ignored.
			String[] values = StringHelper.splitWithSpace(str);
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
				double d = Double.parseDouble(lat);
				if(d > 90)
					throwError(i, "纬度["+lat+"]不能大于 90°");
				if(d < 0)
					throwError(i, "纬度["+lat+"]不能小于 0°");
			}catch(NumberFormatException ee)
			{
				throwError(i, "纬度["+lat+"]格式错误");
			}
			
			// Time must have exactly four dash-separated parts; "2023-09-18-21:58:35" is parsed as
			// "2023-09-18 21:58:35".
			String[] vs = time.split("-");
			if(vs.length != 4)
				throwError(i, "时间["+time+"]格式错误，样例 2023-09-18-21:58:35");
			LocalDateTime curTime = LocalDateHelper.parseDateTime(vs[0]+"-"+vs[1]+"-"+vs[2]+" "+vs[3]);
			if(curTime == null)
				throwError(i, "时间["+time+"]格式错误，样例 2023-09-18-21:58:35");
			VoyageNavigation nav = new VoyageNavigation();
			nav.setNav_lat(lat);
			nav.setNav_lon(lon);
			nav.setNav_time(curTime);
			nav.setVoyage_id(voyage_id);
			mNav.insert(nav);
			navArray.add(nav);
		}
		if(navArray.size() > 0)
		{
			VoyageReg voyage = new VoyageReg();
			voyage.setTsy_id(voyage_id);
			voyage.setNavigation_file_name(file_name);
			// Mileage is computed from the point list in file order; intValue truncates toward
			// zero, so 1234.9 is stored as "1234".
			Double dValue = DSDSGeoCalculator.calculateVoyage(navArray);
			voyage.setVoyage_mileage(dValue.intValue()+"");
			mVoyage.update(voyage);
			// The log message carries the number of imported points.
			VoyageRegService.logVoyage(mLog, voyage_id, optr, "UploadNavigation", "成功导入["+navArray.size()+"]条导航记录");
		}
		
		return navArray;
	}
	
	/**
	 * Converts the 0-based index to a 1-based row number and always throws.
	 */
	public void throwError(int row,String msg)
	{
		row = row + 1;
		throw new BusinessException("航次导航文件导入失败->第["+row+"]行:"+msg);
	}
}
