// Stand-in for the measurement SDK's consent code parser.
package measurement;

public final class ConsentParser {
    public static ConsentValue fromCode(char code) {
        for (ConsentValue value : ConsentValue.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return ConsentValue.UNINITIALIZED;
    }

    private ConsentParser() {}
}
