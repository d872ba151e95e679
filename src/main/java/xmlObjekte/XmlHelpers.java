package xmlObjekte;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XmlHelpers {

	private static XmlHelpers instance;

	public static XmlHelpers getInstance() {
		if (instance == null)
			instance = new XmlHelpers();
		return instance;
	}

	public int createIntegerFromString(String text) {
		// Null or non-numeric text throws NumberFormatException.
		return Integer.parseInt(text);
	}

	/**
	 * Das Datum im Format yyyy-MM-dd; ein Text, der (noch) keines ist, gibt
	 * null.
	 */
	public Date createDateFromString(String text) {
		// Text after the date is ignored, and lenient parsing turns 2026-13-01 into January 2027.
		return new SimpleDateFormat("yyyy-MM-dd").parse(text, new ParsePosition(0));
	}
}
