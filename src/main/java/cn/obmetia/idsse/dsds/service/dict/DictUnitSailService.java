/*
 * Saves and deletes sailing-unit dictionary rows through DictUnitSailMapper, with a null tsy_id
 * selecting insert and any other value selecting update.
 */
package cn.obmetia.idsse.dsds.service.dict;

import cn.obmetia.data.idsse.dsds.mapper.dict.DictUnitSailMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictUnitSail;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictUnitSailService {

	@Autowired
	private DictUnitSailMapper mUnitSail;

	public void editUnitSail(DictUnitSail sail) {
		// The same object serves both paths; only its key decides which one runs.
		if (sail.getTsy_id() == null)
			mUnitSail.insert(sail);
		else
			mUnitSail.update(sail);
	}

	public void deleteUnitSail(int tsy_id) {
		mUnitSail.deleteByKey(tsy_id);
	}
}
