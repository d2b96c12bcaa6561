// Stand-in for Kotlin's Result failure factory under the renamed name TaskResultForwarder uses: hands on to kotlin.ResultKt.createFailure.
package parsing;

public final class CookieParser {
    public static Object parseError(Exception error) {
        return kotlin.ResultKt.createFailure(error);
    }

    private CookieParser() {}
}
