/*
 * Saves and deletes platform dictionary rows through DictPlatformMapper, inserting when tsy_id is
 * null and updating otherwise.
 */
package cn.obmetia.idsse.dsds.service.dict;

import cn.obmetia.data.idsse.dsds.mapper.dict.DictPlatformMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictPlatform;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictPlatformService {

	@Autowired
	private DictPlatformMapper mPlatform;

	public void editPlatform(DictPlatform platform) {
		if (platform.getTsy_id() == null)
			mPlatform.insert(platform);
		else
			mPlatform.update(platform);
	}

	/**
	 * Deletion goes straight to the mapper by key, without first checking that the row exists.
	 */
	public void deletePlatform(int tsy_id) {
		mPlatform.deleteByKey(tsy_id);
	}
}
