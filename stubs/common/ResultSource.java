// Stand-in for a single-result source: hands its value, or its error, to the subscriber.
package common;

import callbacks.ValueCallback;
import handlers.IndexedHandler;

public class ResultSource {
    public Object value;
    public Throwable error;

    public void subscribe(ValueCallback onValue, IndexedHandler onError) {
        if (error != null) {
            onError.accept(error);
        } else {
            onValue.accept(value);
        }
    }
}
