// Stand-in for a work item run by runners.WorkRunner.
package items;

public interface WorkItem extends Runnable {}
