/*
 * The Builder collects a content view and two buttons, each with a text and a listener. create
 * then inflates R.layout.dialog_wifi, adds the content view to its content container at full
 * width, wires both buttons through DialogButtonClickListener with BUTTON_POSITIVE and
 * BUTTON_NEUTRAL, and makes that layout the dialog's content. create does not show the dialog; the
 * caller does. Both buttons are always bound, so both setters should be called before create.
 */
package com.f0208.mitevia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitevia.R;

/**
 * A dialog of one content view above two buttons. A button runs its listener and leaves the
 * dialog open: the listener dismisses it when it is done.
 */
public class WiFiDialog extends Dialog {

    public WiFiDialog(Context context) {
        super(context);
    }

    /**
     * Every field stays null until its setter runs; create uses whatever is set at that moment.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private String positiveText;
        private String neutralText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog, but a view can have only one parent, so calling create
         * twice with the same content view fails in addView.
         */
        public WiFiDialog create() {
            WiFiDialog dialog = new WiFiDialog(context);
            View layout = View.inflate(context, R.layout.dialog_wifi, null);
            ((ViewGroup) layout.findViewById(R.id.dialog_content)).addView(contentView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The which value reaches the listener, so one listener can serve both buttons.
            bind(dialog, (Button) layout.findViewById(R.id.dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) layout.findViewById(R.id.dialog_neutral), neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Static because it needs no Builder state, only its arguments.
         */
        private static void bind(WiFiDialog dialog, Button button, String text,
                                 DialogInterface.OnClickListener listener, int which) {
            // A null text leaves the button blank but still clickable.
            button.setText(text);
            button.setOnClickListener(new DialogButtonClickListener(dialog, listener, which));
        }
    }
}
