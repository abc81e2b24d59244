// Obfuscated name of androidx FragmentTransaction: wraps the real androidx.fragment.app.FragmentTransaction.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class q {
    public final FragmentTransaction transaction;

    public q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations(enter, exit, popEnter, popExit) */
    public q a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** replace(int, Fragment, String) */
    public q a(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** hide(Fragment) */
    public q a(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** show(Fragment) */
    public q c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** addToBackStack(String) */
    public q a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int a() {
        return transaction.commit();
    }
}
