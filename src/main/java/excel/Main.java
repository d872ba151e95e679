package excel;

import excel.gleitzeitliste.ExcelGleitzeitliste;

public class Main {

	/**
	 * Passes the first argument to ExcelGleitzeitliste; with no arguments it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		new ExcelGleitzeitliste(args[0]);
	}
}
