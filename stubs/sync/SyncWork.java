// Stand-in for data-transport's critical-section work interface (renamed).
package sync;

public interface SyncWork {
    Object execute();
}
