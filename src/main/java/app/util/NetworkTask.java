/*
 * Runs one of two jobs on the payload, chosen by kind. Kind 0 keeps draining a WorkQueue of
 * PriorityTask objects on the calling thread while its flag running is true. Any other kind asks
 * api.ipify.org for the public address and stores it in mapBinding.page.publicIp (read by getPublicIp), or stores null
 * on failure.
 */
package app.util;

import com.google.android.gms.internal.ads.WorkQueue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import http.HttpRequest;
import java.util.Collections;

import app.ui.MapEventHandler;

public final class NetworkTask implements Runnable {
    public final int kind;
    public final Object payload;

    public NetworkTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void run() {
        switch (kind) {
            case 0: {
                // Runs queued tasks in priority order while the queue is active
                WorkQueue queue = (WorkQueue) payload;
                PriorityTask taskToRun;
                // The condition is read on each pass, so clearing running stops the loop after the
                // task in progress.
                while (queue.running) {
                    if (!queue.tasks.isEmpty()) {
                        queue.lock.lock();
                        // Sorting ascending under lock and then removing index 0 under takeLock
                        // runs the lowest priority number first; the task itself runs after both
                        // locks are released.
                        Collections.sort(queue.tasks);
                        queue.lock.unlock();
                        queue.takeLock.lock();
                        taskToRun = queue.tasks.remove(0);
                        queue.takeLock.unlock();
                        taskToRun.run();
                    }
                }
                break;
            }
            default: {
                // Looks up the device's public IP address
                MapEventHandler mapBinding = (MapEventHandler) payload;
                try {
                    URL url = new URL(HttpRequest.resolve("https://api.ipify.org"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Five-second connect and read limits bound how long this thread can block.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // Only the first line of the response body is kept as the address.
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        mapBinding.page.publicIp = in.readLine();
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any error, a timeout included, sets the stored address to null.
                    mapBinding.page.publicIp = null;
                }
            }
        }
    }
}
