// Stand-in for the measurement SDK's configuration supplier.
package consent;

public interface FormCallback {
    Object supply();
}
