// Obfuscated name of AppCompatActivity: the real androidx.appcompat.app.AppCompatActivity, h() wrapping its FragmentManager.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

import b.m.a.i_2;

public class n extends AppCompatActivity {
    /** getSupportFragmentManager() */
    public i_2 h() {
        return new i_2(getSupportFragmentManager());
    }
}
