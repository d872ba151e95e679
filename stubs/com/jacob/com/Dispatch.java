/*
 * Stand-in for Excel's COM automation through JACOB: Excel and its COM bridge
 * cannot run here. Each call prints what Excel was asked and answers with a
 * Dispatch for the object asked for. On Windows with Excel, the real JACOB jar
 * and its DLL take the place of stubs/.
 */
package com.jacob.com;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Dispatch {

	private final String name;

	protected Dispatch(String name) {
		this.name = name;
	}

	private Dispatch member(String member) {
		return new Dispatch(name.isEmpty() ? member : name + "." + member);
	}

	/**
	 * Any property gives a Dispatch named by its path here. In JACOB the Variant holds the real
	 * value, which need not be an object.
	 */
	public static Variant get(Dispatch dispatch, String name) {
		return new Variant(dispatch.member(name));
	}

	/**
	 * Only prints here, whereas JACOB sets the property in Excel.
	 */
	public static void put(Dispatch dispatch, String name, Object value) {
		System.out.println("Excel: " + dispatch.member(name).name + " = " + value);
	}

	public static Variant call(Dispatch dispatch, String name, Object... args) {
		if (name.equals("Open") && !new File(String.valueOf(args[0])).isFile()) {
			throw new IllegalArgumentException("Excel: " + args[0] + " could not be found");
		}
		Dispatch result = dispatch.member(name + "("
				+ Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")");
		System.out.println("Excel: " + result.name);
		return new Variant(result);
	}
}
