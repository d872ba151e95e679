/* Stand-in for Excel's COM automation through JACOB: see com.jacob.com.Dispatch. */
package com.jacob.com;

public class ComThread {

	public static void Release() {
		// Only prints here, whereas JACOB's Release frees the thread's COM objects.
		System.out.println("Excel: released");
	}
}
