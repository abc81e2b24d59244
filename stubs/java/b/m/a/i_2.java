// Obfuscated name of androidx FragmentManager: wraps the real androidx.fragment.app.FragmentManager.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class i_2 {
    public final FragmentManager manager;

    public i_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction() */
    public q a() {
        return new q(manager.beginTransaction());
    }

    /** findFragmentById(int) */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    /** popBackStack(String, int) */
    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
