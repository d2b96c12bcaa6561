/*
 * Mutable holder whose ints start at -1 and strings at empty.
 */
package app.ui;

public final class CctvFilter {
	public int code = -1,
			index = -1;
	public String name = "",
			label = "";
}
