package app.list;

/** Row layout types. */
public enum RowMode {
	/** Plain text row. */
	TRIANGLE,

	/** Row with favorite, rename and status icons. */
	FAVORITE
}
