// Obfuscated name of Fabric's IdManager (stand-in): the kits are given none.
package e.a.a.a.o.b;

public class s {
}
