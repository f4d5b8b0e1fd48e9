// Stand-in for the cn.hme framework, which no registry serves: reads the first sheet of an uploaded spreadsheet as text.
package cn.hme.framework.helper.excel;

import cn.hme.framework.helper.date.LocalDateHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

public class ExcelReaderHelper {

	public static List<List<String>> readSheet(MultipartFile file, int firstRow, int cells) {
		try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			DataFormatter formatter = new DataFormatter();
			List<List<String>> rows = new ArrayList<List<String>>();
			for (int r = firstRow; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				List<String> values = new ArrayList<String>();
				for (int c = 0; c < cells; c++) {
					values.add(text(row == null ? null : row.getCell(c), formatter));
				}
				rows.add(values);
			}
			return rows;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String text(Cell cell, DataFormatter formatter) {
		if (cell == null) {
			return null;
		}
		if (cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
			LocalDateTime value = cell.getLocalDateTimeCellValue();
			return value.toLocalTime().toSecondOfDay() == 0 ? LocalDateHelper.format(value.toLocalDate()) : LocalDateHelper.format(value);
		}
		String value = formatter.formatCellValue(cell).trim();
		return value.isEmpty() ? null : value;
	}
}
