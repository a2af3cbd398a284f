/*
 * Action that shows a non-cancelable dialog asking for a page number. Pressing OK posts the parsed
 * number to the shared view model's changePage, while Cancel does nothing.
 */
package com.vellaza

import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.vellaza.volcanoes.R
import com.obsavo.operators.actions.Action

class ChangePageDialog(
    private val activity: FragmentActivity,
    private val actionSharedViewModel: ActionSharedViewModel,
) : Action {

    override fun execute() {
        val view = activity.layoutInflater.inflate(R.layout.change_page_dialog, null)
        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        builder.setCancelable(false)
        val text = view.findViewById<EditText>(R.id.etb_page)

        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (text != null) {
                // toIntOrNull yields null for empty or non-numeric text: "12" gives 12 but "abc"
                // gives null, and that null is still posted.
                val page = text.text.toString().toIntOrNull()
                actionSharedViewModel.changePage.postValue(page)
            }
        }
        builder.setNegativeButton(com.vellaza.appcore.R.string.dialog_btn_cancel) { _, _ -> }

        val title = view.findViewById<TextView>(R.id.title)
        title?.setText(com.vellaza.appcore.R.string.przejdz_do_tapety)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(com.vellaza.appcore.R.drawable.category_backgound)
        dialog.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // The keyboard is forced visible and focus moves to the page field once the dialog shows,
        // so typing can start immediately.
        dialog.setOnShowListener { text.requestFocus() }
        dialog.show()
    }
}
