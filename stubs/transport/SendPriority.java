// Stand-in for the data-transport SDK's priorities.
package transport;

public enum SendPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
