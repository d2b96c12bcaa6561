// Stand-in for the SDKs' charset constants.
package text;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    private TextCharsets() {}
}
