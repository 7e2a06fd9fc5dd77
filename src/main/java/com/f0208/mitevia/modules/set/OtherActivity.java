/*
 * Shows five settings rows, fills each from shared preferences on create and writes them back on
 * pause, so what is stored is what was last on screen. Each row has a key listener on the row and
 * a click listener on each arrow, all built with this activity; they change the value texts, which
 * onPause then reads. Values are stored as the shown text, not as an index, under the keys
 * other_value_1 to other_value_5.
 */
package com.f0208.mitevia.modules.set;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.BaseActivity;
import com.mitevia.R;

/**
 * Five rows of options, cycled with LEFT/RIGHT or the arrows; each row's value is kept.
 */
public class OtherActivity extends BaseActivity {

    /**
     * Options for rows 1, 2, 3 and 5; the first entry is their default when nothing is saved.
     */
    String[] valueOptions = {"关闭", "开启"};
    /**
     * Options for row 4 only; the first entry is that row's default.
     */
    String[] fourthValueOptions = {"标清", "高清", "超清"};
    TextView firstValueText;
    TextView secondValueText;
    TextView thirdValueText;
    TextView fourthValueText;
    TextView fifthValueText;
    ImageView firstLeftButton;
    ImageView firstRightButton;
    ImageView secondLeftButton;
    ImageView secondRightButton;
    ImageView thirdLeftButton;
    ImageView thirdRightButton;
    ImageView fourthLeftButton;
    ImageView fourthRightButton;
    ImageView fifthLeftButton;
    ImageView fifthRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        firstValueText = (TextView) findViewById(R.id.value_text_1);
        secondValueText = (TextView) findViewById(R.id.value_text_2);
        thirdValueText = (TextView) findViewById(R.id.value_text_3);
        fourthValueText = (TextView) findViewById(R.id.value_text_4);
        fifthValueText = (TextView) findViewById(R.id.value_text_5);
        firstLeftButton = (ImageView) findViewById(R.id.value_left_1);
        secondLeftButton = (ImageView) findViewById(R.id.value_left_2);
        thirdLeftButton = (ImageView) findViewById(R.id.value_left_3);
        fourthLeftButton = (ImageView) findViewById(R.id.value_left_4);
        fifthLeftButton = (ImageView) findViewById(R.id.value_left_5);
        firstRightButton = (ImageView) findViewById(R.id.value_right_1);
        secondRightButton = (ImageView) findViewById(R.id.value_right_2);
        thirdRightButton = (ImageView) findViewById(R.id.value_right_3);
        fourthRightButton = (ImageView) findViewById(R.id.value_right_4);
        fifthRightButton = (ImageView) findViewById(R.id.value_right_5);
        // Same order as the keys: index i is read from and saved to other_value_(i+1).
        TextView[] texts = {firstValueText, secondValueText, thirdValueText, fourthValueText, fifthValueText};
        for (int i = 0; i < texts.length; i++) {
            // Row 4 (i is 3) falls back to fourthValueOptions[0] and the others to
            // valueOptions[0]; for example, i 0 reads other_value_1 with default valueOptions[0].
            // A saved text that matches no option is still shown.
            texts[i].setText(SharedPrefs.getString(this, "other_value_" + (i + 1), i == 3 ? fourthValueOptions[0] : valueOptions[0]));
        }
        // Row listeners get key events while their row has focus; the arrow buttons below handle
        // clicks.
        findViewById(R.id.value_row_1).setOnKeyListener(new FirstValueKeyListener(this));
        findViewById(R.id.value_row_2).setOnKeyListener(new SecondValueKeyListener(this));
        findViewById(R.id.value_row_3).setOnKeyListener(new ThirdValueKeyListener(this));
        findViewById(R.id.value_row_4).setOnKeyListener(new FourthValueKeyListener(this));
        findViewById(R.id.value_row_5).setOnKeyListener(new FifthValueKeyListener(this));
        firstLeftButton.setOnClickListener(new PrevFirstValueClickListener(this));
        secondLeftButton.setOnClickListener(new PrevSecondValueClickListener(this));
        thirdLeftButton.setOnClickListener(new PrevThirdValueClickListener(this));
        fourthLeftButton.setOnClickListener(new PrevFourthValueClickListener(this));
        fifthLeftButton.setOnClickListener(new PrevFifthValueClickListener(this));
        firstRightButton.setOnClickListener(new NextFirstValueClickListener(this));
        secondRightButton.setOnClickListener(new NextSecondValueClickListener(this));
        thirdRightButton.setOnClickListener(new NextThirdValueClickListener(this));
        fourthRightButton.setOnClickListener(new NextFourthValueClickListener(this));
        fifthRightButton.setOnClickListener(new NextFifthValueClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every row is written on each pause, changed or not, and the stored text is exactly what
        // the row shows.
        TextView[] texts = {firstValueText, secondValueText, thirdValueText, fourthValueText, fifthValueText};
        for (int i = 0; i < texts.length; i++) {
            SharedPrefs.putString(this, "other_value_" + (i + 1), texts[i].getText().toString());
        }
    }
}
