// Stand-in for the installations SDK's API interface.
package installations;

public interface Installations {
}
