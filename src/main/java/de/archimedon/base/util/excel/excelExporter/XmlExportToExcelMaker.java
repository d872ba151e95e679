/*
 * Fills one sheet of a new POI workbook row by row and saves it to a file, then formats an Excel
 * worksheet through JACOB COM calls. Callers alternate insertRow with writeNewCell calls, which
 * place cells left to right in the current row. createFreezePane also records the frozen row count
 * that setAutoFilter later uses. The JACOB methods take an Excel worksheet Dispatch, not the POI
 * sheet field, and releaseExcel releases the COM thread once they are done.
 */
package de.archimedon.base.util.excel.excelExporter;

import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class XmlExportToExcelMaker {

	private final String dateiname;
	private final int zeilenanzahl;
	private final HSSFWorkbook workbook;
	private final HSSFSheet sheet;
	private HSSFRow row;
	private int spalte;
	private int freezeZeile;

	public XmlExportToExcelMaker(String dateiname, String sheetName,
			int spaltenanzahl, int zeilenanzahl, AbstractExcelStyles styles) {
		this.dateiname = dateiname;
		this.zeilenanzahl = zeilenanzahl;
		this.workbook = new HSSFWorkbook();
		this.sheet = workbook.createSheet(sheetName);
		// Binding the styles here drops any styles cached for an earlier workbook, which could not
		// be used in this one.
		styles.setWorkbook(workbook);
	}

	public String getDateiname() {
		return dateiname;
	}

	public HSSFSheet getSelectedSheet() {
		return sheet;
	}

	public HSSFHeader getHeader() {
		return sheet.getHeader();
	}

	public void insertRow() {
		// The first call creates row 0 and each later call the row after the current one;
		// insertRow must precede the first writeNewCell, since row is null until then.
		row = sheet.createRow(row == null ? 0 : row.getRowNum() + 1);
		spalte = 0;
	}

	private HSSFCell createNewCell(HSSFCellStyle style) {
		// The post-increment gives the cell the current column and moves the next cell one column
		// right.
		HSSFCell cell = row.createCell(spalte++);
		cell.setCellStyle(style);
		return cell;
	}

	public void writeNewCell(String wert, HSSFCellStyle style) {
		createNewCell(style).setCellValue(wert);
	}

	public void writeNewCell(Double wert, HSSFCellStyle style) {
		createNewCell(style).setCellValue(wert);
	}

	public void addMergedRegion(int firstRow, int lastRow, int firstCol, int lastCol) {
		sheet.addMergedRegion(new CellRangeAddress(firstRow, lastRow, firstCol, lastCol));
	}

	public void setStandardFooter(HSSFSheet sheet, String seiteVon) {
		// seiteVon needs two %s placeholders, filled with Excel's page and page-count codes, so
		// "Page %s of %s" gives "Page &P of &N".
		sheet.getFooter().setCenter(String.format(seiteVon, HSSFFooter.page(), HSSFFooter.numPages()));
	}

	/** Die Zeilen ueber der Fixierung sind Titel und Kopfzeile der Tabelle. */
	public void createFreezePane(int spalten, int zeilen) {
		sheet.createFreezePane(spalten, zeilen);
		freezeZeile = zeilen;
	}

	public void writeDocument() throws IOException {
		try (FileOutputStream out = new FileOutputStream(dateiname)) {
			workbook.write(out);
		}
	}

	/* Excel, ueber JACOB: Spalten und Zeilen zaehlen ab 0, wie in POI; nur die Drucktitel-Zeilen ab 1, wie in Excel. */

	private Dispatch getRange(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis) {
		// Converts zero-based indexes to an A1 reference, so columns 0 to 3 and rows 1 to 5 give
		// A2:D6; one letter per column covers indexes 0 to 25.
		String bereich = (char) ('A' + spalteVon) + String.valueOf(zeileVon + 1) + ":"
				+ (char) ('A' + spalteBis) + (zeileBis + 1);
		return Dispatch.call(sheet, "Range", bereich).toDispatch();
	}

	public void setPrintTitleRows(Dispatch sheet, int zeileVon, int zeileBis) {
		Dispatch pageSetup = Dispatch.get(sheet, "PageSetup").toDispatch();
		Dispatch.put(pageSetup, "PrintTitleRows", "$" + zeileVon + ":$" + zeileBis);
	}

	public void setCellBreite(Dispatch sheet, int spalte, int breite) {
		// Excel's Columns collection counts from 1, hence spalte + 1.
		Dispatch.put(Dispatch.call(sheet, "Columns", spalte + 1).toDispatch(), "ColumnWidth", breite);
	}

	public void setAutoFilter(Dispatch sheet, int spalteVon, int spaltenanzahl) {
		// The filter starts at the last frozen row, the table's header row, so createFreezePane
		// must be called first. For example, freezeZeile 2 and zeilenanzahl 6 over four columns
		// from column 0 give A2:D6.
		Dispatch.call(getRange(sheet, spalteVon, freezeZeile - 1, spalteVon + spaltenanzahl - 1, zeilenanzahl - 1), "AutoFilter");
	}

	public void setAutoSizeForColumn(Dispatch sheet) {
		Dispatch columns = Dispatch.get(Dispatch.get(sheet, "UsedRange").toDispatch(), "Columns").toDispatch();
		Dispatch.call(columns, "AutoFit");
	}

	public void setBorderOnZellen(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis, int staerke) {
		Dispatch borders = Dispatch.get(getRange(sheet, spalteVon, zeileVon, spalteBis, zeileBis), "Borders").toDispatch();
		Dispatch.put(borders, "Weight", staerke);
	}

	public void setBorderOnZellenAußen(Dispatch sheet, int spalteVon, int zeileVon, int spalteBis, int zeileBis, int staerke) {
		// BorderAround(LineStyle xlContinuous, Weight)
		Dispatch.call(getRange(sheet, spalteVon, zeileVon, spalteBis, zeileBis), "BorderAround", 1, staerke);
	}

	public void aktiviereschutz(Dispatch sheet) {
		Dispatch.call(sheet, "Protect");
	}

	public void releaseExcel() {
		ComThread.Release();
	}
}
