// Stand-in for the holder of a subscription's result.
package common;

import java.util.concurrent.atomic.AtomicReference;

public class ResultHolder {
    public final AtomicReference<Object> resultRef = new AtomicReference<>();
}
