/*
 * Loads the stored font, size, spacing and day or night mode into the controls, previews them on a
 * sample text, and on save writes them to the "setting" preferences and to static fields of Main.
 * Cancel only closes the screen, so nothing changed here is kept. typeface() and show() read the
 * controls directly, so the stored values must be restored into them before either runs for the
 * first time.
 */
package com.example.bookproject;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

public class setting extends Activity {
	private RadioButton system, nazanin, day, night;
	private SeekBar size, space;
	private TextView test;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		test = (TextView) findViewById(R.id.setting_testtext);
		system = (RadioButton) findViewById(R.id.setting_rb_system);
		nazanin = (RadioButton) findViewById(R.id.setting_rb_nazanin);
		size = (SeekBar) findViewById(R.id.setting_sb_size);
		space = (SeekBar) findViewById(R.id.setting_sb_space);
		day = (RadioButton) findViewById(R.id.setting_rb_day);
		night = (RadioButton) findViewById(R.id.setting_rb_night);

		// Missing keys fall back to nazanin, size 16, spacing 1 and day; any font other than
		// system selects nazanin, and any mode other than day selects night.
		sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
		(sp.getString("font", "nazanin").equals("system") ? system : nazanin).setChecked(true);
		size.setProgress(sp.getInt("size", 16));
		space.setProgress(sp.getInt("space", 1));
		(sp.getString("mode", "day").equals("day") ? day : night).setChecked(true);
		// Called once here because the listeners are attached only after the controls are filled.
		typeface();
		show();

		((RadioGroup) findViewById(R.id.setting1)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				typeface();
			}
		});
		// One listener serves both bars, since show() applies size and spacing together.
		OnSeekBarChangeListener change = new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		size.setOnSeekBarChangeListener(change);
		space.setOnSeekBarChangeListener(change);

		((ImageView) findViewById(R.id.setting_save)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String mode = day.isChecked() ? "day" : "night";
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("font", font());
				ed.putInt("size", size.getProgress());
				ed.putInt("space", space.getProgress());
				ed.putString("mode", mode);
				ed.commit();
				// Main.font takes the typeface already loaded for the preview, not a new one.
				Main.font = test.getTypeface();
				Main.size = size.getProgress();
				Main.space = space.getProgress();
				Main.mode = mode;
				Toast.makeText(getApplicationContext(), "تنظیمات ذخیره شد", Toast.LENGTH_SHORT).show();
				back();
			}
		});
		((ImageView) findViewById(R.id.setting_cancel)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private String font() {
		// The name is both the stored value and the asset stem: system gives font/system.ttf.
		return system.isChecked() ? "system" : "nazanin";
	}

	// the sample text in the chosen font, read once a choice, not at each step of a seek bar
	private void typeface() {
		test.setTypeface(Typeface.createFromAsset(getAssets(), "font/" + font() + ".ttf"));
	}

	// the sample text in the chosen size and spacing
	private void show() {
		// Progress 24 gives a text size of 24 sp, and spacing 6 adds 6 extra pixels with
		// multiplier 1.
		test.setTextSize(size.getProgress());
		test.setLineSpacing(space.getProgress(), 1);
	}

	private void back() {
		finish();
		overridePendingTransition(R.anim.in_back, R.anim.out_back);
	}
}
