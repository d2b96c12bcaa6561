// Stand-in for an SDK registration manager: counts refreshes, registers nothing.
package registration;

public class RegistrationManager {
    public int refreshes;

    public void refresh(boolean force) {
        refreshes++;
    }
}
