// Stand-in for the cn.hme framework, which no registry serves: sends rows under titled columns as an .xlsx download.
package cn.hme.framework.helper.excel;

import cn.hme.framework.web.helper.WebHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Excel2007Writer {

	public static Map<String, Integer> createTitleMap(String title, int width) {
		Map<String, Integer> titleMap = new LinkedHashMap<String, Integer>();
		titleMap.put(title, width);
		return titleMap;
	}

	public static void downloadAsExcel(HttpServletResponse response, String name, List<List<Object>> rows, Map<String, Integer> titleMap) {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet();
			Row title = sheet.createRow(0);
			int c = 0;
			for (Map.Entry<String, Integer> entry : titleMap.entrySet()) {
				sheet.setColumnWidth(c, entry.getValue() * 256);
				title.createCell(c++).setCellValue(entry.getKey());
			}
			for (int r = 0; r < rows.size(); r++) {
				Row row = sheet.createRow(r + 1);
				List<Object> values = rows.get(r);
				for (int i = 0; i < values.size(); i++) {
					if (values.get(i) != null) {
						row.createCell(i).setCellValue(String.valueOf(values.get(i)));
					}
				}
			}
			response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			WebHelper.attachment(response, name + ".xlsx");
			workbook.write(response.getOutputStream());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
