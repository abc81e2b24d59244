// Obfuscated name of materialdrawer's DrawerImageLoader: only its Tags enum (c_2), whose names are the real loader's tags.
package c.d.c.a0;

public class b_2 {
    public enum c_2 { ACCOUNT_HEADER }
}
