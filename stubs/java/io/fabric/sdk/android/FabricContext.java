// Stand-in for Fabric's FabricContext (not served): the context a kit is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

public class FabricContext extends ContextWrapper {

    public FabricContext(Context base, String componentName, String componentPath) {
        // Both names are ignored, unlike Fabric's.
        super(base);
    }
}
