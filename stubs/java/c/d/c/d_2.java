// Obfuscated name of materialdrawer's Drawer: holds its builder (a) and sets the selection through the builder's real FastAdapter.
package c.d.c;

public class d_2 {
    public final m a;

    public d_2(m drawerBuilder) {
        a = drawerBuilder;
    }

    // setSelection(identifier): clears the selection (rebinding every item) and selects the item with that identifier, if any.
    public void a(long identifier) {
        a.W.deselect();
        int position = a.W.getPosition(identifier);
        if (position != -1) {
            a.W.select(position);
        }
    }
}
