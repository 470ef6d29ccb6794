// Stand-in: Firebase's WithinAppServiceConnection; a_2 its bind request: the intent a and the request's task b.
package ed;

import android.content.Intent;
import java.util.concurrent.CompletableFuture;

public final class m0_2 {

    public static class a_2 {
        public Intent a;
        public final CompletableFuture<Void> b = new CompletableFuture<>();

        // Finishes the request.
        public void a() {
            b.complete(null);
        }
    }
}
