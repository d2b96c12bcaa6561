// Stand-in for kotlinx-coroutines' Deferred under the renamed name privacysandbox's a_2 uses.
package coroutines;

public interface AsyncResult {
}
