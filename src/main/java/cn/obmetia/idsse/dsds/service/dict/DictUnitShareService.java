/*
 * Saves and deletes sharing-unit dictionary rows through DictUnitShareMapper, inserting when
 * tsy_id is absent and updating the keyed row otherwise.
 */
package cn.obmetia.idsse.dsds.service.dict;

import cn.obmetia.data.idsse.dsds.mapper.dict.DictUnitShareMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictUnitShare;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictUnitShareService {

	@Autowired
	private DictUnitShareMapper mUnitShare;

	public void editUnitShare(DictUnitShare share) {
		if (share.getTsy_id() == null)
			mUnitShare.insert(share);
		else
			mUnitShare.update(share);
	}

	/**
	 * The key is a primitive int, so a delete request always carries some id.
	 */
	public void deleteUnitShare(int tsy_id) {
		mUnitShare.deleteByKey(tsy_id);
	}
}
