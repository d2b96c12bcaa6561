/*
 * A Runnable with an int priority: sorting ascending by compareTo puts lower numbers first, and
 * run delegates to the wrapped task.
 */
package app.util;

public final class PriorityTask implements Runnable, Comparable {
    public final int priority;
    public final Runnable task;

    public PriorityTask(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    public int compareTo(Object o) {
        return this.priority - ((PriorityTask) o).priority;
    }

    public void run() {
        this.task.run();
    }
}
