// Stand-in for an SDK holder of its message queue.
package dispatch;

public class PostHolder {
    public Object queue;
}
