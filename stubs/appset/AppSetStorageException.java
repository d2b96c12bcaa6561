// Stand-in for the app set ID client's storage failure.
package appset;

public class AppSetStorageException extends Exception {
    public AppSetStorageException(String message) {
        super(message);
    }
}
