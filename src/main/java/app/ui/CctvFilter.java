/*
 * What a sliding panel of FragmentList was last loaded with, so that it can be loaded again: the
 * panel code, the parser index, the title and the district label; ints start at -1, strings empty.
 */
package app.ui;

public final class CctvFilter {
	public int code = -1,
			index = -1;
	public String name = "",
			label = "";
}
