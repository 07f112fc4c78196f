/*
 * Click handler that showSortDialog attaches to the confirm button: it closes the dialog, then
 * passes the label text of the checked button in each radio group to
 * SortingHideVideoDialogue.applySorting.
 */
package com.ralvovo.gallery.view;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ApplySortingVideoClickListener
    implements android.view.View.OnClickListener
{

    final SortingHideVideoDialogue dialogue;
    final Dialog dialog;
    final RadioGroup fieldGroup;
    final RadioGroup orderGroup;

    public void onClick(View view)
    {
        dialog.dismiss();
        // Labels are read at click time and must match applySorting's strings, ignoring case, or
        // nothing is sorted.
        dialogue.applySorting(((RadioButton)fieldGroup.findViewById(fieldGroup.getCheckedRadioButtonId())).getText().toString(), ((RadioButton)orderGroup.findViewById(orderGroup.getCheckedRadioButtonId())).getText().toString());
    }

    public ApplySortingVideoClickListener(SortingHideVideoDialogue dialogue, Dialog dialog, RadioGroup fieldGroup, RadioGroup orderGroup)
    {
        this.dialogue = dialogue;
        this.dialog = dialog;
        this.fieldGroup = fieldGroup;
        this.orderGroup = orderGroup;
    }
}
