// Stand-in for an SDK service starter: no service is started here.
package services;

public class ServiceLauncher {
    public boolean started;

    public static void start(ServiceLauncher launcher) {
        launcher.started = true;
    }
}
