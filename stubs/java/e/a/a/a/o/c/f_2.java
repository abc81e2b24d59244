// Obfuscated name of Fabric's Priority (stand-in): the priority of a kit's task.
package e.a.a.a.o.c;

public enum f_2 {
    HIGH
}
