/*
 * Drives every dictionary through its web endpoints. The three type dictionaries share one
 * parameterized test whose column names are built from the prefix, and the two unit dictionaries
 * share another. A further test checks what happens when the sort parameters carry extra SQL text.
 */
package cn.obmetia.idsse.dsds;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class DictTest extends DSDSTestBase {

	@ParameterizedTest
	@ValueSource(strings = { "data", "equipment", "platform" })
	void typePageAllEditDelete(String dict) throws Exception {
		String url = "/dict/" + dict + "/";
		call(url + "edit.htm", dict + "_name", "多波束", dict + "_alias", "MB", dict + "_order", "1").andExpect(jsonPath("$.success").value(true));
		call(url + "edit.htm", dict + "_name", "浅地层剖面", dict + "_alias", "SBP", dict + "_order", "2");
		// The id is found in the table through the alias MB, which only one row has.
		int id = jdbc.queryForObject("select tsy_id from dict_" + dict + " where " + dict + "_alias = 'MB'", Integer.class);
		// Only the name is sent, yet the page check below still sees alias MB, so an update keeps
		// the columns it was not given.
		call(url + "edit.htm", "tsy_id", id + "", dict + "_name", "多波束测深");

		call(url + "page.htm", "query", "MB").andExpect(jsonPath("$.data.total").value(1))
				.andExpect(jsonPath("$.data.rows[0]." + dict + "_name").value("多波束测深"))
				.andExpect(jsonPath("$.data.rows[0]." + dict + "_alias").value("MB"));
		// Spaces around asc are tolerated.
		call(url + "page.htm", "order", dict + "_name", "type", " asc ").andExpect(jsonPath("$.data.rows[0]." + dict + "_alias").value("MB"));
		// SBP, saved second with order 2, comes first, so all.htm sorts neither by ascending order
		// nor by insertion.
		call(url + "all.htm").andExpect(jsonPath("$.data[0]." + dict + "_alias").value("SBP"));

		call(url + "delete.htm", "tsy_id", id + "").andExpect(jsonPath("$.success").value(true));
		call(url + "all.htm").andExpect(jsonPath("$.data.length()").value(1));
	}

	@Test
	void injectedOrderFallsBackToTheDefaultColumn() throws Exception {
		insert("dict_data", Map.of("data_name", "A", "data_order", 1));
		insert("dict_data", Map.of("data_name", "B", "data_order", 2));
		// The bad order and type fail quietly: the call still succeeds, and B, the later row with
		// order 2, comes first.
		call("/dict/data/page.htm", "order", "data_name desc;drop", "type", "asc;").andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data.rows[0].data_name").value("B"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "sail", "share" })
	void unitPageEditDelete(String unit) throws Exception {
		String url = "/dict/unit/" + unit + "/";
		call(url + "edit.htm", "unit_name", "深海所").andExpect(jsonPath("$.data.tsy_id").isNumber());
		call(url + "edit.htm", "unit_name", "海洋大学");
		int id = jdbc.queryForObject("select tsy_id from dict_unit_" + unit + " where unit_name = '深海所'", Integer.class);
		call(url + "edit.htm", "tsy_id", id + "", "unit_name", "深海科学与工程研究所");

		call(url + "page.htm", "query", "深海").andExpect(jsonPath("$.data.total").value(1))
				.andExpect(jsonPath("$.data.rows[0].unit_name").value("深海科学与工程研究所"));
		// An unknown sort direction is ignored rather than refused, and both rows still count.
		call(url + "page.htm", "type", "sideways").andExpect(jsonPath("$.data.total").value(2));

		call(url + "delete.htm", "tsy_id", id + "");
		call(url + "page.htm").andExpect(jsonPath("$.data.rows[0].unit_name").value("海洋大学"))
				.andExpect(jsonPath("$.data.total").value(1));
	}
}
