/*
 * Callback that receives a single int status; what each value means is set by the code that calls
 * it.
 */
package app.tasks;

public interface StatusListener {

    void onStatus(int status);
}
