// Stand-in for a work runner: runs each item and counts it.
package runners;

import items.WorkItem;

public class WorkRunner {
    public int processed;

    public static void process(WorkRunner runner, WorkItem item) {
        item.run();
        runner.processed++;
    }
}
