// Stand-in for the installations SDK: a local random installation id; no auth token, as there is no installations server to ask.
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.UUID;

public final class FirebaseInstallations implements Installations {
    private final String id = UUID.randomUUID().toString();

    public static final class Token {
        public final String token;

        public Token(String token) {
            this.token = token;
        }
    }

    public Task<Token> e() {
        return Tasks.forException(new IOException("no installations server"));
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
