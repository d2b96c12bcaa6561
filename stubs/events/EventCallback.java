// Stand-in for the Firebase Sessions SDK's event transform callback.
package events;

public interface EventCallback {
    Object apply(Object input);
}
