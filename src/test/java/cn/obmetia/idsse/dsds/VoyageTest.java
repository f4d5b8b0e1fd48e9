/*
 * Runs the voyage register, member and navigation endpoints end to end and checks both their JSON
 * replies and the rows left in the database through jdbc. Each test first creates a voyage with
 * voyage(), which posts to the edit endpoint and reads the new tsy_id back by name. Later calls
 * pass that id as voyage_id or tsy_id. Spreadsheets are built with xlsx for upload, and downloads
 * are parsed back with POI's XSSFWorkbook.
 */
package cn.obmetia.idsse.dsds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.web.helper.FrameParamHelper;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class VoyageTest extends DSDSTestBase {

	/**
	 * Each line holds longitude, latitude and a time in yyyy-MM-dd-HH:mm:ss, separated by single
	 * spaces and ended by a newline. The download test expects this exact text back, so any change
	 * to it must also keep the page, list and total expectations true.
	 */
	private static final String Track = "120.1 20.5 2023-09-18-21:58:35\n120.2 20.6 2023-09-18-22:01:35\n120.3 20.7 2023-09-18-22:03:00\n";

	/**
	 * The fixed dates 09-01 to 09-20 produce the download name TS-30_0901-0920.txt. The ship 探索一号
	 * is what later tests check is kept. Reading the id back by name works because the edit
	 * endpoint refuses duplicate names.
	 */
	private int voyage(String name) throws Exception {
		call("/voyage/reg/edit.htm", "voyage_name", name, "voyage_start_date", "2023-09-01", "voyage_end_date", "2023-09-20", "ship_name", "探索一号");
		return jdbc.queryForObject("select tsy_id from voyage_reg where voyage_name = ?", Integer.class, name);
	}

	@Test
	void voyageEditChecksPageAndDelete() throws Exception {
		int id = voyage("TS-30");
		// queryForObject fails unless exactly one row matches, so creating a voyage must write
		// exactly one log row, of type Create.
		assertEquals("Create", jdbc.queryForObject("select log_type from voyage_log where voyage_id = ?", String.class, id));
		// The duplicate-name message on create differs in wording from the one on update below,
		// and each assertion pins its exact text.
		call("/voyage/reg/edit.htm", "voyage_name", "TS-30", "voyage_start_date", "2023-09-01", "voyage_end_date", "2023-09-20")
				.andExpect(jsonPath("$.message").value("航次名称名称【TS-30】已经存在，请检查！"));
		// A return date before the departure date is refused without creating TS-31; otherwise the
		// voyage("TS-31") call below would hit the duplicate check.
		call("/voyage/reg/edit.htm", "voyage_name", "TS-31", "voyage_start_date", "2023-09-02", "voyage_end_date", "2023-09-01")
				.andExpect(jsonPath("$.message").value("航次返港日期不能小于离港日期！"));
		int other = voyage("TS-31");
		call("/voyage/reg/edit.htm", "tsy_id", other + "", "voyage_name", "TS-30", "voyage_start_date", "2023-09-01", "voyage_end_date", "2023-09-02")
				.andExpect(jsonPath("$.message").value("航次名称【TS-30】已经存在，请检查！"));

		// The query TS-3 matches both TS-30 and TS-31, so total counts 2 while limit 1 returns a
		// single row.
		call("/voyage/reg/page.htm", "query", "TS-3", "limit", "1", "start", "0").andExpect(jsonPath("$.data.total").value(2))
				.andExpect(jsonPath("$.data.rows.length()").value(1));

		// A navigation track and a member are attached first, so that the delete has dependent
		// rows to remove.
		upload("/voyage/navigation/upload.htm", "nav.txt", text(Track), "voyage_id", id + "");
		call("/voyage/member/edit.htm", "voyage_id", id + "", "member_name", "李四");
		call("/voyage/reg/delete.htm", "tsy_id", id + "").andExpect(jsonPath("$.success").value(true));
		// After the delete, no log, navigation or member row may keep the voyage id, and only
		// TS-31 remains in voyage_reg.
		for (String table : new String[] { "voyage_log", "voyage_navigation", "voyage_member" }) {
			assertEquals(0, jdbc.queryForObject("select count(1) from " + table + " where voyage_id = ?", Integer.class, id));
		}
		assertEquals(1, jdbc.queryForObject("select count(1) from voyage_reg", Integer.class));
	}

	@Test
	void voyageImportFromSpreadsheet() throws Exception {
		voyage("TS-30");
		// The header row comes first. The TS-30 row reuses an existing name and is expected to
		// update that voyage: the ship becomes 探索二号 and the end date 2023-09-25. Dates come both
		// as cell dates and as text. 保密 是 is expected to store Active and 否 InActive, and data 2
		// counts both rows.
		byte[] file = xlsx(new Object[] { "航次", "船", "保密", "备注", "离港", "返港", "首席", "资助单位", "资助编号" },
				new Object[] { "TS-30", "探索二号", "是", "", LocalDate.of(2023, 9, 1), LocalDate.of(2023, 9, 25), "王五", "基金委", "N1" },
				new Object[] { "TS-32", "探索一号", "否", "备注", "2023-10-01", "2023-10-05", "赵六", "", "" });
		upload("/voyage/reg/upload.htm", "v.xlsx", file).andExpect(jsonPath("$.data").value(2));

		Map<String, Object> row = jdbc.queryForMap("select * from voyage_reg where voyage_name = 'TS-30'");
		assertEquals("探索二号", row.get("ship_name"));
		assertEquals("Active", row.get("serect_status"));
		assertEquals(LocalDate.of(2023, 9, 25), ((java.sql.Date) row.get("voyage_end_date")).toLocalDate());
		assertEquals("InActive", jdbc.queryForObject("select serect_status from voyage_reg where voyage_name = 'TS-32'", String.class));

		// With AllowNologin set to InActive, the same upload must be refused with the
		// login-timeout message and must not store TS-33. The field is static and this test does
		// not set it back.
		FrameParamHelper.AllowNologin = FrameStatus.InActive.toString();
		upload("/voyage/reg/upload.htm", "v.xlsx", xlsx(new Object[] { "航次" }, new Object[] { "TS-33" })).andExpect(jsonPath("$.message").value("登录已超时，请重新登录！"));
		assertEquals(0, jdbc.queryForObject("select count(1) from voyage_reg where voyage_name = 'TS-33'", Integer.class));
	}

	@Test
	void voyageInfoByName() throws Exception {
		int id = voyage("TS-30");
		// Two datasets are 地形 and one is 水样, all on the same platform and equipment. The info call
		// therefore expects totals of 3 for platform and equipment, two DatasetArray entries, and
		// 2 in the first one.
		for (String data : new String[] { "地形", "地形", "水样" }) {
			insert("sample_dataset", Map.of("voyage_id", id, "dataset_name", "TS-30_" + data, "platform_type", "深海勇士", "platform_name", "FDZ",
					"equipment_type", "多波束", "data_type", data, "job_type", "测线作业"));
		}
		call("/voyage/member/edit.htm", "voyage_id", id + "", "member_name", "李四");
		call("/voyage/reg/info.htm", "voyage_name", "TS-30").andExpect(jsonPath("$.map.voyage.tsy_id").value(id))
				.andExpect(jsonPath("$.map.PlatformArray[0].platform_total").value(3))
				.andExpect(jsonPath("$.map.EquipmentArray[0].equipment_total").value(3))
				.andExpect(jsonPath("$.map.DatasetArray[0].data_total").value(2))
				.andExpect(jsonPath("$.map.DatasetArray.length()").value(2))
				.andExpect(jsonPath("$.map.MemberArray[0].member_name").value("李四"));
	}

	@Test
	void memberPageListEditDelete() throws Exception {
		int id = voyage("TS-30");
		call("/voyage/member/edit.htm", "voyage_id", id + "", "member_name", "李四", "member_unit", "深海所");
		call("/voyage/member/edit.htm", "voyage_id", id + "", "member_name", "王五", "member_unit", "海大");
		int member = jdbc.queryForObject("select tsy_id from voyage_member where member_name = '李四'", Integer.class);
		// An edit that carries only tsy_id and member_dept must leave the other columns alone; the
		// page check below still sees member_unit 深海所.
		call("/voyage/member/edit.htm", "tsy_id", member + "", "member_dept", "首席");

		// The query 深海 matches the unit 深海所 but not 海大, hence total 1.
		call("/voyage/member/page.htm", "voyage_id", id + "", "query", "深海").andExpect(jsonPath("$.data.total").value(1))
				.andExpect(jsonPath("$.data.rows[0].member_dept").value("首席"))
				.andExpect(jsonPath("$.data.rows[0].member_unit").value("深海所"));
		// Delete takes the id as member_id, not tsy_id. Afterwards the list holds only 王五.
		call("/voyage/member/delete.htm", "member_id", member + "");
		call("/voyage/member/list.htm", "voyage_id", id + "").andExpect(jsonPath("$.data.length()").value(1))
				.andExpect(jsonPath("$.data[0].member_name").value("王五"));
	}

	@Test
	void memberImportAndExport() throws Exception {
		int id = voyage("TS-30");
		// The existing member 旧人员 is absent from the export, whose last row index is 2: a header
		// plus the two imported rows. The import therefore replaces the voyage's members rather
		// than adding to them.
		call("/voyage/member/edit.htm", "voyage_id", id + "", "member_name", "旧人员");
		// The two birth dates are given in different forms, a bare number string and yyyy-MM-dd
		// text. The export is asserted to show both as yyyy-MM-dd.
		byte[] file = xlsx(new Object[] { "姓名", "性别", "出生日期", "单位", "岗位", "备注" },
				new Object[] { "李四", "男", "36524", "深海所", "首席", "" },
				new Object[] { "王五", "女", "1990-05-01", "海大", "驾驶", "备注" });
		upload("/voyage/member/upload.htm", "m.xlsx", file, "voyage_id", id + "").andExpect(jsonPath("$.success").value(true));

		// The file name is the voyage name plus _参航人员名单.xlsx, sent URL-encoded in UTF-8 as a
		// filename* parameter.
		byte[] body = call("/voyage/member/download.htm", "voyage_id", id + "")
				.andExpect(header().string("Content-Disposition", "attachment; filename*=UTF-8''" + java.net.URLEncoder.encode("TS-30_参航人员名单.xlsx", "UTF-8")))
				.andReturn().getResponse().getContentAsByteArray();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(body))) {
			Sheet sheet = workbook.getSheetAt(0);
			// The exported header for column 4 reads 岗位职责, although the import header was 岗位.
			assertEquals("岗位职责", sheet.getRow(0).getCell(4).getStringCellValue());
			assertEquals(2, sheet.getLastRowNum());
			assertEquals("2000-01-01", sheet.getRow(1).getCell(2).getStringCellValue());
			assertEquals("1990-05-01", sheet.getRow(2).getCell(2).getStringCellValue());
		}
		// Exactly one non-Create log row is expected, and its type must match the stored spelling
		// UploadMebmer.
		assertEquals("UploadMebmer", jdbc.queryForObject("select log_type from voyage_log where log_type <> 'Create'", String.class));
	}

	@Test
	void navigationUploadAndDownload() throws Exception {
		int id = voyage("TS-30");
		// The second upload replaces the first. The file name becomes track.txt and the download
		// returns Track only, yet both uploads are logged.
		upload("/voyage/navigation/upload.htm", "nav.txt", text("119 20 2023-09-18-21:00:00\n"), "voyage_id", id + "");
		upload("/voyage/navigation/upload.htm", "track.txt", text(Track), "voyage_id", id + "").andExpect(jsonPath("$.data").value("track.txt"));

		Map<String, Object> row = jdbc.queryForMap("select * from voyage_reg where tsy_id = ?", id);
		assertEquals("track.txt", row.get("navigation_file_name"));
		// Mileage is stored as text, and the ship name set at creation must survive the upload.
		assertEquals("16", row.get("voyage_mileage"));
		assertEquals("探索一号", row.get("ship_name"));
		assertEquals(2, jdbc.queryForObject("select count(1) from voyage_log where log_type = 'UploadNavigation'", Integer.class));

		// The name is the voyage name plus the start and end dates as MMdd: 0901 and 0920.
		String body = call("/voyage/navigation/download.htm", "voyage_id", id + "")
				.andExpect(header().string("Content-Disposition", "attachment; filename*=UTF-8''TS-30_0901-0920.txt"))
				.andReturn().getResponse().getContentAsString();
		assertEquals(Track, body);
	}

	@Test
	void navigationPageListAndTotal() throws Exception {
		int id = voyage("TS-30");
		// Before any upload, total gives an empty data value.
		call("/voyage/navigation/total.htm", "voyage_id", id + "").andExpect(jsonPath("$.data").isEmpty());
		upload("/voyage/navigation/upload.htm", "nav.txt", text(Track), "voyage_id", id + "");

		// start 1 skips the first point, so the first row is 120.2, while total still counts all
		// 3.
		call("/voyage/navigation/page.htm", "voyage_id", id + "", "start", "1", "limit", "5").andExpect(jsonPath("$.data.total").value(3))
				.andExpect(jsonPath("$.data.rows[0].nav_lon").value("120.2"));
		// list is expected to give only two entries, the second being the track's second point.
		// Times come back as yyyy-MM-dd HH:mm:ss, not in the dashed upload form.
		call("/voyage/navigation/list.htm", "voyage_id", id + "").andExpect(jsonPath("$.data.length()").value(2))
				.andExpect(jsonPath("$.data[1].nav_time").value("2023-09-18 22:01:35"));
		// total pairs the first point, as start, with the last point, as end.
		call("/voyage/navigation/total.htm", "voyage_id", id + "").andExpect(jsonPath("$.data.start.nav_lon").value("120.1"))
				.andExpect(jsonPath("$.data.end.nav_time").value("2023-09-18 22:03:00"));
	}

	@Test
	void mileageIsRecomputedAndTheRestKept() throws Exception {
		int id = voyage("TS-30");
		// Two points one degree of longitude apart on the equator, which the test expects to give
		// a recomputed mileage of 60.
		insert("voyage_navigation", Map.of("voyage_id", id, "nav_lon", "120", "nav_lat", "0", "nav_time", java.time.LocalDateTime.of(2023, 9, 2, 0, 0)));
		insert("voyage_navigation", Map.of("voyage_id", id, "nav_lon", "121", "nav_lat", "0", "nav_time", java.time.LocalDateTime.of(2023, 9, 3, 0, 0)));
		call("/voyage/navigation/mileage.htm", "voyage_id", id + "").andExpect(jsonPath("$.success").value(true));
		Map<String, Object> row = jdbc.queryForMap("select * from voyage_reg where tsy_id = ?", id);
		// Recomputing must rewrite only the mileage; the name and ship check that other columns
		// keep their values.
		assertEquals("60", row.get("voyage_mileage"));
		assertEquals("TS-30", row.get("voyage_name"));
		assertEquals("探索一号", row.get("ship_name"));
	}

	@Test
	void navigationUploadRefusesBadLines() throws Exception {
		int id = voyage("TS-30");
		// Each pair is a bad second line and the reason expected for it. The line number 2 counts
		// the valid first line. Splitting on spaces makes the third case's time only 2023-09-18,
		// and hour 25 fails the time pattern.
		for (List<String> bad : List.of(List.of("120.1 20.5", "第[2]行:列不足，至少需要3列"), List.of("120.1 90.5 2023-09-18-21:58:35", "第[2]行:纬度[90.5]不能大于 90°"),
				List.of("120.1 20.5 2023-09-18 21:58:35", "第[2]行:时间[2023-09-18]格式错误，样例 2023-09-18-21:58:35"),
				List.of("120.1 20.5 2023-09-18-25:58:35", "第[2]行:时间[2023-09-18-25:58:35]格式错误，样例 2023-09-18-21:58:35"))) {
			upload("/voyage/navigation/upload.htm", "nav.txt", text("120 20 2023-09-18-21:00:00\n" + bad.get(0)), "voyage_id", id + "")
					.andExpect(jsonPath("$.message").value("航次导航文件导入失败->" + bad.get(1)));
		}
	}
}
