// Obfuscated name of materialdrawer's MaterialDrawerFont: its Icon enum (a_3) hands on to the real font's icons.
package c.d.c.y;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

public class a_2 {
    public enum a_3 implements IIcon {
        mdf_arrow_drop_down;

        private IIcon icon() {
            return MaterialDrawerFont.Icon.valueOf(name());
        }

        @Override
        public String getFormattedName() {
            return icon().getFormattedName();
        }

        @Override
        public String getName() {
            return icon().getName();
        }

        @Override
        public char getCharacter() {
            return icon().getCharacter();
        }

        @Override
        public ITypeface getTypeface() {
            return icon().getTypeface();
        }
    }
}
