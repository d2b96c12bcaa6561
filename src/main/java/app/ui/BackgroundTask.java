/*
 * Work for a ScanFragment, chosen by action: 0 polls the personDb task queue until it is empty, 1
 * pauses three seconds, and 2 or any other value presses back on the MainActivity2 returned by
 * owner.requireActivity(). Actions 0 and 1 block with Thread.sleep and end by setting owner.busy to false;
 * action 2 is the one action 0 posts to the UI thread.
 */
package app.ui;

import v2.CookieParser;
import com.ant.cctv2022.MainActivity2;
import com.google.android.gms.internal.ads.WorkQueue;
import storage.db.DatabaseManager;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

public final class BackgroundTask implements Runnable {

    public final int action;
    public final ScanFragment owner;

    public BackgroundTask(ScanFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // Waits while the queue has pending work; once it drains, the scanner is closed
                while (true) {
                    // Size is read while holding the lock kept in queue.lock, and the lock is let
                    // go before sleeping so other threads can add work meanwhile.
                    WorkQueue queue = DatabaseManager.INSTANCE.personDb.taskQueue;
                    Lock lock = queue.lock;
                    lock.lock();
                    boolean emptyList = queue.tasks.size() == 0;
                    lock.unlock();
                    if (emptyList) {
                        if (owner.isAdded()) {
                            CookieParser.runOnUiThread(owner.requireContext(), new BackgroundTask(owner, 2));
                        }
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    queue = DatabaseManager.INSTANCE.personDb.taskQueue;
                    lock = queue.lock;
                    lock.lock();
                    emptyList = queue.tasks.size() == 0;
                    lock.unlock();
                    // After a 100 ms sleep the queue is checked again; if it is empty and the page
                    // is gone the loop ends, else the next pass finds it empty at the top, posts
                    // the type-2 task and leaves, so the back press is posted once per drain.
                    if (emptyList && !owner.isAdded()) {
                        break;
                    }
                }
                owner.busy = false;
                break;
            }
            case 1: {
                try {
                    // Fixed 3000 ms pause before busy is cleared.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                owner.busy = false;
                break;
            }
            case 2:
            default: {
                // Calls onBackPressed, so it has to run on the UI thread; action 0 posts it there
                // through CookieParser.runOnUiThread.
                MainActivity2 mainActivity = (MainActivity2) owner.requireActivity();
                mainActivity.onBackPressed();
                break;
            }
        }
    }
}
