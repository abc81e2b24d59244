// Stand-in for Play Billing's consume timeout (not served): tells the listener of the timeout (-3).
package c.a.a.a;

public class d_2 implements Runnable {

    private final o listener;
    private final String token;

    public d_2(e_2 client, o listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public void run() {
        listener.a(-3, token);
    }
}
