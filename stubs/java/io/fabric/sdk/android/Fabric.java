// Stand-in for Fabric (not served): gives each kit its context, orders the kits by their dependencies and starts each through its own initialization task; getLogger() is the logger, getExecutorService() the executor the kits' tasks run on.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Fabric {

    private static final Logger LOGGER = new Logger();

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static Logger getLogger() {
        return LOGGER;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public static Fabric with(Context context, Kit... kits) {
        // Each call makes a new Fabric with its own executor, unlike Fabric's, which keeps one
        // shared instance and ignores later calls.
        Fabric fabric = new Fabric();
        List<Kit> sortedKits = new ArrayList<>(Arrays.asList(kits));
        for (Kit kit : sortedKits) {
            kit.injectParameters(context, fabric, null, null);
        }
        Collections.sort(sortedKits);
        for (Kit kit : sortedKits) {
            kit.initialize();
        }
        // The queued tasks still run; the executor's thread ends after the last one.
        fabric.executorService.shutdown();
        return fabric;
    }
}
