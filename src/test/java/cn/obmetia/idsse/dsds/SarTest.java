/*
 * Covers the task and file endpoints. It creates, renames, pages and deletes tasks, moves them
 * through their statuses, and uploads, lists, edits, downloads and removes their files, including
 * what is refused while login-free access is off.
 */
package cn.obmetia.idsse.dsds;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hme.framework.constant.FrameStatus;
import cn.hme.framework.web.helper.FrameParamHelper;
import cn.obmetia.idsse.dsds.helper.DSDSParamHelper;

import java.io.File;
import java.nio.file.Path;
import java.time.Year;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SarTest extends DSDSTestBase {

	/**
	 * Creates a task through the web, checks that it starts in Plan, and finds its id by name, so
	 * names must be unique within a test.
	 */
	private int sar(String name) throws Exception {
		call("/sar/reg/edit.htm", "sar_name", name).andExpect(jsonPath("$.data.sar_status").value("Plan"));
		return jdbc.queryForObject("select tsy_id from sar_reg where sar_name = ?", Integer.class, name);
	}

	@Test
	void taskPageEditDelete() throws Exception {
		int id = sar("SAR-1");
		sar("SAR-2");
		// Backdating SAR-1 makes SAR-2 the newest task, which the page lists first.
		jdbc.update("update sar_reg set create_time = '2023-01-01' where tsy_id = ?", id);
		call("/sar/reg/edit.htm", "tsy_id", id + "", "sar_name", "SAR-1A");
		// A name of one space counts as empty.
		call("/sar/reg/edit.htm", "sar_name", " ").andExpect(jsonPath("$.message").value("任务名称不允许为空！"));

		call("/sar/reg/page.htm", "limit", "5").andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.rows[0].sar_name").value("SAR-2"))
				.andExpect(jsonPath("$.data.rows[1].sar_name").value("SAR-1A")).andExpect(jsonPath("$.data.rows[1].optr_name").value("管理员"));
		int file = insert("sar_file", Map.of("sar_id", id, "file_name", "a.txt"));
		FrameParamHelper.AllowNologin = FrameStatus.InActive.toString();
		// With access off, task delete, file edit and file delete are all refused; the null remark
		// afterwards shows that the edit did not run.
		for (String url : new String[] { "/sar/reg/delete.htm", "/sar/file/edit.htm", "/sar/file/delete.htm" }) {
			call(url, "tsy_id", (url.startsWith("/sar/reg") ? id : file) + "", "file_remark", "x").andExpect(jsonPath("$.message").value("登录已超时，请重新登录！"));
		}
		assertEquals(1, jdbc.queryForObject("select count(1) from sar_file where file_remark is null", Integer.class));
		FrameParamHelper.AllowNologin = FrameStatus.Active.toString();
		call("/sar/reg/delete.htm", "tsy_id", id + "");
		call("/sar/reg/page.htm", "query", "SAR-1").andExpect(jsonPath("$.data.total").value(0));
		// Deleting the task also removed its file row.
		assertEquals(0, jdbc.queryForObject("select count(1) from sar_file", Integer.class));
	}

	@Test
	void taskStartCompleteCancel() throws Exception {
		int id = sar("SAR-1");
		// Backdating the status time lets each step prove that it wrote a current-year time.
		jdbc.update("update sar_reg set sar_status_time = '2023-01-01' where tsy_id = ?", id);
		for (String[] step : new String[][] { { "start", "Start" }, { "complete", "Complete" }, { "cancel", "Cancel" } }) {
			call("/sar/reg/" + step[0] + ".htm", "tsy_id", id + "").andExpect(jsonPath("$.success").value(true));
			Map<String, Object> row = jdbc.queryForMap("select * from sar_reg where tsy_id = ?", id);
			assertEquals(step[1], row.get("sar_status"));
			// The status changes but the name is kept, because the update writes only status and
			// time.
			assertTrue(row.get("sar_status_time").toString().startsWith(Year.now().toString()));
			assertEquals("SAR-1", row.get("sar_name"));
		}
		// Id 0 matches no task and answers the not-found message.
		call("/sar/reg/start.htm", "tsy_id", "0").andExpect(jsonPath("$.message").value("未找到指定的任务！"));
	}

	@Test
	void fileUploadListRemarkDownloadDelete(@TempDir Path root) throws Exception {
		String saved = DSDSParamHelper.SarFileRoot;
		// Files go under a temporary root, and the @{yyyy} part becomes the current year in the
		// stored path, as checked below; the static root is put back in finally.
		DSDSParamHelper.SarFileRoot = root + File.separator + "@{yyyy}" + File.separator;
		try {
			int id = sar("SAR-1");
			// The bytes include 0xff, a line feed and a carriage return, to show that the download
			// returns them unchanged.
			byte[] bytes = { 0, 1, 2, (byte) 0xff, 10, 13 };
			upload("/sar/file/upload.htm", "dir/声呐.bin", bytes, "sar_id", id + "", "file_remark", "first").andExpect(jsonPath("$.success").value(true));
			upload("/sar/file/upload.htm", "b.txt", text("b"), "sar_id", id + "");
			upload("/sar/file/upload.htm", "c.txt", text("c"), "sar_id", "0").andExpect(jsonPath("$.message").value("未找到指定的任务！"));

			Map<String, Object> row = jdbc.queryForMap("select * from sar_file where file_remark = 'first'");
			File stored = new File((String) row.get("file_path"));
			// The stored copy sits in root/year/task name, and its name ends with an underscore
			// and the upload's last path part, so dir/ is dropped.
			assertEquals(root.resolve(Year.now().toString()).resolve("SAR-1").toFile(), stored.getParentFile());
			assertTrue(stored.getName().endsWith("_声呐.bin"));
			// Backdating the first upload makes b.txt the newest file, which the list shows first.
			jdbc.update("update sar_file set upload_time = '2023-01-01' where tsy_id = ?", row.get("tsy_id"));
			call("/sar/file/list.htm", "sar_id", id + "").andExpect(jsonPath("$.data[0].file_name").value("b.txt"))
					.andExpect(jsonPath("$.data[1].file_name").value("dir/声呐.bin"));

			String file = row.get("tsy_id").toString();
			call("/sar/file/edit.htm", "tsy_id", file, "file_remark", "changed");
			Map<String, Object> edited = jdbc.queryForMap("select * from sar_file where tsy_id = ?", row.get("tsy_id"));
			assertEquals("changed", edited.get("file_remark"));
			// Editing the remark leaves the path and the upload time as they were.
			assertEquals(row.get("file_path"), edited.get("file_path"));
			assertNotNull(edited.get("upload_time"));

			// The header carries the uploaded name, slash included, percent-encoded as UTF-8.
			byte[] body = call("/sar/file/download.htm", "tsy_id", file).andExpect(header().string("Content-Disposition", "attachment; filename*=UTF-8''dir%2F%E5%A3%B0%E5%91%90.bin"))
					.andReturn().getResponse().getContentAsByteArray();
			assertArrayEquals(bytes, body);
			stored.delete();
			// Once the stored file is gone, the download answers a script alert page instead of
			// bytes.
			call("/sar/file/download.htm", "tsy_id", file).andExpect(content().string("<script>alert('文件已被清理，请联系管理人员！');</script>"));

			call("/sar/file/delete.htm", "tsy_id", file);
			// Only the row for b.txt is left.
			assertEquals(1, jdbc.queryForObject("select count(1) from sar_file", Integer.class));
		} finally {
			DSDSParamHelper.SarFileRoot = saved;
		}
	}
}
