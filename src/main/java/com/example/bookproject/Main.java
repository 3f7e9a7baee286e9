/*
 * Main menu screen. On creation it loads the reading settings from the "setting" preferences into
 * public static fields that other screens read, such as the list adapters using Main.font. It then
 * wires four buttons to other activities. The continue button reads the saved name, sea and page
 * from the "user" preferences and hands them to main_matn as string extras. Back presses ask for
 * confirmation instead of closing at once.
 */
package com.example.bookproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class Main extends Activity {

	private Button cont, one, two, setting;
	private SharedPreferences sp;
	private String[] Name;
	private database db;
	
	/**
	 * Filled only by load() and shared across the process; the defaults are size 16, space 1 and
	 * mode "day" when nothing is saved.
	 */
	public static int size,space;
	public static Typeface font;
	public static String mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		cont = (Button) findViewById(R.id.main_btn_cont);
		one = (Button) findViewById(R.id.main_btn_one);
		two = (Button) findViewById(R.id.main_btn_two);
		setting = (Button) findViewById(R.id.main_btn_setting);
		db =new database(this);
		// Runs before load() and before any button can be clicked.
		db.useable();
		load();
		cont.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read on each click rather than once in onCreate, so a position saved after this
				// screen opened is still picked up; "*" is the default meaning no saved name.
				sp = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
				if(sp.getString("name", "*")!="*"){
				Intent i = new Intent(Main.this, main_matn.class);
				i.putExtra("name", sp.getString("name", "*"));
				i.putExtra("sea", sp.getString("sea", "*"));
				// The page is stored as an int but sent as a String, e.g. 5 becomes "5", which
				// matches the list screens that also send "page" as a string.
				i.putExtra("page", sp.getInt("page", 0) + "");
				startActivity(i);
				overridePendingTransition(R.anim.in, R.anim.out);
				}
				else{
					Toast.makeText(getApplicationContext(), "هیچ نقطه پایانی ذخیره نشده است", Toast.LENGTH_LONG).show();
				}
			}
		});
		one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, list_sea_one.class);
				startActivity(i);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, list_sea_two.class);
				startActivity(i);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, setting.class);
				startActivity(i);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		// Runs after the listeners are set; cont and setting share anim4, while one and two get
		// their own animations.
		anim();
	}

	  private void anim() {
	   Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim1);
	   Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.anim2);
	   Animation anim3 =AnimationUtils.loadAnimation(this, R.anim.anim3);
	   Animation anim4 =AnimationUtils.loadAnimation(this, R.anim.anim4);
	   one.startAnimation(anim1);
	   two.startAnimation(anim2);
	   cont.startAnimation(anim4);
	   setting.startAnimation(anim4);
	  }
	  
		/**
		 * The font path is built from the saved name, so the default gives "font/nazanin.ttf"; a
		 * saved name must match a .ttf file under assets/font.
		 */
		private void load() {
			sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
			font = Typeface.createFromAsset(this.getAssets(), "font/" + sp.getString("font", "nazanin") + ".ttf");
			size = sp.getInt("size", 16);
			space = sp.getInt("space", 1);
			mode = sp.getString("mode", "day");			
		}
		
		/**
		 * The positive button finishes this activity; the negative one only dismisses the dialog
		 * and leaves the screen open.
		 */
		public void mesg_box_exit() {
		    new AlertDialog.Builder(this)
		    .setTitle("هشدار")
		    .setMessage("آیا قصد خروج دارید؟")
		    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();				
				}
			})
			.setNegativeButton("خیر",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					}).show();
		}
	 
		  /**
		   * super.onBackPressed() is not called, so Back alone never closes the screen; only the
		   * dialog's positive button does.
		   */
		  public void onBackPressed() {
			  mesg_box_exit();
		  }
}
