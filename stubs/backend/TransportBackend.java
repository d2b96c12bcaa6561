// Stand-in for the data-transport SDK's CCT backend: read timeout and JSON encoder.
package backend;

import java.io.IOException;
import java.io.Writer;

import encoders.EncodingException;

public class TransportBackend implements EventBackend {
    public int readTimeout = 40000;
    public final Encoder encoder = new Encoder();

    // Writes the request body as text.
    public static class Encoder {
        public void encode(Object body, Writer writer) throws IOException, EncodingException {
            if (body == null) {
                throw new EncodingException("null body");
            }
            writer.write(String.valueOf(body));
            writer.flush();
        }
    }
}
