/*
 * Wraps a Dialog and keeps its animation in step: show starts the frames after showing, and
 * dismiss stops them before dismissing.
 */
package com.ixlavik.tsahapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

import com.ixlavik.tsahapp.R;

/**
 * The modal "loading" dialog shown while a request runs: the waitdialog layout with its animated
 * image, which runs while the dialog is showing.
 */
public class WaitDialog {
    private Dialog dialog;
    private AnimationDrawable animationDrawable;

    public WaitDialog(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.waitdialog);
        // The image's background must be an animation-list drawable, or this cast throws when the
        // dialog is built.
        animationDrawable = (AnimationDrawable) dialog.findViewById(R.id.waitdialog_img).getBackground();
    }

    public void setOndismissListener(DialogInterface.OnDismissListener listener) {
        // Replaces any listener set before, since a Dialog keeps only one dismiss listener.
        dialog.setOnDismissListener(listener);
    }

    public void setCancelEable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
        animationDrawable.start();
    }

    public void dismiss() {
        animationDrawable.stop();
        dialog.dismiss();
    }
}
