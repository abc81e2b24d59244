// Obfuscated name of materialdrawer's Drawer: holds its builder (mDrawerBuilder) and sets the selection through the builder's real FastAdapter.
package c.d.c;

public class d_2 {
    public final m mDrawerBuilder;

    public d_2(m drawerBuilder) {
        mDrawerBuilder = drawerBuilder;
    }

    // Clears the selection (rebinding every item) and selects the item with that identifier, if any.
    public void setSelection(long identifier) {
        // Fires no click listener; the library's setSelection(long) does.
        mDrawerBuilder.mAdapter.deselect();
        int position = mDrawerBuilder.mAdapter.getPosition(identifier);
        if (position != -1) {
            mDrawerBuilder.mAdapter.select(position);
        }
    }
}
