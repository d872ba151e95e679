/* Stand-in for Excel's COM automation through JACOB: see com.jacob.com.Dispatch. */
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

	/** The application itself: the names asked of it start the path. */
	public ActiveXComponent(String programId) {
		// The program id is ignored here, unlike JACOB, which connects to that COM program.
		super("");
	}

	public Variant getProperty(String name) {
		return Dispatch.get(this, name);
	}

	public void setProperty(String name, Variant value) {
		Dispatch.put(this, name, value);
	}
}
