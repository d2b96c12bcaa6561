// Stand-in for the checked failure of a pooled task.
package errors;

public class ProcessingException extends Exception {
    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
