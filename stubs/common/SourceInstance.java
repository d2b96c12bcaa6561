// Stand-in for a Firebase component instance built from its source.
package common;

public class SourceInstance {
    public final Object source;

    public SourceInstance(Object source) {
        this.source = source;
    }
}
