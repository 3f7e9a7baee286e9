/*
 * Displays one text from the database a page at a time, with a title and a page label. The intent
 * extras supply the section key (sea), the name and the page count, and load fetches one page's
 * content on each call. The next and previous buttons move currentPage and reload it, and the menu
 * button opens a dialog that starts the search, favorites or about screen. Font, size, spacing and
 * day or night styling come from static settings on Main. Leaving by back or pausing writes the
 * name, sea and page count to the "user" preferences.
 */
package com.example.bookproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class main_matn extends Activity{
	private database db;
	private ImageView	next,pre,about,menu,pay,fav;
	private TextView titr,page,matn;
	/**
	 * currentPage starts at 1 and the button handlers keep it between 1 and pageCount.
	 */
	private int pageCount,currentPage=1;
	private String name,sea;
	private SharedPreferences sp;
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_matn);

		db=new database(main_matn.this);

		next=(ImageView) findViewById(R.id.main_matn_i_next);
		pre=(ImageView) findViewById(R.id.main_matn_i_pre);		
		menu=(ImageView)findViewById(R.id.dialog_fav);
				
		titr=(TextView) findViewById(R.id.main_matn_titr);
		matn=(TextView) findViewById(R.id.main_matn_matn);
		page=(TextView) findViewById(R.id.main_matn_page);
		
		// All three extras must be present; "page" arrives as a string and is parsed, so a missing
		// or non-numeric value throws during onCreate.
		Bundle ex=getIntent().getExtras();
		sea=ex.getString("sea");
		name=ex.getString("name");
		pageCount=Integer.parseInt(ex.getString("page"));
		
		matn.setTypeface(Main.font);
		matn.setTextSize(Main.size);
		matn.setLineSpacing(Main.space, 1f);
		titr.setTypeface(Main.font);
		page.setTypeface(Main.font);

		final RelativeLayout rl=(RelativeLayout) findViewById(R.id.main_matn_layout);
		// Any mode value other than "day" gets the dark background and white text.
		if (Main.mode.equals("day")) 
		{
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_back));
			matn.setTextColor(Color.BLACK);
			titr.setTextColor(Color.BLACK);
			page.setTextColor(Color.BLACK);
		}
		else
		{
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.matn_back_dark));
			matn.setTextColor(Color.WHITE);
			titr.setTextColor(Color.WHITE);
			page.setTextColor(Color.WHITE);
		}
		
		
		load(sea,name,currentPage);


		next.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The exact-equality check stops at the last page: with pageCount 3, clicks move 1
				// to 2 to 3, and the next click only shows a toast.
				if(pageCount==currentPage)
				{Toast.makeText(getApplicationContext(), "آخرین صفحه",Toast.LENGTH_SHORT).show();}
				else
				{
					currentPage++;
					load(sea,name,currentPage);
				}
			}
		});

		pre.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The mirror check on page 1 keeps currentPage from dropping to 0.
				if(currentPage==1)
					Toast.makeText(getApplicationContext(), "اولین صفحه", Toast.LENGTH_SHORT).show();
				else
				{
					currentPage--;
					load(sea,name,currentPage);
					overridePendingTransition(R.anim.in_back,R.anim.out_back);
				}
			}
		});
		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				dialog();
			}
		});
	}

	private void dialog() 
	{
		// The window background is made transparent so only the shapes drawn by the set layout
		// show.
		final Dialog di=new Dialog(main_matn.this);
		di.requestWindowFeature(Window.FEATURE_NO_TITLE);
		di.setContentView(R.layout.set);
		di.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView fav=(ImageView) di.findViewById(R.id.dialog_fav1);
		ImageView search=(ImageView) di.findViewById(R.id.dialog_search);
		ImageView about=(ImageView) di.findViewById(R.id.dialog_aboutus);
		// Unlike the favorites and about buttons, search does not cancel the dialog, so it is
		// still open on return.
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(main_matn.this,search.class);
				startActivity(i);
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(main_matn.this,list_fav.class);
				startActivity(i);
				di.cancel();
			}
		});
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(main_matn.this,about.class);
				startActivity(i);
				di.cancel();
			}
		});
		// Either a tap outside the dialog or the back key dismisses it.
		di.setCanceledOnTouchOutside(true);
		di.setCancelable(true);
		di.show();
	}

	/**
	 * Opens the database for each page and closes it afterwards. It passes "content", sea, Name
	 * and the page number as a string (page 2 becomes "2") to main_display. The title comes from
	 * the field name, not from the parameter.
	 */
	private void load(String sea,String Name,int pageNumber) 
	{
		db.open();
		titr.setText(name);
		matn.setText(db.main_display("content", sea, Name, pageNumber+""));
		// The label reads the fields, so it shows the current position, for example 2 of 5.
		page.setText("صفحه "+currentPage+" از "+pageCount);
		db.close();
	}

	@Override
	public void onBackPressed() 
	{
		// commit writes synchronously, so the values are saved before finish ends the activity.
		sp=getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.putString("name", name);
		ed.putString("sea", sea);
		ed.putInt("page", pageCount);
		ed.commit();
		finish();
		overridePendingTransition(R.anim.in_back,R.anim.out_back);
	}
	@Override
	protected void onPause() 
	{
		// This also runs when the dialog starts another screen, so the same three values are saved
		// then too.
		sp=getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.putString("name", name);
		ed.putString("sea", sea);
		ed.putInt("page", pageCount);
		ed.commit();
		super.onPause();
	}
	
}
