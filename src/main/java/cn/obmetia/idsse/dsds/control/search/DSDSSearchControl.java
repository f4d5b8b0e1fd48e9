/*
 * Builds search queries over voyages and sample datasets and returns paged results. page turns
 * search_type into one SQL condition, either an id list or a LIKE on search_value. result ANDs
 * exact-match filters from SearchParam with an optional LIKE. Both methods insert the condition
 * into one of two fixed SQL shapes chosen by return_type and run it through
 * VoyageRegMapper.pageRecordBySql. mult hands the call to the searchWithPage of the dictionary
 * mapper that matches search_type. escape prepares text values before they are placed inside
 * quoted literals.
 */
package cn.obmetia.idsse.dsds.control.search;

import cn.hme.framework.helper.lang.CollectionHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictDataMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictEquipmentMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictPlatformMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("search")
@CrossOrigin
public class DSDSSearchControl extends AjaxControl {
	@Autowired private VoyageRegMapper mVoyage;
	@Autowired private DictPlatformMapper mPlatform;
	@Autowired private DictEquipmentMapper mEquipment;
	@Autowired private DictDataMapper mData;
	
	@RequestMapping("page.htm")
	public Ajax page(Integer group,Integer limit,Integer start,String search_type,String order,String type,String return_type,String search_value,Integer[] ids){
		// search_value is escaped here because it is placed inside single quotes; the ids arrays
		// are joined as bare numbers.
		search_value = escape(search_value);
		// The empty default means an unknown search_type adds no condition, so every voyage-linked
		// dataset matches.
		String where ="";
		if("航次名称".equals(search_type)){
			// A non-empty ids array takes priority over search_value. For example, ids {3,5} give
			// " and voyage_id in(3,5) " and the text is ignored.
			if(ids!=null&&ids.length>=1){//——航次名称
				where = new StringBuilder(" and voyage_id in(").append(CollectionHelper.join(ids,",")).append(") ").toString();
			}else{
				where = new StringBuilder(" and t.voyage_name like concat('%','").append(search_value).append("','%') ").toString();
			}
		}else if("平台类型".equals(search_type)){//——平台类型
			// With no ids, the text is matched against both platform_type and platform_alias, and
			// the two are joined by OR inside brackets so the surrounding ANDs still apply.
			if(ids!=null&&ids.length>=1){
				where = new StringBuilder(" and platform_id in(").append(CollectionHelper.join(ids,",")).append(") ").toString();
			}else{
				where = new StringBuilder(" and (platform_type like concat('%','").append(search_value).append("','%') or platform_alias like concat('%','").append(search_value).append("','%')) ").toString();
			}
		}else if("平台名称".equals(search_type)){//——平台名称
			where = new StringBuilder(" and platform_name like concat('%','").append(search_value).append("','%') ").toString(); 
		}else if("设备类型".equals(search_type)){//——设备类型
			if(ids!=null&&ids.length>=1){
				where = new StringBuilder(" and equipment_id in(").append(CollectionHelper.join(ids,",")).append(") ").toString();
			}else{
				where = new StringBuilder(" and (equipment_type like concat('%','").append(search_value).append("','%') or equipment_alias like concat('%','").append(search_value).append("','%')) ").toString();
			}
		}else if("数据集名称".equals(search_type)){//——数据集名称
			where = new StringBuilder(" and (dataset_name like concat('%','").append(search_value).append("','%')) ").toString();
		}else if("数据样品类型".equals(search_type)){//——数据样品类型
			if(ids!=null&&ids.length>=1){
				where = new StringBuilder(" and data_id in(").append(CollectionHelper.join(ids,",")).append(") ").toString();
			}else{
				where = new StringBuilder(" and (data_type like concat('%','").append(search_value).append("','%') or data_alias like concat('%','").append(search_value).append("','%')) ").toString();
			}
		}else if("航次首席".equals(search_type)){//——航次首席
			where = new StringBuilder(" and voyage_officer like concat('%','").append(search_value).append("','%') ").toString();
		}
		// In the dataset view, each sample_dataset row is left-joined to per-dataset row counts
		// from sample_line and sample_station as file_total and then joined to voyage_reg. A
		// dataset with rows in neither table still appears, with a null file_total.
		if("数据样品集".equals(return_type)){//整理返回结果为航次下的数据样品集
			String sql = new StringBuilder("select t.* from (select file_total,d.* from sample_dataset d ")
			.append("	left join (")
			.append("	select dataset_id,count(1) file_total from sample_line group by dataset_id ")
			.append("	union select dataset_id,count(1) file_total from sample_station group by dataset_id ")
			.append("	) l")
			.append("	on d.tsy_id=l.dataset_id) t,voyage_reg y ")
			.append("where y.tsy_id=t.voyage_id ")
			.append(where)/* 符合搜索条件的SQL条件*/
			.append(" order by t.create_time desc").toString();
			// The order and type parameters are not read; the row order is fixed by the order by
			// clause in the SQL.
			return new Ajax(mVoyage.pageRecordBySql(group, start, limit, sql));
		}else{//整理航次结果
			// In the voyage view, a voyage is returned when at least one of its datasets meets the
			// condition. The inner select is distinct, so each voyage appears only once.
			String sql = new StringBuilder("select t.* from voyage_reg t ")
					.append("where tsy_id in (")
					.append("select distinct t.voyage_id from sample_dataset t,voyage_reg y where y.tsy_id=t.voyage_id  ").append(where).append(") ")
					.append("order by t.create_time desc").toString();
					return new Ajax(mVoyage.pageRecordBySql(group, start, limit, sql));
		}
	}
	
	@RequestMapping("mult.htm")
		public Ajax mult(String search_type,Integer group,Integer limit,Integer start,String order,String type,SearchParam param) {
			if("航次名称".equals(search_type)){
				return new Ajax(mVoyage.searchWithPage(group,start,limit,search_type,order,type,param));
			}else if("平台类型".equals(search_type)){
				return new Ajax(mPlatform.searchWithPage(group, start, limit, search_type, order, type, param));
			}else if("设备类型".equals(search_type)){
				return new Ajax(mEquipment.searchWithPage(group, start, limit, search_type, order, type, param));
			}else if("数据样品类型".equals(search_type)){
				return new Ajax(mData.searchWithPage(group, start, limit, search_type, order, type, param));
			}
			return new Ajax();
		}
	@RequestMapping("result.htm")
		public Ajax result(Integer group,Integer limit,Integer start,String order,String type,String return_type,String search_type,String search_value,SearchParam param) {
			// Unlike page, this method never uses an id list, and a blank search_value adds no
			// LIKE at all.
			search_value = escape(search_value);
			String where ="";
			// Each non-blank filter adds one exact-equality condition, so the filters stack with
			// AND. For example, voyage_name "V1" with data_type "D" yields " and t.voyage_name
			// ='V1'  and data_type ='D' ".
			if(StringHelper.hasValue(param.getVoyage_name())){//航次筛选
				where+=new StringBuilder(" and t.voyage_name ='").append(escape(param.getVoyage_name())).append("' ").toString();
			}
			if(StringHelper.hasValue(param.getPlatform_type())){//平台筛选
				where+=new StringBuilder(" and platform_type ='").append(escape(param.getPlatform_type())).append("' ").toString();
			}
			if(StringHelper.hasValue(param.getEquipment_type())){//设备筛选
				where+=new StringBuilder(" and equipment_type ='").append(escape(param.getEquipment_type())).append("' ").toString();
			}
			if(StringHelper.hasValue(param.getData_type())){//数据样品筛选
				where+=new StringBuilder(" and data_type ='").append(escape(param.getData_type())).append("' ").toString();
			}
			//默认搜索条件
			if(StringHelper.hasValue(search_value)){
				// A value given with a search_type that matches none of these branches is ignored.
				if("航次名称".equals(search_type)){
					where += new StringBuilder(" and t.voyage_name like concat('%','").append(search_value).append("','%') ").toString();
				}else if("平台类型".equals(search_type)){
					where += new StringBuilder(" and (platform_type like concat('%','").append(search_value).append("','%') or platform_alias like concat('%','").append(search_value).append("','%')) ").toString();
				}else if("平台名称".equals(search_type)){
					where += new StringBuilder(" and platform_name like concat('%','").append(search_value).append("','%') ").toString(); 
				}else if("设备类型".equals(search_type)){
					where += new StringBuilder(" and (equipment_type like concat('%','").append(search_value).append("','%') or equipment_alias like concat('%','").append(search_value).append("','%')) ").toString();
				}else if("数据集名称".equals(search_type)){
					where += new StringBuilder(" and (dataset_name like concat('%','").append(search_value).append("','%')) ").toString();
				}else if("数据样品类型".equals(search_type)){
					where += new StringBuilder(" and (data_type like concat('%','").append(search_value).append("','%') or data_alias like concat('%','").append(search_value).append("','%')) ").toString();
				}else if("航次首席".equals(search_type)){
					where += new StringBuilder(" and voyage_officer like concat('%','").append(search_value).append("','%') ").toString();
				}
			}
			// These two SQL shapes match the ones in page, with the same file_total join and the
			// same fixed ordering.
			if("数据样品集".equals(return_type)){//整理返回结果为航次下的数据样品集
				String sql = new StringBuilder("select t.* from (select file_total,d.* from sample_dataset d ")
				.append("left join (")
				.append("	select dataset_id,count(1) file_total from sample_line group by dataset_id ")
				.append("union select dataset_id,count(1) file_total from sample_station group by dataset_id ")
				.append(") l")
				.append(" on d.tsy_id=l.dataset_id) t,voyage_reg y ")
				.append("where y.tsy_id=t.voyage_id ")
				.append(where)/* 符合搜索条件的SQL条件*/
				.append(" order by t.create_time desc").toString();
				return new Ajax(mVoyage.pageRecordBySql(group, start, limit, sql));
			}else{//整理航次结果
				// The voyage view again keeps only voyages with a matching dataset, one row per
				// voyage.
				String sql = new StringBuilder("select t.* from voyage_reg t ")
						.append("where tsy_id in (")
						.append("select distinct t.voyage_id from sample_dataset t,voyage_reg y where y.tsy_id=t.voyage_id  ").append(where).append(") ")
						.append("order by t.create_time desc").toString();
						return new Ajax(mVoyage.pageRecordBySql(group, start, limit, sql));
			}
		}
	
	// escapes a value for use inside a single-quoted SQL literal
	private static String escape(String value) {
		// Single quotes are doubled, so "a'b" becomes "a''b". Backslashes are doubled too, so
		// "a\b" becomes "a\\b", for engines such as MySQL in its default mode that treat a
		// backslash as an escape inside string literals.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
