/*
 * Creates, imports and deletes sample datasets, along with the line or station sample records
 * attached to them, using mappers for voyages, dictionaries and voyage members. A dataset is
 * identified by a name built from the voyage name, the dive name or platform alias, the equipment
 * alias and the data alias. Both editDataset and uploadSample look that name up first, so saving
 * the same combination again reuses the existing row. uploadSample walks spreadsheet-style rows,
 * resolves each lookup by name, upserts the dataset, then writes one line or station record that
 * replaces any record with the same sample name.
 */
package cn.obmetia.idsse.dsds.service.sample;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.jdbc.provider.builder.SqlBuilder;
import cn.hme.framework.jdbc.provider.builder.SqlCondition;
import cn.hme.framework.jdbc.provider.builder.SqlQuery;
import cn.hme.framework.jdbc.provider.page.OrderBy;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictDataMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictEquipmentMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictPlatformMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetTrackMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleStationMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageMemberMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictData;
import cn.obmetia.data.idsse.dsds.model.dict.DictEquipment;
import cn.obmetia.data.idsse.dsds.model.dict.DictPlatform;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDataset;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDatasetTrack;
import cn.obmetia.data.idsse.dsds.model.sample.SampleLine;
import cn.obmetia.data.idsse.dsds.model.sample.SampleStation;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageMember;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageReg;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SampleDatasetService {
	
	/**
	 * Spring injects these mappers, and every method here reads or writes through them, so the
	 * service only works as a Spring bean.
	 */
	@Autowired private VoyageRegMapper mVoyage=null;
	@Autowired private SampleDatasetMapper mDataset=null;
	@Autowired private SampleLineMapper mLine=null;
	@Autowired private SampleStationMapper mStation=null;
	@Autowired private SampleDatasetTrackMapper mTrack=null;
	@Autowired private DictPlatformMapper mPlatform=null;
	@Autowired private DictEquipmentMapper mEquipment=null;
	@Autowired private DictDataMapper mData=null;
	@Autowired private VoyageMemberMapper mMember=null;
	
	/*
	 * 保存或者更新数据集信息
	 */
	public SampleDataset editDataset(SampleDataset dataset,Integer old_dataset_id,FrameOptr optr)	{
		// The four ids and the job type are checked before any lookup, each with the message
		// reported when that field is missing.
		FrameAssertHelper.isNotNull(dataset.getVoyage_id(), "航次号不能为空！");
		FrameAssertHelper.isNotNull(dataset.getPlatform_id(), "平台类型不能为空！");
		FrameAssertHelper.isNotNull(dataset.getEquipment_id(), "设备类型不能为空！");
		FrameAssertHelper.isNotNull(dataset.getData_id(), "数据样品类型不能为空！");
		FrameAssertHelper.isNotEmpty(dataset.getJob_type(), "作业类型不能为空！");
		
		// The voyage both validates the id and supplies the name used in the dataset name below.
		VoyageReg voyage=mVoyage.find(dataset.getVoyage_id());
		FrameAssertHelper.isNotNull(voyage,"未找到指定的航次信息，请检查！");
		
		if(dataset.getWater_in_time()!=null && dataset.getWater_out_time()!=null){
			// A duration is derived only when both of its times are set; the Minute difference
			// from calTimeDiff is converted to int.
			int water_minutes=LocalDateHelper.calTimeDiff(dataset.getWater_out_time(),dataset.getWater_in_time(),LocalDateHelper.LocalDateCompareType.Minute).intValue();
			dataset.setWater_minutes(water_minutes);//下放时间
		}
		if(dataset.getBottom_time()!=null && dataset.getReceive_time()!=null){
			// Here job minutes span the bottom time to the receive time, whereas uploadSample
			// measures from the bottom time to the throwing time.
			int job_minutes=LocalDateHelper.calTimeDiff(dataset.getReceive_time(),dataset.getBottom_time(),LocalDateHelper.LocalDateCompareType.Minute).intValue();
			dataset.setJob_minutes(job_minutes);//作业时间
		}
		
		// A null key means a new dataset. Otherwise the object is written as an update without
		// re-resolving dictionary names or rebuilding the dataset name.
		if(dataset.getTsy_id()==null){//添加	
			
			
			DictPlatform platform=mPlatform.find(dataset.getPlatform_id());
			DictEquipment equipment=mEquipment.find(dataset.getEquipment_id());
			DictData data=mData.find(dataset.getData_id());
			FrameAssertHelper.isNotNull(platform, "未找到指定的平台类型，请检查！");
			FrameAssertHelper.isNotNull(equipment, "未找到指定的设备类型，请检查！");
			FrameAssertHelper.isNotNull(data, "未找到指定的数据样品类型，请检查！");
			
			dataset.setCreate_time(LocalDateTime.now());
			// Names and aliases from the dictionary rows are copied onto the dataset so it carries
			// them itself.
			dataset.setPlatform_type(platform.getPlatform_name());
			dataset.setPlatform_alias(platform.getPlatform_alias());
			dataset.setEquipment_type(equipment.getEquipment_name());
			dataset.setEquipment_alias(equipment.getEquipment_alias());
			dataset.setData_alias(data.getData_alias());
			dataset.setData_type(data.getData_name());
			dataset.setVoyage_name(voyage.getVoyage_name());

			// Example: voyage V1, an empty diving_sn, platform alias P, equipment alias E and data
			// alias D give V1_P_E_D; with diving_sn S the name is V1_S_E_D. The fallback reads the
			// platform alias set just above, so that setter must stay before this line.
			String dataset_name=voyage.getVoyage_name()+"_"+
					(StringHelper.isEmpty(dataset.getDiving_sn())?dataset.getPlatform_alias():dataset.getDiving_sn())+"_"
					+equipment.getEquipment_alias()+"_"+data.getData_alias();
			
			//检查数据集名称是否存在
			SampleDataset sd=mDataset.findWithColumn("dataset_name",dataset_name);
			// If a dataset with the same name already exists, it is returned as is, and the
			// submitted values, including old_dataset_id, are not saved.
			if(sd!=null) {
				return sd;
			}else {
				dataset.setDataset_name(dataset_name);
				// After the insert, dataset.getTsy_id() is used as the new dataset's key for the
				// copied track data below.
				mDataset.insert(dataset);
				//有旧数据集时，复制其潜次轨迹文件及轨迹记录
				if(old_dataset_id!=null && StringHelper.hasValue(dataset.getDiving_sn())) {
					// Copying happens only when an old dataset id is given and the new dataset has
					// a dive name; only the track file reference string is carried over.
					SampleDataset old=mDataset.find(old_dataset_id);
					if(StringHelper.hasValue(old.getDiving_track_file())) {
						SampleDataset dd=new SampleDataset();
						dd.setTsy_id(dataset.getTsy_id());
						dd.setDiving_track_file(old.getDiving_track_file());
						mDataset.update(dd);
						
						// Tracks are read in tsy_id order, so the copies are inserted in the same
						// order as the originals.
						List<SampleDatasetTrack> trackArray = mTrack.selectListByColumnAndSimpleOrder("dataset_id", old_dataset_id, OrderBy.of("tsy_id"));
						for (SampleDatasetTrack t : trackArray) {
							t.setDataset_id(dataset.getTsy_id());
							// Clearing tsy_id makes each insert a new row for the new dataset
							// instead of carrying the old track's key.
							t.setTsy_id(null);
							mTrack.insert(t);
						}
							
					}
				}
			}
		}else{//修改
			mDataset.update(dataset);
		}
		// Both insert and update return the submitted object; only the name-collision path returns
		// a different instance.
		return dataset;
	}
	
	/*
	 * 导入数据样品信息
	 */
	public List<SampleDataset> uploadSample(List<List<String>> values,FrameOptr optr)
	{
		// The input must hold at least one row. Row 0 is treated as a header and skipped, because
		// the loop starts at 1.
		FrameAssertHelper.hasValue(values, "导入的文件中无有效数据，请检查！");
		for(int i=1;i<values.size();i++){
			List<String> list=values.get(i);
			// The first row with an empty voyage cell ends the import, so filled rows after a
			// blank one are ignored.
			if(list.get(0)==null || list.get(0).trim().length()==0) break;
			// Columns are read by fixed positions 0 to 35; a row with fewer than 36 cells makes
			// list.get throw IndexOutOfBoundsException.
			String voyage_name=list.get(0);//航次号
			String platform_type=list.get(1);//平台类型
			String platform_name=list.get(2);//平台编号
			String diving_name=list.get(3);//潜次名称
			String wiring_lon=list.get(4);//布放位置经度
			String wiring_lat=list.get(5);//布放位置纬度
			String wiring_deep=list.get(6);//布放海深
			String water_in_time=list.get(7);//入水时间
			String water_out_time=list.get(8);//出水时间
			String driver_left=list.get(9);//左手驾驶
			String driver_right=list.get(10);//右手驾驶
			String driver_master=list.get(11);//责任司驾
			String bottom_time=list.get(12);//到底时间
			String throwing_time=list.get(13);//投弃时间
			String receive_time=list.get(14);//回收时间
			
			String equipment_type=list.get(15);//设备类型
			String equipment_sn=list.get(16);//设备编号
			String job_type=list.get(17);//作业类型
			String data_name=list.get(18);//数据样品类型
			
			String station_seq=list.get(19);//站位序号
			String sampling_time=list.get(20);//取样时间
			String sampling_lon=list.get(21);//取样点经度
			String sampling_lat=list.get(22);//取样点纬度
			String sampling_deep=list.get(23);//取样海深 
			
			String line_sn=list.get(24);//测线编号
			String line_deep=list.get(25);//测线水深
			String start_lon=list.get(26);//测线起点经度
			String start_lat=list.get(27);//测线起点纬度
			String end_lon=list.get(28);//测线终点经度
			String end_lat=list.get(29);//测线终点纬度
			String start_time=list.get(30);//测线起点时间
			String end_time=list.get(31);//测线终点时间
			String data_status=list.get(32);//数据状态
			
			String remark=list.get(33);//样品备注
			String data_role=list.get(34);//保密性质	
			String funding_org=list.get(35);//承担单位
			
			SampleDataset sa=new SampleDataset();
			
			VoyageReg voyage=mVoyage.findWithColumn("voyage_name", voyage_name);
			// throwError always throws, so the next line only dereferences voyage when it was
			// found; the same holds for the other lookups below.
			if(voyage==null) throwError(i,"航次["+voyage_name+"]未找到，请先添加该航次");
			
			sa.setVoyage_id(voyage.getTsy_id());
			sa.setVoyage_name(voyage_name);
			

			// Dictionary rows are matched by their name column, not by id, so the cell text must
			// match a stored name.
			DictPlatform platform=mPlatform.findWithColumn("platform_name", platform_type);
			if(platform==null) throwError(i,"平台类型["+platform_type+"]未找到，请先添加该平台类型");
			sa.setPlatform_type(platform_type);
			sa.setPlatform_name(platform_name);	
			sa.setPlatform_id(platform.getTsy_id());
			sa.setPlatform_alias(platform.getPlatform_alias());		
			
			
			DictEquipment equipment=mEquipment.findWithColumn("equipment_name", equipment_type);
			if(equipment==null) throwError(i,"设备类型["+equipment_type+"]未找到，请先添加该设备类型");
			sa.setEquipment_alias(equipment.getEquipment_alias());
			sa.setEquipment_id(equipment.getTsy_id());
			sa.setEquipment_type(equipment_type);

			DictData data=mData.findWithColumn("data_name", data_name);
			if(data==null) throwError(i,"数据样品类型["+data_name+"]未找到，请先添加该数据样品类型");
			sa.setData_alias(data.getData_alias());
			sa.setData_id(data.getTsy_id());
			sa.setData_type(data.getData_name());
			
			sa.setJob_type(job_type);
			
			sa.setDiving_sn(diving_name);//潜次名
			sa.setEquipment_sn(equipment_sn);//设备编号
			
			// Optional cells are copied only when non-empty: coordinates go through checkValue,
			// depths stay as text, and times are parsed by LocalDateHelper.parseDateTime.
			if(StringHelper.hasValue(wiring_lon)) sa.setWiring_lon(checkValue(wiring_lon));
			if(StringHelper.hasValue(wiring_lat)) sa.setWiring_lat(checkValue(wiring_lat));
			if(StringHelper.hasValue(wiring_deep))  sa.setWiring_deep(wiring_deep);
			if(StringHelper.hasValue(water_in_time)) sa.setWater_in_time(LocalDateHelper.parseDateTime(water_in_time));
			if(StringHelper.hasValue(water_out_time)) sa.setWater_out_time(LocalDateHelper.parseDateTime(water_out_time));
			if(StringHelper.hasValue(driver_left)) {
				sa.setDriver_left(driver_left);
				
				// The driver's unit comes from the first member of this voyage with the same name;
				// with no match, the unit stays unset.
				List<VoyageMember> memberArray =	mMember.selectList(SqlBuilder.create().
						addSqlCondition(SqlCondition.of("voyage_id", voyage.getTsy_id())).
						addSqlCondition(SqlCondition.of("member_name", driver_left)));
				if(memberArray.size()>0) sa.setDriver_unit_left(memberArray.get(0).getMember_unit());
			}
			if(StringHelper.hasValue(driver_right)) {
				sa.setDriver_right(driver_right);
				List<VoyageMember> memberArray =	mMember.selectList(SqlBuilder.create().
						addSqlCondition(SqlCondition.of("voyage_id", voyage.getTsy_id())).
						addSqlCondition(SqlCondition.of("member_name", driver_right)));
				if(memberArray.size()>0) sa.setDriver_unit_right(memberArray.get(0).getMember_unit());
			}
			if(StringHelper.hasValue(driver_master)) sa.setDriver_master(driver_master);
			if(StringHelper.hasValue(bottom_time)) sa.setBottom_time(LocalDateHelper.parseDateTime(bottom_time));
			if(StringHelper.hasValue(throwing_time)) sa.setThrowing_time(LocalDateHelper.parseDateTime(throwing_time));
			if(StringHelper.hasValue(receive_time)) sa.setReceive_time(LocalDateHelper.parseDateTime(receive_time));
			
			// This uses the same naming rule as editDataset, so the same parts lead to the same
			// dataset whichever path created it.
			String dataset_name=voyage.getVoyage_name()+"_"+(StringHelper.isEmpty(diving_name)?
					platform.getPlatform_alias():diving_name)+"_"+equipment.getEquipment_alias()+"_"+data.getData_alias();
			sa.setDataset_name(dataset_name);
			
			if(sa.getWater_in_time()!=null && sa.getWater_out_time()!=null){
				int water_minutes=LocalDateHelper.calTimeDiff(sa.getWater_out_time(),sa.getWater_in_time(),LocalDateHelper.LocalDateCompareType.Minute).intValue();
				sa.setWater_minutes(water_minutes);//下放时间
			}
			if(sa.getBottom_time()!=null && sa.getThrowing_time()!=null){
				int job_minutes=LocalDateHelper.calTimeDiff(sa.getThrowing_time(),sa.getBottom_time(),LocalDateHelper.LocalDateCompareType.Minute).intValue();
				sa.setJob_minutes(job_minutes);//作业时间
			}
			
			
			// Upsert by name: a new dataset gets a create time and is inserted, while an existing
			// one lends its key to sa so that update writes this row's values onto it.
			SampleDataset ds=mDataset.findWithColumn("dataset_name", dataset_name);
			if(ds==null) {
				sa.setCreate_time(LocalDateTime.now());
				mDataset.insert(sa);
			}
			else {
				sa.setTsy_id(ds.getTsy_id());
				mDataset.update(sa);
			}
		
			//监测数据样品信息
			SampleLine line=new SampleLine();
			SampleStation st=new SampleStation();	
			
			// The job type is only checked here, after the dataset has been saved, and must be one
			// of the two values compared below.
			if(StringHelper.isEmpty(job_type)) throwError(i,"作业类型为空，请检查！");
			
			// Line work fills a SampleLine, station work fills a SampleStation, and any other
			// value fails the row.
			if("测线作业".equals(job_type)) {
				if(StringHelper.hasValue(funding_org))line.setFunding_org(funding_org);
				if(StringHelper.hasValue(line_sn))line.setLine_sn(line_sn);
				if(StringHelper.hasValue(start_lon))line.setStart_lon(checkValue(start_lon));
				if(StringHelper.hasValue(start_lat))line.setStart_lat(checkValue(start_lat));
				if(StringHelper.hasValue(end_lon))line.setEnd_lon(checkValue(end_lon));
				if(StringHelper.hasValue(end_lat))line.setEnd_lat(checkValue(end_lat));
				if(StringHelper.hasValue(start_time))line.setStart_time(LocalDateHelper.parseDateTime(start_time));
				if(StringHelper.hasValue(end_time))line.setEnd_time(LocalDateHelper.parseDateTime(end_time));
				if(StringHelper.hasValue(data_status))line.setSample_status(data_status);
				
				line.setDataset_name(dataset_name);
				// sa.getTsy_id() is the inserted or reused dataset key, which links the sample to
				// its dataset.
				line.setDataset_id(sa.getTsy_id());
				// Without a line number, the sequence is one more than the count of lines stored
				// under this dataset name. With 3 stored, seq is 4, giving sequence 04 and a name
				// ending in _04; with none stored, seq stays 1 and the name ends in _01.
				if(StringHelper.isEmpty(line_sn)) {
					Integer total=mLine.selectCount(SqlQuery.create().eq("dataset_name",dataset_name));
					String sample_code="";
					int seq=1;
					if(total!=null && total!=0) {
						seq=total+1;
						sample_code=dataset_name+"_"+StringHelper.leftPadding(seq+"",2,'0');
					}else {
						sample_code=dataset_name+"_01";
					}
					line.setSample_seq(StringHelper.leftPadding(seq+"",2,'0'));
					line.setSample_name(sample_code);
				}else {
					// A given line number is padded through leftPadding to two characters with
					// '0', so 3 becomes 03, and that value is used as the line number, the
					// sequence and the name suffix.
					line.setLine_sn(StringHelper.leftPadding(line_sn,2,'0'));
					line.setSample_seq(StringHelper.leftPadding(line_sn,2,'0'));
					line.setSample_name(dataset_name+"_"+StringHelper.leftPadding(line_sn,2,'0'));	
				}
				
				if(StringHelper.hasValue(line_deep)) line.setLine_deep(line_deep);
				if(StringHelper.hasValue(remark)) line.setSample_remark(remark);
				if(StringHelper.hasValue(data_role)) line.setPublish_rule(data_role);
				line.setCreate_time(LocalDateTime.now());
				
				// Any record with the same sample name is deleted first, so re-importing a row
				// replaces its sample instead of adding a duplicate.
				if(mLine.findWithColumn("sample_name", line.getSample_name())!=null) {
					mLine.deleteByColumn("sample_name", line.getSample_name());
				}
				mLine.insert(line);
				
			}else if("站位作业".equals(job_type)){
				if(StringHelper.hasValue(funding_org))st.setFunding_org(funding_org);
				if(StringHelper.hasValue(sampling_time))st.setSampling_time(LocalDateHelper.parseDateTime(sampling_time));
				if(StringHelper.hasValue(sampling_lat))st.setSampling_lat(checkValue(sampling_lat));
				if(StringHelper.hasValue(sampling_lon))st.setSampling_lon(checkValue(sampling_lon));
				if(StringHelper.hasValue(sampling_deep))st.setSampling_deep(sampling_deep);
				
				// Numbering works as for lines, but counts the stations stored under this dataset
				// name, and a given station_seq is padded the same way.
				if(StringHelper.isEmpty(station_seq)) {
					Integer total=mStation.selectCount(SqlQuery.create().eq("dataset_name",dataset_name));
					String sample_code="";
					int seq=1;
					if(total!=null && total!=0) {
						seq=total+1;
						sample_code=dataset_name+"_"+StringHelper.leftPadding(seq+"",2,'0');
					}else {
						sample_code=dataset_name+"_01";
					}
					st.setSample_seq(StringHelper.leftPadding(seq+"",2,'0'));
					st.setSample_name(sample_code);
				}else {
					st.setSample_seq(StringHelper.leftPadding(station_seq,2,'0'));
					st.setSample_name(dataset_name+"_"+StringHelper.leftPadding(station_seq,2,'0'));
				}
				
				
				if(StringHelper.hasValue(remark)) st.setSample_remark(remark);
				if(StringHelper.hasValue(data_role)) st.setPublish_rule(data_role);
				if(mStation.findWithColumn("sample_name", st.getSample_name())!=null) {
					mStation.deleteByColumn("sample_name", st.getSample_name());
				}
				
				st.setCreate_time(LocalDateTime.now());
				st.setDataset_name(dataset_name);
				st.setDataset_id(sa.getTsy_id());
				
				mStation.insert(st);
				
			}else{
				// Any other job type stops the import, reporting the row number.
				throwError(i,"作业类型["+job_type+"]必须为测线作业或者站位作业！");
			}
			

		}
		
		// The result is always a new empty list; the saved datasets are not collected.
		return new ArrayList<SampleDataset>();
	}
	
	/*
	 * 删除数据集信息
	 */
	public void deleteDataset(int dataset_id){
		// Only the dataset row is deleted by key; linked line, station and track rows are not
		// touched by this method.
		mDataset.deleteByKey(dataset_id);
	}
	
	/**
	 * Always throws. row is the zero-based list index, so index 1 is reported as row 2, counting
	 * the header as row 1.
	 */
	public void throwError(int row,String msg) {
		throw new BusinessException("数据样品信息导入失败->第["+(row+1)+"]行:"+msg);
	}
	
	/**
	 * Numeric text is reformatted to four decimals, so 120.5 becomes 120.5000 and 12.34567 becomes
	 * 12.3457; text that does not parse as a double is returned unchanged.
	 */
	public String checkValue(String value) {
		try {
			double d=Double.parseDouble(value);
			return String.format("%.4f", d);
		}catch(Exception ex) {
			return value;
		}	
	}

}
