/*
 * Lists the stories whose filter value is "اول", each with a favorite star. refresh() fills
 * parallel arrays from count and display queries and computes each story's page count. It then
 * sets the adapter and closes the database. Tapping a row opens main_matn with the story's sea,
 * name and page count. Tapping the star flips the stored flag between "0" and "1" without
 * reloading the list.
 */
package com.example.bookproject;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class list_sea_one extends ListActivity {
	private database db;
	private String[] Name, Tedad, Fav, Sea;
	private Integer[] id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story);
		db = new database(this);
		refresh();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, main_matn.class);
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("page", Tedad[position]);
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// Runs the normal back handling, then finish(). It plays in_back/out_back, the reverse of
		// the in/out transition Main uses to open this screen.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.in_back, R.anim.out_back);
	}

	private void refresh() {
		db.open();
		// The count and both all_story_display_one calls use the same table and filter, so index i
		// refers to the same story in each. Fav comes from Story_display with that same index and
		// filter.
		int s = db.all_story_count_one("content","اول"); 
		id = new Integer[s];
		this.Name = new String[s];
		this.Tedad = new String[s];
		this.Sea = new String[s];
		this.Fav = new String[s];
		for(int i = 0;i<s;i++){
			Name[i] = db.all_story_display_one("content","اول", i, 1);
			Sea[i] = db.all_story_display_one("content","اول", i, 4);
			Fav[i] = db.Story_display("content", i, "اول", 5);
			// Stored as a string so it can be passed directly as the "page" extra.
			Tedad[i] = db.Story_page_count("content", Sea[i], Name[i]) + "";
		}
		setListAdapter(new StoryAdapter());
		db.close();
	}

	class StoryAdapter extends ArrayAdapter<String> {

		public StoryAdapter() {
			super(list_sea_one.this, R.layout.row_story, Name);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_story, parent,
					false);
			TextView name = (TextView) row.findViewById(R.id.row_story_name);
			final ImageView fav = (ImageView) row.findViewById(R.id.row_story_fav);
			// Only the exact string "1" shows the filled star; any other value, including "0",
			// shows the empty one.
			if (Fav[position].equals("1")) {
				fav.setImageResource(R.drawable.favon);
			} else {
				fav.setImageResource(R.drawable.favoff);
			}

			fav.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					db.open();
					// The flag is written to the database and also to Fav[position]. A later click
					// or a redrawn row then sees the new state without calling refresh().
					if (Fav[position].equals("1")) {
						db.fav_update("content", Name[position], "0");
						fav.setImageResource(R.drawable.favoff);
						Fav[position] = "0";
					} else {
						db.fav_update("content", Name[position], "1");
						fav.setImageResource(R.drawable.favon);
						Fav[position] = "1";
					}
					db.close();
				}
			});
			name.setText(Name[position]);
			name.setTypeface(Main.font);
			return row;
		}
	}
}
