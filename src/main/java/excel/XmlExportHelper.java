/*
 * Derives the .xls name from an XML file name: only a trailing lowercase .xml is dropped, so a.xml
 * becomes a.xls.
 */
package excel;

public class XmlExportHelper {

	private static XmlExportHelper instance;

	public static XmlExportHelper getInstance() {
		if (instance == null)
			instance = new XmlExportHelper();
		return instance;
	}

	public String convertXmlFilenameToExcelFilename(String dateiName) {
		return dateiName.replaceFirst("\\.xml$", "") + ".xls";
	}
}
