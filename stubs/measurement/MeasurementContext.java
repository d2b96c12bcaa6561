// Stand-in for the measurement SDK's component context holding its logger.
package measurement;

public class MeasurementContext {
    public Logger logger;

    public MeasurementContext(Logger logger) {
        this.logger = logger;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
