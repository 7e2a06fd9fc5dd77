/*
 * Loads the decoder and ratio texts from shared preferences on create and writes them back on
 * pause; in between, the per-row key listeners, built with this activity, change the texts. Each
 * value is stored as its shown text, so renaming an option leaves an older saved text on screen
 * until the user cycles that row.
 */
package com.f0208.mitevia.modules.set;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.BaseActivity;
import com.mitevia.R;

/**
 * The live player's settings: row 1 the decoder, row 2 the picture ratio. LEFT and RIGHT cycle a
 * row; the shown values are saved when the screen closes.
 */
public class SettingPlayActivity extends BaseActivity {

    String[] firstOptions = {"软解码", "硬解码"};
    String[] secondOptions;
    TextView firstOptionText;
    TextView secondOptionText;
    ImageView firstLeftArrow;
    ImageView firstRightArrow;
    ImageView secondLeftArrow;
    ImageView secondRightArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_play);
        // Ratio names come from R.array.play_ratio, the same array EpisodeRepository returns for
        // list 2.
        secondOptions = getResources().getStringArray(R.array.play_ratio);
        firstOptionText = (TextView) findViewById(R.id.first_option_text);
        secondOptionText = (TextView) findViewById(R.id.second_option_text);
        firstLeftArrow = (ImageView) findViewById(R.id.first_left_arrow);
        firstRightArrow = (ImageView) findViewById(R.id.first_right_arrow);
        secondLeftArrow = (ImageView) findViewById(R.id.second_left_arrow);
        secondRightArrow = (ImageView) findViewById(R.id.second_right_arrow);
        firstOptionText.setText(SharedPrefs.getString(this, "play_decode", firstOptions[0]));
        secondOptionText.setText(SharedPrefs.getString(this, "play_ratio", secondOptions[0]));
        findViewById(R.id.first_option).setOnKeyListener(new PlayOptionKeyListener(this));
        findViewById(R.id.second_option).setOnKeyListener(new SecondPlayOptionKeyListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        String decode = firstOptionText.getText().toString();
        SharedPrefs.putString(this, "play_decode", decode);
        // Besides the text, a 0/1 flag is saved: 1 only when the text equals firstOptions[0], so
        // any other text, including an older saved one, gives 0.
        SharedPrefs.putInt(this, "mIsSWDecode", decode.equals(firstOptions[0]) ? 1 : 0);
        SharedPrefs.putString(this, "play_ratio", secondOptionText.getText().toString());
    }
}
