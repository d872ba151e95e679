/* Stand-in for Excel's COM automation through JACOB: see com.jacob.com.Dispatch. */
package com.jacob.com;

public class Variant {

	private final Object value;

	public Variant(boolean value) {
		this.value = value;
	}

	Variant(Dispatch value) {
		this.value = value;
	}

	public Dispatch toDispatch() {
		return (Dispatch) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
