/*
 * Copies the example XML into target/test-export, deletes any earlier .xls, runs the export and
 * reads the first sheet back with POI. The checks cover the sheet name, the header texts, the
 * title and table rows, the footer, and that a second export in a row still works.
 */
package excel.gleitzeitliste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelGleitzeitlisteTest {

	private static HSSFSheet exportiere() throws Exception {
		// The default locale is set for the whole JVM and never restored, so later tests in the
		// same JVM run under UK too.
		Locale.setDefault(Locale.UK);
		Path xml = Paths.get("target", "test-export", "gleitzeitliste.xml");
		Files.createDirectories(xml.getParent());
		Files.copy(Paths.get("example", "gleitzeitliste.xml"), xml, StandardCopyOption.REPLACE_EXISTING);
		// With the old file gone, the read below only succeeds if this run wrote the workbook.
		Files.deleteIfExists(Paths.get("target", "test-export", "gleitzeitliste.xls"));

		new ExcelGleitzeitliste(xml.toString());

		try (FileInputStream in = new FileInputStream("target/test-export/gleitzeitliste.xls")) {
			return new HSSFWorkbook(in).getSheetAt(0);
		}
	}

	@Test
	public void exportiertDieGleitzeitlisteAlsWorkbook() throws Exception {
		HSSFSheet sheet = exportiere();
		assertEquals("Flextime list", sheet.getSheetName());
		assertTrue(sheet.getHeader().getCenter().endsWith("Flextime list (period: November 2026)"));
		assertTrue(sheet.getHeader().getRight().endsWith("Stand: 01/12/2026"));
		assertEquals("Called up on: ZE-Terminal Halle 2", sheet.getRow(0).getCell(0).getStringCellValue());
		assertZeile(sheet.getRow(1), "Personnel number", "Name, first name", "Balance November", "Saldo Vormonat");
		assertZeile(sheet.getRow(2), "1001", "Berger, Anna", 3.25, 12.5);
		assertZeile(sheet.getRow(3), "1002", "Krüger, Jens", -1.5, -4.75);
		// This person has no balances, and the cell count check in assertZeile proves no empty
		// cells were written.
		assertZeile(sheet.getRow(4), "1003", "Hofmann, Lena");
		assertZeile(sheet.getRow(5), "1004", "Schmidt, Tobias", 7.0, 0.0);
		// Exactly six rows: the title row, the column header row and four persons.
		assertEquals(6, sheet.getPhysicalNumberOfRows());
		assertEquals("Page &P of &N", sheet.getFooter().getCenter());
	}

	/** Die Styles sind ein Singleton: ein zweiter Export braucht sie fuer sein neues Workbook. */
	@Test
	public void exportiertZweimalHintereinander() throws Exception {
		exportiere();
		assertEquals("Flextime list", exportiere().getSheetName());
	}

	/**
	 * A String expectation is compared with the cell's text, any other with its numeric value
	 * boxed as Double. Expected numbers must therefore be doubles: 7.0 matches, but an Integer 7
	 * would not be equal.
	 */
	private static void assertZeile(HSSFRow row, Object... zellen) {
		assertEquals(zellen.length, row.getPhysicalNumberOfCells());
		for (int i = 0; i < zellen.length; i++) {
			Object zelle = zellen[i] instanceof String ? row.getCell(i).getStringCellValue()
					: (Object) row.getCell(i).getNumericCellValue();
		assertEquals(zellen[i], zelle);
		}
	}
}
