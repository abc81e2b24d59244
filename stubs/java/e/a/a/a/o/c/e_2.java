// Obfuscated name of Fabric's DependsOn (stand-in): the kit classes a kit must start after.
package e.a.a.a.o.c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    Class<?>[] value();
}
