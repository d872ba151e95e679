package excel;

/**
 * Base for exports, holding the file name fixed at construction.
 */
public abstract class ExcelExport {

	protected final String dateiName;

	public ExcelExport(String dateiName) {
		this.dateiName = dateiName;
	}
}
