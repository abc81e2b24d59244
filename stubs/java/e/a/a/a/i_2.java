// Obfuscated name of Fabric's InitializationCallback (stand-in): nothing listens for a kit's start.
package e.a.a.a;

public interface i_2<T> {
}
