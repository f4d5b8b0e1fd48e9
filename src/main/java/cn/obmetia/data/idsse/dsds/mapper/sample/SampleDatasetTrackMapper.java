/*
 * Declares track queries for one sample dataset chosen by dataset_id. totalTrack returns a single
 * row as a name-to-value map, and listTrack returns many such rows, with ticket_minutes bound as a
 * parameter.
 */
package cn.obmetia.data.idsse.dsds.mapper.sample;

import cn.hme.framework.jdbc.annotation.HmeMapper;
import cn.hme.framework.jdbc.mapper.IHmeMapper;
import cn.obmetia.data.idsse.dsds.model.sample.SampleDatasetTrack;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

@HmeMapper
public interface SampleDatasetTrackMapper extends IHmeMapper<SampleDatasetTrack> {

	Map<String, Object> totalTrack(@Param("dataset_id") int dataset_id);

	List<Map<String, Object>> listTrack(@Param("dataset_id") int dataset_id, @Param("ticket_minutes") int ticket_minutes);

}
