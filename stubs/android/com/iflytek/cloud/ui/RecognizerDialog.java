// Stand-in for the iFlytek speech SDK's RecognizerDialog: in place of the microphone, a dialog whose typed text comes back as the dictation result.
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * show() opens a dialog with one text field (id android.R.id.edit). OK (BUTTON_POSITIVE) delivers
 * the typed text to the listener as one final result, {"ws":[{"cw":[{"w":text}]}]};
 * OK with nothing typed reports an error, as when no speech was heard. Cancel delivers nothing.
 */
public class RecognizerDialog extends AlertDialog {

    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        setTitle("Speak (type the words)");
        setView(input);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliver(input.getText().toString().trim());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /** Each show starts a new utterance with an empty field. */
    @Override
    public void show() {
        input.setText("");
        super.show();
    }

    private void deliver(String text) {
        if (listener == null) {
            return;
        }
        if (text.length() == 0) {
            listener.onError(new SpeechError("No speech was heard"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject wordSlot = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject().put("ws", new JSONArray().put(wordSlot));
            listener.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            listener.onError(new SpeechError(e.getMessage()));
        }
    }
}
