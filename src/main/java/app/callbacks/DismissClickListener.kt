/*
 * A single shared dialog button listener that simply closes the dialog.
 */
package app.callbacks

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
