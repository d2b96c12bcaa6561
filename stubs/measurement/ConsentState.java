// Stand-in for the measurement consent state of one consent type.
package measurement;

public enum ConsentState {
    UNINITIALIZED, GRANTED, DENIED
}
