package cn.syvefen.android.component.chat

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText

import cn.syvefen.android.component.chat.databinding.DialogDateTimeLayoutBinding

import java.util.Locale

/**
 * Date and time picker of the IM insight page: the chosen moment is written into the given field
 * as "yyyy-MM-dd HH:mm", the form that page parses for its custom send time.
 */
class ChooseDateDialog {

    fun showDialog(context: Context, editText: EditText) {
        val binding = DialogDateTimeLayoutBinding.inflate(LayoutInflater.from(context))
        binding.timePicker.setIs24HourView(true)
        AlertDialog.Builder(context)
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val date = binding.datePicker
                val time = binding.timePicker
                editText.setText(
                    String.format(
                        Locale.US, "%04d-%02d-%02d %02d:%02d",
                        date.year, date.month + 1, date.dayOfMonth, time.hour, time.minute
                    )
                )
            }
            .show()
    }
}
