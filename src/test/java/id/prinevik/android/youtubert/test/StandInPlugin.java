/*
 * Robolectric calls this before each test's application is built, and only the first call in a
 * sandbox acts, since Platform's static state, once set under that loader, stays.
 */
package id.prinevik.android.youtubert.test;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part that Robolectric leaves out: on a device Retrofit posts enqueue callbacks to the main
 * thread, but Retrofit 2.9.0 picks that platform only if java.vm.name is "Dalvik" when its Platform class
 * initialises. Initialise it once per sandbox, before the test's application, with that name.
 */
public class StandInPlugin implements TestEnvironmentLifecyclePlugin {
    private static boolean done; // one copy of this class per sandbox class loader

    @Override
    public void onSetupApplicationState() {
        if (done) return;
        done = true;
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs Platform's static initialiser now, while the property still reads
            // Dalvik.
            Class.forName("retrofit2.Platform", true, StandInPlugin.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real name returns even if loading fails.
            System.setProperty("java.vm.name", vm);
        }
    }
}
