// Obfuscated name of androidx AlertDialog: wraps the real androidx.appcompat.app.AlertDialog built by m.a_2.
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class m {
    public final AlertDialog dialog;

    public m(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    /** AlertDialog.Builder */
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        /** setPositiveButton(int, listener) */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        /** create() */
        public m a() {
            return new m(create());
        }
    }
}
