// Stand-in for the Firebase encoders' exception.
package encoders;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
