// Obfuscated name of Fabric's FabricContext (stand-in): the context a kit is given.
package e.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class g_2 extends ContextWrapper {

    public g_2(Context base, String componentName, String componentPath) {
        super(base);
    }
}
