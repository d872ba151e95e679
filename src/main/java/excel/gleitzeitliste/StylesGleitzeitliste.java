/*
 * Holds one shared set of cell styles for the flexitime sheet, building on the shared base style
 * class. Callers reach it through getInstance, and the extra yellow numeric style is built on
 * first request and then cached.
 */
package excel.gleitzeitliste;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class StylesGleitzeitliste extends AbstractExcelStyles {

	/**
	 * Created by the first getInstance call, whichever overload it is, and then shared by every
	 * later caller.
	 */
	private static StylesGleitzeitliste styles;

	private HSSFCellStyle doubleNormalRightYellowStyle;

	private StylesGleitzeitliste(HSSFWorkbook wb) {
		super(wb);
	}

	/**
	 * If no instance exists yet, one is created with a null workbook.
	 */
	public static StylesGleitzeitliste getInstance() {
		if (styles == null)
			return getInstance(null);
		return styles;
	}

	/**
	 * The workbook argument is used only when the instance is first created; later calls return
	 * the existing instance unchanged.
	 */
	public static StylesGleitzeitliste getInstance(HSSFWorkbook wb) {
		if (styles == null)
			styles = new StylesGleitzeitliste(wb);
		return styles;
	}

	@Override
	public void setWorkbook(HSSFWorkbook wb) {
		super.setWorkbook(wb);
	}

	/**
	 * Built lazily and then reused, so every cell that uses it shares one style object. It uses an
	 * 8-point font, right and top alignment, a solid yellow fill and the base class's number
	 * format.
	 */
	public HSSFCellStyle getDoubleNormalRightYellowStyle() {
		if (doubleNormalRightYellowStyle == null) {
			doubleNormalRightYellowStyle = createCellStyle();
			doubleNormalRightYellowStyle.setFont(super.createNormalFont(8));
			doubleNormalRightYellowStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			doubleNormalRightYellowStyle
					.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			doubleNormalRightYellowStyle.setFillForegroundColor(
					new HSSFColor.YELLOW().getIndex());
			doubleNormalRightYellowStyle
					.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
			doubleNormalRightYellowStyle.setDataFormat(getDoubleFormat());
		}
		return doubleNormalRightYellowStyle;
	}

}
