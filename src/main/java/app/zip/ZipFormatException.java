package app.zip;

import java.io.IOException;

/** An exception thrown on zip parsing failures. */
public final class ZipFormatException extends IOException {
    /** Constructor from a cause.
      * @param ex Underlying failure. */
    public ZipFormatException(Exception ex) { super(ex); }

    /** Constructor for content without zip headers.
      * @param ex Parsing failure. */
    public ZipFormatException(IOException ex) { super("Zip headers not found. Probably not a zip file or a corrupted zip file", ex); }

    /** Constructor from a message; the code is not stored.
      * @param message Failure message.
      * @param code Failure code. */
    public ZipFormatException(String message, int code) { super(message); }
}
