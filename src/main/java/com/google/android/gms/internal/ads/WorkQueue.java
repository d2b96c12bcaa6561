/*
 * The work queue of one database: running is the running flag, tasks the pending PriorityTasks,
 * lock the lock for sorting and counting, takeLock the lock for taking a task. Its own thread runs
 * the task with the lowest priority number first, as app.util.NetworkTask kind 0 does, while
 * running is true.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

import app.util.PriorityTask;

public final class WorkQueue implements Runnable {
    public volatile boolean running = true;
    public final ArrayList<PriorityTask> tasks = new ArrayList<>();
    public final ReentrantLock lock = new ReentrantLock();
    public final ReentrantLock takeLock = lock;

    public WorkQueue() {
        Thread thread = new Thread(this, "WorkQueue");
        thread.setDaemon(true);
        thread.start();
    }

    public final void add(PriorityTask task) {
        lock.lock();
        tasks.add(task);
        lock.unlock();
    }

    @Override
    public void run() {
        while (running) {
            PriorityTask task = null;
            lock.lock();
            if (!tasks.isEmpty()) {
                Collections.sort(tasks);
                task = tasks.remove(0);
            }
            lock.unlock();
            if (task != null) {
                task.run();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }
}
