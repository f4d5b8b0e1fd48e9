/*
 * Runs as a background loop that keeps a static map of overall statistics for readers elsewhere to
 * pick up. Each pass refills the map from dataset, sample line and station counts, voyage totals
 * and counts for two platform names, then sleeps for DSDSParamHelper.ReportMainTicketSeconds.
 */
package cn.obmetia.idsse.dsds.control.thread;

import cn.hme.framework.helper.spring.SpringHelper;
import cn.hme.framework.helper.thread.ThreadHelper;
import cn.hme.framework.jdbc.provider.builder.SqlQuery;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleDatasetMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleLineMapper;
import cn.obmetia.data.idsse.dsds.mapper.sample.SampleStationMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;
import cn.obmetia.idsse.dsds.helper.DSDSParamHelper;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;

public class DSDSReportThread implements Runnable {

	/**
	 * Static and shared: report() writes it, and each new instance replaces it with an empty map,
	 * dropping earlier figures.
	 */
	public static Map<String, Object> map = null;

	public DSDSReportThread() {
		map = new HashedMap<String, Object>();
	}

	@Override
	public void run() {
		// Loops until the thread ends; a failing pass is only printed, and the sleep still runs,
		// so the next pass retries after the usual interval.
		while (true) {
			try {
				report();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ThreadHelper.sleepSeconds(DSDSParamHelper.ReportMainTicketSeconds);
		}
	}

	private void report() {
		map.put("DatasetTotal",
				SpringHelper.getBean(SampleDatasetMapper.class).selectCount(SqlQuery.create()));
		// DataTotal adds the sample line and sample station counts as ints, e.g. 1200 lines plus
		// 300 stations gives 1500.
		map.put("DataTotal",
				SpringHelper.getBean(SampleLineMapper.class).selectCount(SqlQuery.create()).intValue()
						+ SpringHelper.getBean(SampleStationMapper.class).selectCount(SqlQuery.create()).intValue());

		List<Map<String, Object>> array = SpringHelper.getBean(VoyageRegMapper.class).totalVoyage(null, null);
		// Only the first row of totalVoyage is read; with no rows the three voyage keys keep their
		// earlier values, or stay absent on the first pass.
		if (array.size() > 0) {
			map.put("VoyageTotal", array.get(0).get("voyage_total"));
			map.put("DayTotal", array.get(0).get("day_total"));
			map.put("MileageTotal", array.get(0).get("mileage_total"));
		}

		map.put("ShenHaiTotal", SpringHelper.getBean(SampleDatasetMapper.class)
				.selectCount(SqlQuery.create().eq("platform_name", "深海勇士")));
		map.put("FenDouTotal", SpringHelper.getBean(SampleDatasetMapper.class)
				.selectCount(SqlQuery.create().eq("platform_name", "奋斗者")));
	}
}
