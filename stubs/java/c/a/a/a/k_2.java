// Stand-in for Play Billing's SKU details timeout (not served): tells the listener of the timeout (-3).
package c.a.a.a;

public class k_2 implements Runnable {

    private final s listener;

    public k_2(e_2 client, s listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(-3, null);
    }
}
