// Stand-in for the data-transport SDK's payload transformer.
package encoding;

public interface Transform {
    Object apply(Object input);
}
