/*
 * Builds a flexitime balance spreadsheet from an exported XML file and then opens it in Excel. The
 * constructor drives everything in a fixed order: XmlToObjectsGleitzeitliste parses the file,
 * XmlExportToExcelMaker is sized from the parsed person count, and the page header, two heading
 * rows, one row per person and a footer are written. openDocument then saves the workbook to disk,
 * reopens it through Excel's COM automation via JACOB for column widths, filters, borders and
 * protection, saves again and leaves Excel visible. Every label passes through the XML's
 * translation table.
 */
package excel.gleitzeitliste;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.archimedon.base.util.excel.excelExporter.XmlExportToExcelMaker;

import excel.ExcelExport;
import excel.XmlExportHelper;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFHeader;

import xmlObjekte.XmlMonatsZeitkonto;
import xmlObjekte.XmlPerson;

public class ExcelGleitzeitliste extends ExcelExport {

	/**
	 * Column headings and translation keys at once; the third entry keeps a %1s placeholder that
	 * setHeaderRowOfSheet fills with the month name.
	 */
	private final String[] headerNames = { "Personalnummer", "Name, Vorname",
			"Saldo %1s", "Saldo Vormonat" };
	private final int spaltenanzahl;
	private final int zeilenanzahl;

	public ExcelGleitzeitliste(String dateiName) throws Exception {
		super(dateiName);
		this.spaltenanzahl = headerNames.length;

		XmlToObjectsGleitzeitliste xmlObjects = new XmlToObjectsGleitzeitliste(
				dateiName);

		// One title row, one heading row and one row per person, e.g. 3 persons give 5 rows;
		// openDocument uses this count to size the bordered range.
		this.zeilenanzahl = 1 + xmlObjects.size() + 1;

		XmlExportToExcelMaker exportToExcelMaker = new XmlExportToExcelMaker(
				XmlExportHelper.getInstance()
						.convertXmlFilenameToExcelFilename(dateiName),
				xmlObjects.getTranslation("Gleitzeitliste"), spaltenanzahl,
				zeilenanzahl, StylesGleitzeitliste.getInstance());

		// Order matters because each write appends a row: the title row must be row 0 and the
		// headings row 1 before person rows follow.
		setHeaderOfSheet(exportToExcelMaker, xmlObjects);
		setHeaderRowOfSheet(exportToExcelMaker, xmlObjects);
		fillDocument(exportToExcelMaker, xmlObjects);
		exportToExcelMaker.setStandardFooter(
				exportToExcelMaker.getSelectedSheet(),
				xmlObjects.getTranslation("Seite %1s von %2s"));
		openDocument(exportToExcelMaker);
	}

	/**
	 * Puts the creation date (short locale date format) on the right and the translated period
	 * title with month name and year in the centre of the printed page header.
	 */
	private void setHeaderOfSheet(
			XmlExportToExcelMaker exportToExcelMaker,
			XmlToObjectsGleitzeitliste xmlObjects) {
		HSSFHeader header = exportToExcelMaker.getHeader();
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, xmlObjects.getJahr());
		calendar.set(Calendar.MONTH, xmlObjects.getMonat());
		// Day 1 is set so the calendar cannot roll into another month when today's day of month
		// does not exist in the target month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		header.setRight(HSSFHeader.font("Arial", "Bold")	
				+ HSSFHeader.fontSize((short) 12)
				+ String.format(xmlObjects.getTranslation("Stand: %1s"),
						df.format(xmlObjects.getErstellungsdatum()))
				);
		header.setCenter(HSSFHeader.font("Arial", "Bold")	
				+ HSSFHeader.fontSize((short) 12)
				+ String.format(xmlObjects.getTranslation("Gleitzeitliste (Zeitraum: %1s %2s)"),
								calendar.getDisplayName(Calendar.MONTH,
										Calendar.LONG, Locale.getDefault()), xmlObjects.getJahr()));
	}

	private void setHeaderRowOfSheet(
			XmlExportToExcelMaker exportToExcelMaker,
			XmlToObjectsGleitzeitliste xmlObjects) {
		final HSSFCellStyle schriftBoldCenter = StylesGleitzeitliste
				.getInstance().getHeaderBoldNormalCenterTopStyle();

		exportToExcelMaker.insertRow();
		exportToExcelMaker.writeNewCell(
				String.format(xmlObjects.getTranslation("Aufgerufen auf: %1s"), xmlObjects.getAufgerufenAuf()),
				StylesGleitzeitliste.getInstance()
						.getHeaderBoldNormalLeftTopStyle());

		// Spans the "called on" title cell across all four columns of row 0.
		exportToExcelMaker.addMergedRegion(0, 0, 0, spaltenanzahl - 1);

		exportToExcelMaker.insertRow();
		for (int i = 0; i < spaltenanzahl; i++) {
			// Column 2 is the only heading with a placeholder; it gets the long month name of the
			// exported period in the default locale.
			if (i == 2) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, xmlObjects.getJahr());
				calendar.set(Calendar.MONTH, xmlObjects.getMonat());
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				exportToExcelMaker.writeNewCell(
						String.format(
								xmlObjects.getTranslation(headerNames[i]),
								calendar.getDisplayName(Calendar.MONTH,
										Calendar.LONG, Locale.getDefault())),
						schriftBoldCenter);
			} else {
				exportToExcelMaker.writeNewCell(
						xmlObjects.getTranslation(headerNames[i]),
						schriftBoldCenter);
			}
		}
	}

	/**
	 * Writes one row per parsed person in iteration order: personnel number, then "surname,
	 * forename", then the balance for the month and the carry-over from the previous month as
	 * numbers.
	 */
	private void fillDocument(
			XmlExportToExcelMaker exportToExcelMaker,
			XmlToObjectsGleitzeitliste xmlObjects) {

		for (XmlPerson xmlPerson : xmlObjects) {
			exportToExcelMaker.insertRow();
			exportToExcelMaker.writeNewCell(xmlPerson.getPersonalnumber(),
					StylesGleitzeitliste.getInstance().getNormalRightStyle());
			exportToExcelMaker.writeNewCell(
					xmlPerson.getNachname() + ", " + xmlPerson.getVorname(),
					StylesGleitzeitliste.getInstance().getNormalLeftStyle());

			List<XmlMonatsZeitkonto> xmlMonatsZeitkonto = xmlPerson
					.getXmlMonatsZeitkonto();
			// A person without any monthly account keeps a row with only the first two cells
			// filled; the two balance columns stay empty.
			if (xmlMonatsZeitkonto == null || xmlMonatsZeitkonto.isEmpty()) {
				continue;
			}
			// Only the first monthly account is shown, even if the person has several.
			XmlMonatsZeitkonto monatsZeitkonto = xmlMonatsZeitkonto.get(0);

			exportToExcelMaker.writeNewCell(
					Double.valueOf(monatsZeitkonto.getSaldoImMonat()),
					StylesGleitzeitliste.getInstance()
							.getDoubleNormalRightStyle());
			exportToExcelMaker.writeNewCell(
					Double.valueOf(monatsZeitkonto.getUebertragVormonat()),
					StylesGleitzeitliste.getInstance()
							.getDoubleNormalRightStyle());
		}
	}

	/**
	 * Needs Excel installed, since formatting that is done after the file exists goes through COM
	 * automation.
	 */
	private void openDocument(XmlExportToExcelMaker exportToExcelMaker) throws Exception {
		// Freezes the title and heading rows so they stay visible while scrolling.
		exportToExcelMaker.createFreezePane(0, 2);
		// The file must be on disk before Excel is asked to open it below.
		exportToExcelMaker.writeDocument();
		ActiveXComponent excelApplication = new ActiveXComponent("Excel.Application");
		Dispatch workbooks = excelApplication.getProperty("Workbooks").toDispatch();
		// The path is built from the working directory, so the exporter's file name has to be
		// relative to it.
		Dispatch work = Dispatch.call(workbooks, "Open", new Object[] { System.getProperty("user.dir") + File.separator + exportToExcelMaker.getDateiname() }).toDispatch();
		Dispatch sheet = Dispatch.get(work, "ActiveSheet").toDispatch();
		exportToExcelMaker.setPrintTitleRows(sheet, 1, 2);
		exportToExcelMaker.setCellBreite(sheet, 0, 170);
		exportToExcelMaker.setCellBreite(sheet, 2, 170);
		exportToExcelMaker.setCellBreite(sheet, 3, 170);
		exportToExcelMaker.setAutoFilter(sheet, 0, spaltenanzahl);
		exportToExcelMaker.setAutoSizeForColumn(sheet);
		exportToExcelMaker.setBorderOnZellen(sheet, 0, 1, spaltenanzahl - 1, zeilenanzahl - 1, 2);
		exportToExcelMaker.setBorderOnZellenAußen(sheet, 0, 1, spaltenanzahl - 1, zeilenanzahl - 1, 3);
		exportToExcelMaker.setBorderOnZellen(sheet, 0, 1, spaltenanzahl - 1, 1, 3);
		exportToExcelMaker.aktiviereschutz(sheet);
		// Saving before showing Excel keeps the COM formatting in the file even if the user closes
		// without saving.
		Dispatch.call(work, "Save");
		excelApplication.setProperty("Visible", new Variant(true));
		exportToExcelMaker.releaseExcel();
	}
}
