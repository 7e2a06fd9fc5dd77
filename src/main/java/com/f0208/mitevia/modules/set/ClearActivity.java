/*
 * Wires three buttons of the clear screen to their own click listeners, each built with this
 * activity. Only the clear-all button also gets a focus listener; the other two react to clicks
 * alone.
 */
package com.f0208.mitevia.modules.set;

import android.os.Bundle;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;

/**
 * Clears the watch history, the drama records or the custom channels.
 */
public class ClearActivity extends BaseActivity {

    TextView labelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);
        labelText = (TextView) findViewById(R.id.clear_label);
        findViewById(R.id.clear_all_history).setOnClickListener(new ClearAllHistoryClickListener(this));
        findViewById(R.id.clear_all_history).setOnFocusChangeListener(new TextColorFocusListener(this));
        findViewById(R.id.clear_watch_history).setOnClickListener(new ClearWatchHistoryClickListener(this));
        findViewById(R.id.clear_custom_channel).setOnClickListener(new CustomChannelClearClickListener(this));
    }
}
