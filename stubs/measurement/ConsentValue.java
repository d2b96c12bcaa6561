// Stand-in for the measurement SDK's consent value, one character code per value.
package measurement;

public enum ConsentValue {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentValue(char code) {
        this.code = code;
    }
}
