/*
 * Click handler for the sort dialog's confirm button: it closes the dialog, then passes the label
 * text of the checked button in each radio group to SortingHideImageDialogue.applySorting, which
 * sorts and stores the choice.
 */
package com.ralvovo.gallery.view;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ApplySortingImageClickListener
    implements android.view.View.OnClickListener
{

    final SortingHideImageDialogue dialogue;
    final Dialog dialog;
    final RadioGroup fieldGroup;
    final RadioGroup orderGroup;

    public void onClick(View view)
    {
        dialog.dismiss();
        // Each label must match one of the strings applySorting compares against, ignoring case,
        // or the list is left unsorted.
        dialogue.applySorting(((RadioButton)fieldGroup.findViewById(fieldGroup.getCheckedRadioButtonId())).getText().toString(), ((RadioButton)orderGroup.findViewById(orderGroup.getCheckedRadioButtonId())).getText().toString());
    }

    public ApplySortingImageClickListener(SortingHideImageDialogue dialogue, Dialog dialog, RadioGroup fieldGroup, RadioGroup orderGroup)
    {
        this.dialogue = dialogue;
        this.dialog = dialog;
        this.fieldGroup = fieldGroup;
        this.orderGroup = orderGroup;
    }
}
