/*
 * Saves and deletes equipment dictionary rows through DictEquipmentMapper; a missing tsy_id means
 * a new row, and a present one means an update.
 */
package cn.obmetia.idsse.dsds.service.dict;

import cn.obmetia.data.idsse.dsds.mapper.dict.DictEquipmentMapper;
import cn.obmetia.data.idsse.dsds.model.dict.DictEquipment;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictEquipmentService {

	@Autowired
	private DictEquipmentMapper mEquipment;

	public void editEquipment(DictEquipment equipment) {
		// Zero counts as a set key here, so it is sent to update rather than insert.
		if (equipment.getTsy_id() == null)
			mEquipment.insert(equipment);
		else
			mEquipment.update(equipment);
	}

	public void deleteEquipment(int tsy_id) {
		mEquipment.deleteByKey(tsy_id);
	}
}
