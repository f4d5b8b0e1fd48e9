/*
 * Exercises the sample module over the web. It covers datasets built by form or by .xlsx import,
 * track files attached by dataset or by file name, sample lines and stations, and line track
 * uploads. Every test starts from a voyage and three dictionary rows whose ids the forms refer to.
 */
package cn.obmetia.idsse.dsds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SampleTest extends DSDSTestBase {

	/**
	 * Three points, one per line, each giving longitude, latitude and a time with a dash between
	 * date and clock; the line track test below shows that the second field is read as latitude.
	 */
	private static final String Track = "110.5 18.2 2023-09-18-10:00:00\n110.6 18.3 2023-09-18-10:00:30\n110.7 18.4 2023-09-18-10:01:10\n";

	private int voyage, platform, equipment, data;

	/**
	 * JUnit runs the base class's reset before this method, so these rows are inserted after the
	 * tables are emptied.
	 */
	@BeforeEach
	void dictionaries() {
		voyage = insert("voyage_reg", Map.of("voyage_name", "TS-30"));
		platform = insert("dict_platform", Map.of("platform_name", "深海勇士", "platform_alias", "SHYS"));
		equipment = insert("dict_equipment", Map.of("equipment_name", "多波束", "equipment_alias", "MB"));
		data = insert("dict_data", Map.of("data_name", "地形", "data_alias", "DX"));
	}

	/**
	 * A bare dataset named after voyage TS-30 and the given diving number, which the diving upload
	 * matches against file names.
	 */
	private int dataset(String diving_sn) {
		return insert("sample_dataset", Map.of("voyage_id", voyage, "dataset_name", "TS-30_" + diving_sn, "diving_sn", diving_sn));
	}

	@Test
	void datasetAddFindEditPageDelete() throws Exception {
		int old = dataset("SY272");
		// The track goes onto the old dataset first, so that the new dataset made from it through
		// old_dataset_id can be checked for those three points.
		upload("/sample/dataset/track/upload.htm", "SY272.txt", text(Track), "dataset_id", old + "");
		String[] add = { "voyage_id", voyage + "", "platform_id", platform + "", "equipment_id", equipment + "", "data_id", data + "", "job_type", "测线作业",
				"diving_sn", "SY272", "old_dataset_id", old + "", "water_in_time", "2023-09-18 08:00:00", "water_out_time", "2023-09-18 16:30:00",
				"bottom_time", "2023-09-18 10:00:00", "receive_time", "2023-09-18 15:00:00" };
		// The name joins voyage, diving number, equipment alias and data alias with underscores;
		// water time 08:00 to 16:30 is 510 minutes, and bottom 10:00 to receive 15:00 is 300
		// minutes.
		int id = (Integer) com.jayway.jsonpath.JsonPath.read(call("/sample/dataset/edit.htm", add).andExpect(jsonPath("$.data.dataset_name").value("TS-30_SY272_MB_DX"))
				.andExpect(jsonPath("$.data.water_minutes").value(510)).andExpect(jsonPath("$.data.job_minutes").value(300))
				.andExpect(jsonPath("$.data.platform_type").value("深海勇士")).andReturn().getResponse().getContentAsString(), "$.data.tsy_id");
		assertEquals(3, jdbc.queryForObject("select count(1) from sample_dataset_track where dataset_id = ?", Integer.class, id));
		// Sending the same form again answers the same id instead of adding a second dataset.
		call("/sample/dataset/edit.htm", add).andExpect(jsonPath("$.data.tsy_id").value(id));

		call("/sample/dataset/edit.htm", "tsy_id", id + "", "voyage_id", voyage + "", "platform_id", platform + "", "equipment_id", equipment + "",
				"data_id", data + "", "job_type", "站位作业");
		call("/sample/dataset/find.htm", "dataset_id", id + "").andExpect(jsonPath("$.data.job_type").value("站位作业"))
				.andExpect(jsonPath("$.data.diving_track_file").value("SY272.txt"));
		call("/sample/dataset/page.htm", "query", "MB").andExpect(jsonPath("$.data.total").value(1));
		call("/sample/dataset/page.htm", "order", "dataset_name", "type", "desc").andExpect(jsonPath("$.data.rows[0].tsy_id").value(id));
		// An order value that is not a plain column is refused here with a message, unlike on the
		// dictionary pages.
		call("/sample/dataset/page.htm", "order", "1;drop").andExpect(jsonPath("$.message").value("排序参数无效！"));

		call("/sample/dataset/delete.htm", "tsy_id", id + "");
		call("/sample/dataset/page.htm").andExpect(jsonPath("$.data.total").value(1));
	}

	/**
	 * Builds one 36-cell import row: columns 0 to 8 come from head, 15 holds the equipment, 17 the
	 * job type and 18 the data type, and the sequence goes in 19 for stations or 24 for lines.
	 */
	private static String[] row(String job_type, String seq) {
		String[] row = new String[36];
		Arrays.fill(row, "");
		String[] head = { "TS-30", "深海勇士", "FDZ", "SY273", "110.12345", "18.5", "1500", "2023-09-18 08:00:00", "2023-09-18 16:00:00" };
		System.arraycopy(head, 0, row, 0, head.length);
		row[15] = "多波束";
		row[17] = job_type;
		row[18] = "地形";
		row["站位作业".equals(job_type) ? 19 : 24] = seq;
		return row;
	}

	@Test
	void datasetImportCreatesLinesAndStationsAndIsCounted() throws Exception {
		String[] line = row("测线作业", "3");
		// Columns 12 and 13 hold the line's own times, and 09:00 to 15:00 gives the 360 job
		// minutes checked below; columns 7 and 8 give the 480 water minutes.
		line[12] = "2023-09-18 09:00:00";
		line[13] = "2023-09-18 15:00:00";
		// The first two sheet rows carry the same head values yet produce no sample, so the import
		// skips them; the three rows after them share one dataset.
		upload("/sample/dataset/upload.htm", "s.xlsx", xlsx(row("", ""), row("", ""), line, row("站位作业", ""), row("站位作业", "")))
				.andExpect(jsonPath("$.success").value(true));

		Map<String, Object> dataset = jdbc.queryForMap("select * from sample_dataset");
		assertEquals("TS-30_SY273_MB_DX", dataset.get("dataset_name"));
		// 110.12345 is rounded to four decimals, and its trailing 5 rounds up.
		assertEquals("110.1235", dataset.get("wiring_lon"));
		assertEquals(480, dataset.get("water_minutes"));
		assertEquals(360, dataset.get("job_minutes"));
		// The line keeps its sequence 3, padded to 03; the stations had none and are numbered 01
		// and 02 in sheet order.
		assertEquals("TS-30_SY273_MB_DX_03", jdbc.queryForObject("select sample_name from sample_line", String.class));
		assertEquals(Arrays.asList("TS-30_SY273_MB_DX_01", "TS-30_SY273_MB_DX_02"),
				jdbc.queryForList("select sample_name from sample_station order by sample_name", String.class));

		report();
		call("/report/main.htm").andExpect(jsonPath("$.data.DatasetTotal").value(1)).andExpect(jsonPath("$.data.DataTotal").value(3));
	}

	@Test
	void datasetImportRefusesUnknownRows() throws Exception {
		String[][] cases = { { "0", "TS-99", "航次[TS-99]未找到，请先添加该航次" }, { "1", "蛟龙", "平台类型[蛟龙]未找到，请先添加该平台类型" },
				{ "15", "CTD", "设备类型[CTD]未找到，请先添加该设备类型" }, { "18", "水样", "数据样品类型[水样]未找到，请先添加该数据样品类型" },
				{ "17", "拖曳作业", "作业类型[拖曳作业]必须为测线作业或者站位作业！" } };
		for (String[] c : cases) {
			String[] bad = row("测线作业", "");
			bad[Integer.parseInt(c[0])] = c[1];
			// The bad row is at sheet index 3, after two skipped rows and one valid line row, and
			// the message reports it as [3].
			upload("/sample/dataset/upload.htm", "s.xlsx", xlsx(row("", ""), row("", ""), row("测线作业", ""), bad))
					.andExpect(jsonPath("$.message").value("数据样品信息导入失败->第[3]行:" + c[2]));
		}
	}

	@Test
	void datasetTrackUploadDownloadListTotal() throws Exception {
		int id = dataset("SY272");
		call("/sample/dataset/track/total.htm", "dataset_id", id + "").andExpect(jsonPath("$.data").isEmpty());
		upload("/sample/dataset/track/upload.htm", "SY272.txt", text(Track), "dataset_id", id + "").andExpect(jsonPath("$.data").value("SY272.txt"));

		// The header uses the UTF-8 filename* form, and the body must equal the uploaded text byte
		// for byte.
		String body = call("/sample/dataset/track/download.htm", "dataset_id", id + "")
				.andExpect(header().string("Content-Disposition", "attachment; filename*=UTF-8''SY272.txt")).andReturn().getResponse().getContentAsString();
		assertEquals(Track, body);
		// The list answers two entries for the three points, the second being the last point.
		call("/sample/dataset/track/list.htm", "dataset_id", id + "").andExpect(jsonPath("$.data.length()").value(2))
				.andExpect(jsonPath("$.data[1].track_time").value("2023-09-18 10:01:10"));
		call("/sample/dataset/track/total.htm", "dataset_id", id + "").andExpect(jsonPath("$.data.start.track_lon").value("110.5"))
				.andExpect(jsonPath("$.data.end.track_lon").value("110.7"));
	}

	@Test
	void divingTrackGoesToTheDatasetOfItsFileName() throws Exception {
		dataset("SY271");
		int id = dataset("SY272");
		// The dataset is chosen by the file name without its extension, here SY272 matched against
		// diving_sn, so SY271 gets nothing.
		upload("/sample/diving/upload.htm", "SY272.txt", text(Track)).andExpect(jsonPath("$.data").value("SY272.txt"));
		assertEquals(3, jdbc.queryForObject("select count(1) from sample_dataset_track where dataset_id = ?", Integer.class, id));
		// A name that matches no dataset still succeeds, but it answers no data and stores
		// nothing, so the count stays 3.
		upload("/sample/diving/upload.htm", "SY999.txt", text(Track)).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data").doesNotExist());
		assertEquals(3, jdbc.queryForObject("select count(1) from sample_dataset_track", Integer.class));
	}

	@ParameterizedTest
	@ValueSource(strings = { "line", "station" })
	void samplePageListEditFindDelete(String kind) throws Exception {
		int id = dataset("SY272");
		String url = "/sample/" + kind + "/";
		// The edit answers the dataset name that the service copies from the dataset.
		call(url + "edit.htm", "dataset_id", id + "", "sample_name", "S_01", "funding_org", "深海所").andExpect(jsonPath("$.data.dataset_name").value("TS-30_SY272"));
		call(url + "edit.htm", "dataset_id", id + "", "sample_name", "S_02", "sample_remark", "备注");
		int sample = jdbc.queryForObject("select tsy_id from sample_" + kind + " where sample_name = 'S_01'", Integer.class);
		// This edit sends only the tag value, yet the page below still finds funding_org, so the
		// other columns are kept.
		call(url + "edit.htm", "dataset_id", id + "", "tsy_id", sample + "", "sample_tag_value", "热液");

		call(url + "page.htm", "query", "热液").andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.rows[0].funding_org").value("深海所"));
		// A direction inside order is refused; it has to go in type, as on the list call.
		call(url + "page.htm", "order", "sample_name desc").andExpect(jsonPath("$.message").value("排序参数无效！"));
		call(url + "list.htm", "dataset_id", id + "", "order", "sample_name", "type", "asc").andExpect(jsonPath("$.data[0].sample_name").value("S_01"));
		call(url + "find.htm", "tsy_id", sample + "").andExpect(jsonPath("$.data.sample_tag_value").value("热液"));
		call(url + "delete.htm", "tsy_id", sample + "");
		call(url + "list.htm", "dataset_id", id + "").andExpect(jsonPath("$.data.length()").value(1));
	}

	@Test
	void lineTrackUpload() throws Exception {
		int line = insert("sample_line", Map.of("dataset_id", dataset("SY272"), "sample_name", "S_01"));
		upload("/sample/line/track/upload.htm", "L1.txt", text(Track), "line_id", line + "").andExpect(jsonPath("$.data").value("L1.txt"));
		assertEquals("L1.txt", jdbc.queryForObject("select track_file_name from sample_line", String.class));
		assertEquals(3, jdbc.queryForObject("select count(1) from sample_line_track where line_id = ?", Integer.class, line));
		// A latitude above 90 is refused, and the message counts text lines from 1.
		upload("/sample/line/track/upload.htm", "L1.txt", text("110 95 2023-09-18-10:00:00"), "line_id", line + "")
				.andExpect(jsonPath("$.message").value("测线轨迹文件导入失败->第[1]行:纬度[95]不能大于 90°"));
	}
}
