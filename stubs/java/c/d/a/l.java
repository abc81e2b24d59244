// Obfuscated name of fastadapter's IItemAdapter (used only as a type; the drawer's adapters are c.d.a.o.c_2).
package c.d.a;

public interface l<Model, Item> {
}
