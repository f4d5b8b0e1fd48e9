/*
 * Boots the application's root and servlet Spring contexts for web tests. Before every test,
 * subclasses get a fresh MockMvc, login-free access and emptied tables. Helpers insert rows
 * through JDBC, post form or multipart requests built from name-value pairs, build text and .xlsx
 * uploads, and start the report thread the way the listener does. Spring injects the data source
 * before any @BeforeEach runs, so jdbc is ready when reset clears the tables.
 */
package cn.obmetia.idsse.dsds;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.web.helper.FrameParamHelper;
import cn.obmetia.idsse.dsds.control.DSDSInitializeListener;
import cn.obmetia.idsse.dsds.control.thread.DSDSReportThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit.jupiter.SpringExtension;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The real web configuration over the test database; every table is emptied before each test.
 */
@ExtendWith(SpringExtension.class)
@WebAppConfiguration
@ContextHierarchy({ @ContextConfiguration("classpath:spring/applicationContext.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/dsds-servlet.xml") })
public abstract class DSDSTestBase {

	// Only these tables are emptied; others, such as frame_param, which FrameTest counts, keep
	// their rows between tests.
	private static final String[] Tables = { "dict_data", "dict_equipment", "dict_platform", "dict_unit_sail", "dict_unit_share",
			"voyage_reg", "voyage_member", "voyage_navigation", "voyage_log", "sample_dataset", "sample_dataset_track",
			"sample_line", "sample_line_track", "sample_station", "sar_reg", "sar_file" };

	@Autowired
	private WebApplicationContext context;

	protected JdbcTemplate jdbc;
	protected MockMvc mvc;

	@Autowired
	void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	@BeforeEach
	void reset() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		// The flag is a static field that some tests switch off, so resetting it here keeps one
		// test's setting from reaching the next.
		FrameParamHelper.AllowNologin = FrameStatus.Active.toString();
		for (String table : Tables) {
			jdbc.execute("delete from " + table);
		}
	}

	/** Inserts a row and returns its tsy_id. */
	protected int insert(String table, Map<String, Object> row) {
		// The generated tsy_id comes back as a Number and is narrowed to int; the keys of row must
		// be column names of the table.
		return new SimpleJdbcInsert(jdbc).withTableName(table).usingGeneratedKeyColumns("tsy_id").executeAndReturnKey(row).intValue();
	}

	/** Starts the report thread as the program does and waits for its first report. */
	protected static void report() throws InterruptedException {
		// The listener ignores its event, so null is enough; each call starts one more report
		// thread.
		new DSDSInitializeListener().contextInitialized(null);
		// Polls every 100 ms for at most 100 rounds, about 10 seconds. On timeout it returns
		// quietly and leaves the later assertions to fail.
		for (int i = 0; i < 100 && !DSDSReportThread.map.containsKey("FenDouTotal"); i++) {
			Thread.sleep(100);
		}
	}

	protected ResultActions call(String url, String... params) throws Exception {
		return mvc.perform(with(post(url), params));
	}

	protected ResultActions upload(String url, String fileName, byte[] content, String... params) throws Exception {
		// The multipart part is named file and is sent without a content type.
		return mvc.perform(with(multipart(url).file(new MockMultipartFile("file", fileName, null, content)), params));
	}

	protected static byte[] text(String content) {
		return content.getBytes(StandardCharsets.UTF_8);
	}

	/** An .xlsx of the given rows; a LocalDate becomes a date cell. */
	protected static byte[] xlsx(Object[]... rows) throws IOException {
		// Try-with-resources closes both the workbook and the stream once the bytes are taken.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = workbook.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					Cell cell = row.createCell(c);
					if (rows[r][c] instanceof LocalDate) {
						cell.setCellValue((LocalDate) rows[r][c]);
						// Each date cell gets its own new style, and the style's data format is
						// what marks the value as a date when the sheet is read back.
						cell.setCellStyle(workbook.createCellStyle());
						cell.getCellStyle().setDataFormat((short) 14);
					} else if (rows[r][c] != null) {
						// Non-date values are written as text through toString, so a number such
						// as 110.12345 arrives as a string; a null entry leaves the cell empty.
						cell.setCellValue(rows[r][c].toString());
					}
				}
			}
			workbook.write(out);
			return out.toByteArray();
		}
	}

	private static MockHttpServletRequestBuilder with(MockHttpServletRequestBuilder request, String... params) {
		// Params are read as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return request;
	}
}
