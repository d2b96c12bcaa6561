// Stand-in for the data-transport SDK's scheduling flags.
package scheduling;

public enum SchedulingFlag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
