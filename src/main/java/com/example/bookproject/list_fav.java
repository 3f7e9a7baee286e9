/*
 * Lists the favorite stories from the "content" table, each row with a delete icon. refresh()
 * opens the database, reads the count and, per index, columns 1, 4 and 5 plus a page count into
 * parallel arrays, then builds the adapter and closes the database. Tapping a row opens main_matn
 * with that story's sea, name and page count. Deleting sets the story's flag to "0" and reruns
 * refresh(), which rebuilds every array and a new adapter.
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
import android.widget.Toast;

public class list_fav extends ListActivity {
	private database db;
	/**
	 * Parallel arrays of length s, indexed by list position.
	 */
	private String[] Name, Tedad, Fav, Sea;
	private String sea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fav);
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

	private void refresh() {
		db.open();
		int s = db.fav_count("content");
		// With no favorites the screen finishes and shows a toast; the arrays below are then
		// created with length zero.
		if (s == 0) {
			finish();
			Toast.makeText(getApplicationContext(),
					"لیست علاقه مندیهای شما خالی است",
							Toast.LENGTH_LONG).show();
		}
		this.Name = new String[s];
		this.Tedad = new String[s];
		this.Fav = new String[s];
		this.Sea = new String[s];
		for (int i = 0; i < s; i++) {
			Name[i] = db.fav_display("content", i, 1);
			Fav[i] = db.fav_display("content", i, 5);
			Sea[i] = db.fav_display("content", i, 4);
			// The page count is kept as a string, e.g. 12 becomes "12", because it goes straight
			// into the "page" extra.
			Tedad[i] = db.Story_page_count("content", Sea[i], Name[i]) + "";
		}
		// The arrays are already filled, so getView reads only memory and never touches the
		// database.
		setListAdapter(new FavAdapter());
		db.close();
	}

	class FavAdapter extends ArrayAdapter<String> {

		public FavAdapter() {
			super(list_fav.this, R.layout.row_fav, Name);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View row = getLayoutInflater().inflate(R.layout.row_fav, parent,
					false);
			TextView name = (TextView) row.findViewById(R.id.row_fav_name);
			ImageView del = (ImageView) row.findViewById(R.id.row_fav_del);
			del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					db.open();
					db.fav_update("content", Name[position], "0");
					db.close();
					// The full reload drops the removed story, because only flagged rows are
					// counted again.
					refresh();
				}
			});
			name.setText(Name[position]);
			name.setTypeface(Main.font);
			return row;
		}
	}
}
