// Stand-in for Play services' ApiException with its status code.
package api;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(int code) {
        super(code + ": ");
        this.status = new Status(code);
    }

    // The status carried by the exception.
    public static class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
