/*
 * The work queue of one database: a holds the running flag, c the pending PriorityTasks, e the
 * lock for sorting and counting, f the lock for taking a task. Its own thread runs the task with
 * the lowest priority number first, as app.util.NetworkTask kind 0 does, while a is true.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

import app.util.PriorityTask;

public final class ny1 implements Runnable {
    public volatile boolean a = true;
    public final Object c = new ArrayList<PriorityTask>();
    public final Object e = new ReentrantLock();
    public final Object f = e;

    public ny1() {
        Thread thread = new Thread(this, "ny1");
        thread.setDaemon(true);
        thread.start();
    }

    public final void a(PriorityTask task) {
        ((ReentrantLock) e).lock();
        ((ArrayList<PriorityTask>) c).add(task);
        ((ReentrantLock) e).unlock();
    }

    @Override
    public void run() {
        ArrayList<PriorityTask> list = (ArrayList<PriorityTask>) c;
        while (a) {
            PriorityTask task = null;
            ((ReentrantLock) e).lock();
            if (!list.isEmpty()) {
                Collections.sort(list);
                task = list.remove(0);
            }
            ((ReentrantLock) e).unlock();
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
