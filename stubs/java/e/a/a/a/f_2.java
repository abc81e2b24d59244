// Obfuscated name of Fabric's Fabric (stand-in, see io.fabric.sdk.android.Fabric): a() is the logger, c the executor the kits' tasks run on.
package e.a.a.a;

import io.fabric.sdk.android.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f_2 {

    private static final Logger LOGGER = new Logger();

    public final ExecutorService c = Executors.newSingleThreadExecutor();

    public static Logger a() {
        return LOGGER;
    }
}
