// Stand-in for Play Billing's consume task (not served): consumes an owned purchase and tells the listener.
package c.a.a.a;

import java.util.concurrent.Callable;

public class c_2 implements Callable<Void> {

    private final e_2 client;
    private final String token;
    private final o listener;

    public c_2(e_2 client, String token, o listener) {
        this.client = client;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Answered from e_2's test map, not from a store.
        int responseCode = e_2.consume(token);
        client.handler.post(() -> listener.a(responseCode, token));
        return null;
    }
}
