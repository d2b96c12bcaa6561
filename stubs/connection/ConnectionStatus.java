// Stand-in for Play services' connection result (error code).
package connection;

public class ConnectionStatus {
    public int errorCode;
}
