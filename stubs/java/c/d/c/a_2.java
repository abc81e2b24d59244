// Obfuscated name of materialdrawer's AccountHeader: holds its builder (mAccountHeaderBuilder); changes to the profiles are shown at once.
package c.d.c;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.Collections;

public class a_2 {
    public final b_2 mAccountHeaderBuilder;

    public a_2(b_2 accountHeaderBuilder) {
        mAccountHeaderBuilder = accountHeaderBuilder;
    }

    public View getView() {
        return mAccountHeaderBuilder.mAccountHeaderContainer;
    }

    public void removeProfile(int position) {
        // An index outside the list throws here; the library's AccountHeader checks the size and
        // skips the removal.
        mAccountHeaderBuilder.mProfiles.remove(position);
        mAccountHeaderBuilder.calculateProfiles();
        mAccountHeaderBuilder.buildProfiles();
    }

    public void addProfiles(IProfile... profiles) {
        if (mAccountHeaderBuilder.mDrawer != null) {
            mAccountHeaderBuilder.mDrawer.mDrawerBuilder.idDistributor.checkIds(profiles);
        }
        Collections.addAll(mAccountHeaderBuilder.mProfiles, profiles);
        mAccountHeaderBuilder.calculateProfiles();
        mAccountHeaderBuilder.buildProfiles();
    }
}
