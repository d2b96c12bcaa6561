// Stand-in for the Firebase app's component registry: get(type) makes one instance of a component type and keeps it.
package firebase;

import java.util.concurrent.ConcurrentHashMap;

public final class App {
    private static final App INSTANCE = new App();
    private final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static App getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(t.getName(), e);
            }
        }));
    }
}
