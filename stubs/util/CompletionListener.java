// Stand-in for an SDK completion listener.
package util;

public interface CompletionListener {
    void onComplete(boolean success);
}
