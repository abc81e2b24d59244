// Obfuscated name of materialdrawer's IProfile: the real interface under the name the drawer code uses.
package c.d.c.z.m;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public interface c_2<T> extends IProfile<T> {
}
