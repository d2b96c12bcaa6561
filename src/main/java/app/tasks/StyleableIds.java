/*
 * Holds fixed int arrays in an abstract class with only static members, so it serves as a constant
 * holder and cannot be instantiated itself.
 */
package app.tasks;

public abstract class StyleableIds {

    /**
     * Values in groups 2 to 7 run on consecutively from one group to the next, while groups 1 and
     * 8 stand apart; each array's order fixes which value a given index returns.
     */
    public static final int[] ROTATE_LAYOUT = new int[]{
            2130903097
    };

    public static final int[] CHECKBOX_IMAGE = new int[]{
            2130904382,
            2130904383,
            2130904384,
            2130904385,
            2130904386
    };

    public static final int[] CHECKBOX_RADIO = new int[]{
            2130904387,
            2130904388,
            2130904389,
            2130904390
    };

    public static final int[] CHECKBOX_WEATHER = new int[]{
            2130904391,
            2130904392
    };

    public static final int[] CIRCLE_BUTTON = new int[]{
            2130904393,
            2130904394,
            2130904395
    };

    public static final int[] NOTE_BLOCK = new int[]{
            2130904396,
            2130904397
    };

    public static final int[] PIN_COLOR = new int[]{
            2130904398,
            2130904399,
            2130904400,
            2130904401,
            2130904402
    };

    public static final int[] THEME_COLOR = new int[]{
            2130904415
    };
}
