// Obfuscated name of materialdrawer's AccountHeader: holds its builder (a); changes to the profiles are shown at once.
package c.d.c;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.Collections;

public class a_2 {
    public final b_2 a;

    public a_2(b_2 accountHeaderBuilder) {
        a = accountHeaderBuilder;
    }

    public View a() {
        return a.T;
    }

    public void a(int position) {
        a.U.remove(position);
        a.c();
        a.b();
    }

    public void a(IProfile... profiles) {
        if (a.X != null) {
            a.X.a.g.a(profiles);
        }
        Collections.addAll(a.U, profiles);
        a.c();
        a.b();
    }
}
