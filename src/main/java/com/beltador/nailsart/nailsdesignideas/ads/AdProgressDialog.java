/*
 * Builds a modal, untitled dialog around the progress_dialog_ad layout that the user cannot
 * cancel.
 */
package com.beltador.nailsart.nailsdesignideas.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.beltador.nailsart.nailsdesignideas.R;

public class AdProgressDialog extends Dialog {

    public AdProgressDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog_ad);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
