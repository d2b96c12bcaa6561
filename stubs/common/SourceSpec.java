// Stand-in for a Firebase component's declared source.
package common;

public class SourceSpec {
    public final Object source;

    public SourceSpec(Object source) {
        this.source = source;
    }
}
