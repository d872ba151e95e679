/*
 * Builds the cell styles used by the exports and caches each one, so that all cells asking for the
 * same style share one style object of the workbook. The getters create their styles lazily in
 * whichever workbook is current. setWorkbook switches the workbook and drops the cache, so the
 * next getter creates the style anew in the new workbook.
 */
package de.archimedon.base.util.excel.excelExporter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class AbstractExcelStyles {

	private HSSFWorkbook workbook;

	/**
	 * Cached styles, each null until first asked for since the last change of workbook.
	 */
	private HSSFCellStyle headerBoldNormalCenterTopStyle;
	private HSSFCellStyle headerBoldNormalLeftTopStyle;
	private HSSFCellStyle normalRightStyle;
	private HSSFCellStyle normalLeftStyle;
	private HSSFCellStyle doubleNormalRightStyle;

	public AbstractExcelStyles(HSSFWorkbook wb) {
		this.workbook = wb;
	}

	/**
	 * Die Styles gehoeren zu einem Workbook: die des alten werden verworfen.
	 */
	public void setWorkbook(HSSFWorkbook wb) {
		this.workbook = wb;
		headerBoldNormalCenterTopStyle = null;
		headerBoldNormalLeftTopStyle = null;
		normalRightStyle = null;
		normalLeftStyle = null;
		doubleNormalRightStyle = null;
	}

	protected HSSFCellStyle createCellStyle() {
		return workbook.createCellStyle();
	}

	/**
	 * The size is cast to short points, so 8 gives an 8 pt font; each call adds a new font to the
	 * workbook.
	 */
	protected HSSFFont createNormalFont(int schriftgroesse) {
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) schriftgroesse);
		return font;
	}

	protected short getDoubleFormat() {
		return workbook.createDataFormat().getFormat("#,##0.00");
	}

	/**
	 * Shared recipe of every getter: 8 pt font, bold only for headers, the given horizontal
	 * alignment, and content aligned to the top of the cell.
	 */
	private HSSFCellStyle createTopStyle(boolean bold, short alignment) {
		HSSFCellStyle style = createCellStyle();
		HSSFFont font = createNormalFont(8);
		if (bold) {
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		}
		style.setFont(font);
		style.setAlignment(alignment);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		return style;
	}

	public HSSFCellStyle getHeaderBoldNormalCenterTopStyle() {
		if (headerBoldNormalCenterTopStyle == null) {
			headerBoldNormalCenterTopStyle = createTopStyle(true, HSSFCellStyle.ALIGN_CENTER);
		}
		return headerBoldNormalCenterTopStyle;
	}

	public HSSFCellStyle getHeaderBoldNormalLeftTopStyle() {
		if (headerBoldNormalLeftTopStyle == null) {
			headerBoldNormalLeftTopStyle = createTopStyle(true, HSSFCellStyle.ALIGN_LEFT);
		}
		return headerBoldNormalLeftTopStyle;
	}

	public HSSFCellStyle getNormalRightStyle() {
		if (normalRightStyle == null) {
			normalRightStyle = createTopStyle(false, HSSFCellStyle.ALIGN_RIGHT);
		}
		return normalRightStyle;
	}

	public HSSFCellStyle getNormalLeftStyle() {
		if (normalLeftStyle == null) {
			normalLeftStyle = createTopStyle(false, HSSFCellStyle.ALIGN_LEFT);
		}
		return normalLeftStyle;
	}

	public HSSFCellStyle getDoubleNormalRightStyle() {
		if (doubleNormalRightStyle == null) {
			doubleNormalRightStyle = createTopStyle(false, HSSFCellStyle.ALIGN_RIGHT);
			// Only this style gets a number format, two decimals with thousands separators, so
			// 1234.5 displays as 1,234.50.
			doubleNormalRightStyle.setDataFormat(getDoubleFormat());
		}
		return doubleNormalRightStyle;
	}
}
