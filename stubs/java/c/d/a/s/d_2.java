// Obfuscated name of fastadapter's DefaultItemList (used only as a type; the item list is c.d.a.s.e_2).
package c.d.a.s;

public interface d_2 {
}
