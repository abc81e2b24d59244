/*
 * Builds the change-log dialog: a change-log list view is inflated from a layout and placed in a
 * styled alert dialog whose OK button closes it through the shared dismiss listener.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import id.prinevik.android.youtubert.R
import it.gmariotti.changelibs.library.view.ChangeLogRecyclerView

class ChangeLogDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws unless the fragment is attached, so this must run only while it has a
        // host.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val recyclerView = inflater.inflate(R.layout.fragment_changelog_dialog, null) as ChangeLogRecyclerView
        val builder = AlertDialog.Builder(activity!!, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(R.string.change_log).setView(recyclerView)
            .setPositiveButton(android.R.string.ok, DismissClickListener)
        return builder.create()
    }
}
