// Stand-in for Play Billing's BillingFlowParams (not served): the fields the app's buy flow fills and reads.
package c.a.a.a;

public class n {

    public String a;
    public String b;
    public r c;
    public String d;
    public String e;
    public boolean f;
    public int g;

    public String a() {
        return e;
    }

    public int b() {
        return g;
    }

    public boolean c() {
        return f;
    }
}
