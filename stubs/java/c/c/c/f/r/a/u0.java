// R8 host class of static methods: materialdrawer's DrawerUtils.setStickyFooterSelection (package-private in the library, so kept here for the DrawerBuilder stand-in) and the app's purchase-signature check.
package c.c.c.f.r.a;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import c.d.c.m;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class u0 {
    private static final String TAG = "Security";

    // DrawerUtils.setStickyFooterSelection: marks the footer item at the position as selected; fireOnClick null only selects,
    // otherwise its listener runs (when true) and the drawer closes unless the listener consumed the click.
    public static void setStickyFooterSelection(m drawer, int position, Boolean fireOnClick) {
        ViewGroup footer = drawer.mStickyFooterView;
        int index = drawer.mStickyFooterDivider ? position + 1 : position;
        if (position < 0 || footer == null || index >= footer.getChildCount()) {
            return;
        }
        View view = footer.getChildAt(index);
        IDrawerItem item = (IDrawerItem) view.getTag();
        if (item.isSelectable()) {
            for (int child = 0; child < footer.getChildCount(); child++) {
                footer.getChildAt(child).setActivated(false);
                footer.getChildAt(child).setSelected(false);
            }
            view.setActivated(true);
            view.setSelected(true);
            drawer.mAdapter.deselect();
        }
        if (fireOnClick != null) {
            boolean consumed = false;
            Drawer.OnDrawerItemClickListener listener = ((AbstractDrawerItem) item).getOnDrawerItemClickListener();
            // Only the item's own listener runs, and the drawer closes at once; the library also
            // calls the drawer's item-click listener and closes after a delay.
            if (fireOnClick && listener != null) {
                consumed = listener.onItemClick(view, -1, item);
            }
            if (!consumed) {
                drawer.mDrawerLayout.closeDrawer(drawer.mDrawerGravity);
            }
        }
    }

    // Checks that signature is a valid SHA1withRSA signature of signedData under the Base64 X.509 public key.
    public static boolean a(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w(TAG, "Purchase verification failed: signature does not match.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Purchase verification failed: " + e);
            return false;
        }
    }
}
