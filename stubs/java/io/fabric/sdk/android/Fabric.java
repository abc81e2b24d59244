// Stand-in for Fabric (not served): gives each kit its context, orders the kits by their dependencies and starts each through its own initialization task.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import e.a.a.a.f_2;
import e.a.a.a.k_2;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Fabric extends f_2 {

    public static Fabric with(Context context, k_2... kits) {
        Fabric fabric = new Fabric();
        List<k_2> sortedKits = new ArrayList<>(Arrays.asList(kits));
        for (k_2 kit : sortedKits) {
            kit.a(context, fabric, null, null);
        }
        Collections.sort(sortedKits);
        for (k_2 kit : sortedKits) {
            kit.q();
        }
        // The queued tasks still run; the executor's thread ends after the last one.
        fabric.c.shutdown();
        return fabric;
    }
}
