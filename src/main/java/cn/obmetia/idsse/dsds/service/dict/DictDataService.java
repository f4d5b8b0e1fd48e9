/*
 * Saves and deletes data dictionary rows through DictDataMapper, choosing insert or update by
 * whether tsy_id is set.
 */
package cn.obmetia.idsse.dsds.service.dict;

import cn.obmetia.data.idsse.dsds.mapper.dict.DictDataMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictDataService {

	@Autowired
	private DictDataMapper mData;

	public void editData(DictData data) {
		// Only a null key inserts; any set key goes to update, even if no row has it.
		if (data.getTsy_id() == null)
			mData.insert(data);
		else
			mData.update(data);
	}

	public void deleteData(int tsy_id) {
		mData.deleteByKey(tsy_id);
	}
}
