/*
 * Nickname setting dialog that reuses the default dialog, shows the nickname input prefilled with
 * currentName and hands the typed text to confirmAction. Confirm does not dismiss the dialog; only
 * cancel does.
 */
package net.sytador.common.video.view

import android.content.Context
import android.os.Bundle
import android.view.View
import net.sytador.common.R

class LiveCastNickNameDialog(context: Context) : LiveCastDefaultDialog(context) {

    var currentName :String = ""
    /**
     * Default is a no-op, so confirm does nothing until setConfirmAction supplies an action.
     */
    private var confirmAction : ( (String) -> Unit ) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setButtonMode(isTwoButton)

        setTitle(context.getString(R.string.LiveCast_Viewer__nickname_setting))
        setDescription(context.getString(R.string.LiveCast_Viewer__nickname_setting_description))

        binding.nicknameEditLayout.visibility = View.VISIBLE
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }


        // The field is filled only here, so setName must be called before the dialog is first
        // shown to take effect.
        if(currentName.isNotEmpty()) {
            binding.nicknameEdit.setText(currentName)
        }

        // Registered after the button mode is applied, so it lands on the confirm button that is
        // actually visible.
        setConfirmBtnListener {
            confirmAction(binding.nicknameEdit.text.toString())
        }

    }


    fun setName(name : String) {
        currentName = name
    }

    fun setConfirmAction(action : ((String) -> Unit)) {
        confirmAction = action
    }

}
