/*
 * Seeds two voyages with their platform, equipment and data dictionary rows and one sample dataset
 * each, then drives the /search endpoints through call and checks the JSON through JSONPath.
 * Because data runs before every test, each test sees the same two records. TS-1 has 深海勇士, 多波束 and
 * 地形, plus two sample_line rows. TS-2 has 奋斗者, CTD and 水样. Hamcrest contains matches the whole
 * list in order, so every row assertion also proves that no other voyage came back.
 */
package cn.obmetia.idsse.dsds;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchTest extends DSDSTestBase {

	/**
	 * Ids kept as fields because the tests pass them as the ids parameter; the other ids are
	 * needed only while seeding, so they stay local.
	 */
	private int v1, v2, p1, e2, d1;

	/**
	 * Map.ofEntries is needed because the row has twelve columns and Map.of takes at most ten
	 * pairs. dataset_name joins voyage name, platform name and alias with underscores: TS-1, SY001
	 * and DX give TS-1_SY001_DX, the name the tests expect back.
	 */
	private int dataset(int voyage, String voyage_name, int platform, String platform_type, String platform_name, int equipment, String equipment_type,
			int data, String data_type, String alias) {
		return insert("sample_dataset", Map.ofEntries(Map.entry("voyage_id", voyage), Map.entry("voyage_name", voyage_name), Map.entry("platform_id", platform),
				Map.entry("platform_type", platform_type), Map.entry("platform_name", platform_name), Map.entry("equipment_id", equipment),
				Map.entry("equipment_type", equipment_type), Map.entry("data_id", data), Map.entry("data_type", data_type), Map.entry("data_alias", alias),
				Map.entry("dataset_name", voyage_name + "_" + platform_name + "_" + alias), Map.entry("create_time", java.time.LocalDateTime.now())));
	}

	@BeforeEach
	void data() {
		// The apostrophe in O'Brien and the officer 李四 are what the 航次首席 searches look for, so
		// changing either breaks those cases.
		v1 = insert("voyage_reg", Map.of("voyage_name", "TS-1", "voyage_officer", "O'Brien"));
		v2 = insert("voyage_reg", Map.of("voyage_name", "TS-2", "voyage_officer", "李四"));
		p1 = insert("dict_platform", Map.of("platform_name", "深海勇士", "platform_order", 1));
		int p2 = insert("dict_platform", Map.of("platform_name", "奋斗者", "platform_order", 2));
		int e1 = insert("dict_equipment", Map.of("equipment_name", "多波束", "equipment_order", 1));
		e2 = insert("dict_equipment", Map.of("equipment_name", "CTD", "equipment_order", 2));
		d1 = insert("dict_data", Map.of("data_name", "地形", "data_order", 1));
		int d2 = insert("dict_data", Map.of("data_name", "水样", "data_order", 2));
		// Only this dataset gets sample_line rows, two of them, and the tests expect file_total 2
		// for it.
		int ds = dataset(v1, "TS-1", p1, "深海勇士", "SY001", e1, "多波束", d1, "地形", "DX");
		insert("sample_line", Map.of("dataset_id", ds));
		insert("sample_line", Map.of("dataset_id", ds));
		dataset(v2, "TS-2", p2, "奋斗者", "FDZ01", e2, "CTD", d2, "水样", "SY");
	}

	@Test
	void pageByTypeAndValueOrIds() throws Exception {
		// Each case is search_type, search_value, ids; one of the last two is always empty, so
		// search by text and search by id are covered separately for the same type.
		String[][] cases = { { "航次名称", "TS-2", "" }, { "航次名称", "", v1 + "" }, { "平台类型", "深海", "" }, { "平台类型", "", p1 + "" },
				{ "平台名称", "FDZ", "" }, { "设备类型", "", e2 + "" }, { "设备类型", "多波", "" }, { "数据集名称", "SY001", "" },
				{ "数据样品类型", "SY", "" }, { "数据样品类型", "", d1 + "" }, { "航次首席", "李", "" } };
		// expected[i] is the one voyage name case i must return. For example, 平台类型 with 深海 is a
		// partial match on TS-1's 深海勇士.
		String[] expected = { "TS-2", "TS-1", "TS-1", "TS-1", "TS-2", "TS-2", "TS-1", "TS-1", "TS-2", "TS-1", "TS-2" };
		for (int i = 0; i < cases.length; i++) {
			call("/search/page.htm", "search_type", cases[i][0], "search_value", cases[i][1], "ids", cases[i][2])
					.andExpect(jsonPath("$.data.rows[*].voyage_name", contains(expected[i])));
		}
		// The return_type 数据样品集 switches the rows from voyages to datasets, so dataset_name and
		// file_total become visible.
		call("/search/page.htm", "search_type", "平台类型", "search_value", "深海", "return_type", "数据样品集")
				.andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.rows[0].dataset_name").value("TS-1_SY001_DX"))
				.andExpect(jsonPath("$.data.rows[0].file_total").value(2));
	}

	@Test
	void quotedValueIsSearchedAsText() throws Exception {
		call("/search/page.htm", "search_type", "航次首席", "search_value", "O'Brien").andExpect(jsonPath("$.data.rows[*].voyage_name", contains("TS-1")));
		// This value must be taken as literal text. It is expected to match nothing rather than
		// widen the condition to every row.
		call("/search/page.htm", "search_type", "航次首席", "search_value", "x') or ('1'='1").andExpect(jsonPath("$.data.total").value(0));
	}

	@Test
	void multFacetsMatchTheCriteria() throws Exception {
		// For mult, search_type picks which facet's names come back, and the other parameters
		// narrow them. Here the voyages with platform type 奋斗者 give only TS-2.
		call("/search/mult.htm", "search_type", "航次名称", "platform_type", "奋斗者").andExpect(jsonPath("$.data.rows[*].voyage_name", contains("TS-2")));
		call("/search/mult.htm", "search_type", "平台类型", "voyage_name", "TS-1").andExpect(jsonPath("$.data.rows[*].platform_name", contains("深海勇士")));
		call("/search/mult.htm", "search_type", "设备类型", "data_type", "水样").andExpect(jsonPath("$.data.rows[*].equipment_name", contains("CTD")));
		// With no filter, both data names come back, and contains fixes their order as 水样 then 地形.
		call("/search/mult.htm", "search_type", "数据样品类型").andExpect(jsonPath("$.data.rows[*].data_name", contains("水样", "地形")));
	}

	@Test
	void resultFilteredByFacetsAndValue() throws Exception {
		call("/search/result.htm", "voyage_name", "TS-1", "return_type", "数据样品集").andExpect(jsonPath("$.data.rows[*].dataset_name", contains("TS-1_SY001_DX")))
				.andExpect(jsonPath("$.data.rows[0].file_total").value(2));
		call("/search/result.htm", "equipment_type", "CTD").andExpect(jsonPath("$.data.rows[*].voyage_name", contains("TS-2")));
		// On its own, 数据样品类型 with SY gives TS-2 in the page test, and TS-1 alone gives TS-1.
		// Expecting 0 here therefore shows that result requires all criteria at once.
		call("/search/result.htm", "voyage_name", "TS-1", "search_type", "数据样品类型", "search_value", "SY").andExpect(jsonPath("$.data.total").value(0));
	}
}
