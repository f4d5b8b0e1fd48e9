/*
 * Checks framework-level behaviour: the login initialization data, the parameter list, the
 * statistics produced by the report thread, the command-line entry point, and how writes behave
 * when login-free access is switched off and on again.
 */
package cn.obmetia.idsse.dsds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.web.helper.FrameParamHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FrameTest extends DSDSTestBase {

	@Test
	void loginInitAnswersDictionariesTimeAndParameters() throws Exception {
		call("/login/init.htm").andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data.FrameDictArray[*].dict_code", hasItem("Active")))
				.andExpect(jsonPath("$.data.FrameCurrentTime").isString())
				.andExpect(jsonPath("$.data.FrameParamArray[*].param_name", hasItem("AllowNologin")));
	}

	@Test
	void paramListAnswersEveryRow() throws Exception {
		// frame_param is not among the tables the base class empties, so the expected count is
		// read from the table itself.
		int rows = jdbc.queryForObject("select count(1) from frame_param", Integer.class);
		call("/param/list.htm").andExpect(jsonPath("$.data.length()").value(rows))
				.andExpect(jsonPath("$.data[0].param_value").value("Active"));
	}

	@Test
	void reportThreadStartedByTheListenerCounts() throws Exception {
		insert("voyage_reg", Map.of("voyage_name", "V1", "voyage_start_date", LocalDate.parse("2023-09-01"), "voyage_end_date", LocalDate.parse("2023-09-10"), "voyage_mileage", "100"));
		insert("voyage_reg", Map.of("voyage_name", "V2", "voyage_start_date", LocalDate.parse("2023-10-01"), "voyage_end_date", LocalDate.parse("2023-10-01"), "voyage_mileage", "20"));
		int dataset = insert("sample_dataset", Map.of("dataset_name", "D1", "platform_name", "深海勇士"));
		insert("sample_dataset", Map.of("dataset_name", "D2", "platform_name", "奋斗者"));
		insert("sample_line", Map.of("dataset_id", dataset));
		insert("sample_station", Map.of("dataset_id", dataset));
		insert("sample_station", Map.of("dataset_id", dataset));

		// Counts are read only after the report thread has produced its first result.
		report();

		// Two datasets; one line plus two stations gives 3; days count both ends, so Sep 1 to 10
		// is 10 and the one-day voyage adds 1 for 11; mileage is 100 + 20 = 120; and each platform
		// name matches one dataset.
		call("/report/main.htm").andExpect(jsonPath("$.data.DatasetTotal").value(2))
				.andExpect(jsonPath("$.data.DataTotal").value(3))
				.andExpect(jsonPath("$.data.VoyageTotal").value(2))
				.andExpect(jsonPath("$.data.DayTotal").value(11))
				.andExpect(jsonPath("$.data.MileageTotal").value(120))
				.andExpect(jsonPath("$.data.ShenHaiTotal").value(1))
				.andExpect(jsonPath("$.data.FenDouTotal").value(1));
	}

	@Test
	void mainPrintsTheDivingNumber() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer and restored in finally, so a failing main
		// cannot leave later output captured.
		System.setOut(new PrintStream(buffer));
		try {
			DSDSMain.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("SY272", buffer.toString().trim());
	}

	@Test
	void writeWithoutOperatorNeedsAllowNologin() throws Exception {
		FrameParamHelper.AllowNologin = FrameStatus.InActive.toString();
		// With login-free access off, the write is refused with the timeout message and nothing
		// reaches dict_data.
		call("/dict/data/edit.htm", "data_name", "CTD").andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.message").value("登录已超时，请重新登录！"));
		assertEquals(0, jdbc.queryForObject("select count(1) from dict_data", Integer.class));

		FrameParamHelper.AllowNologin = FrameStatus.Active.toString();
		call("/voyage/reg/edit.htm", "voyage_name", "V1", "voyage_start_date", "2023-09-01", "voyage_end_date", "2023-09-02")
				.andExpect(jsonPath("$.success").value(true));
		// With access on again, the write is logged as Create under operator id 1, the operator
		// used when nobody is logged in.
		Map<String, Object> log = jdbc.queryForMap("select * from voyage_log");
		assertEquals(1, log.get("optr_id"));
		assertTrue("Create".equals(log.get("log_type")));
	}
}
