package androidx.cardview;

public final class R {
	public static final class attr {
	}
	
	public static final class color {
	}
	
	public static final class dimen {
	}
	
	public static final class style {
	}
	
	public static final class styleable {
		public static final int[] CardView = {
				16843071, 16843072, 2130903211, 2130903212, 2130903213, 2130903215, 2130903216,
				2130903217, 2130903380, 2130903381, 2130903383, 2130903384, 2130903386
		};
	}
}
