/*
 * Builds a confirm-or-cancel AlertDialog from values set through chained setters, each returning
 * this so a chain can end in showDialog. Both buttons share one click listener that decides which
 * stored View.OnClickListener to call from the button pressed.
 */
package cn.solnero.androidpdfreader.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A message with confirm and cancel buttons, built when the fragment is added, after the setters.
 */
public class XiaoDialogFragment extends DialogFragment {
    private String message;
    private String confirmText;
    private String cancelText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * Returns this so the call can close a setter chain; show commits the fragment transaction,
     * which runs later, not during this call.
     */
    public XiaoDialogFragment showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
        return this;
    }

    public XiaoDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public XiaoDialogFragment setConfirmButton(String text, View.OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }

    public XiaoDialogFragment setCancelButton(String text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // One listener serves both buttons: BUTTON_POSITIVE calls confirmListener and any other
        // button calls cancelListener. null is passed as the View because the click comes from a
        // dialog, not a view.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                (which == DialogInterface.BUTTON_POSITIVE ? confirmListener : cancelListener).onClick(null);
            }
        };
        // Built on the host activity; AlertDialog dismisses itself after a button press once the
        // listener has run.
        return new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(confirmText, listener).setNegativeButton(cancelText, listener).create();
    }
}
