// Obfuscated name of materialdrawer's MiniDrawer: only the account header field (mAccountHeader) the drawer code sets; this app never builds a mini drawer.
package c.d.c;

public class n {
    public a_2 mAccountHeader;
}
