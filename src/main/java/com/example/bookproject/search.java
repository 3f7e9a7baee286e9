/*
 * Reruns the story search on every edit of the word field and lists the hits; tapping one opens
 * main_matn with its sea, name and page count. refresh() refills three parallel arrays, indexed by
 * list position, that the adapter and the click handler both read, and the database is open only
 * during the refresh.
 */
package com.example.bookproject;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class search extends ListActivity {
	private database db;
	private String[] Name, Tedad, Sea;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		db = new database(this);
		status = (TextView) findViewById(R.id.serach_status);
		((EditText) findViewById(R.id.search_word)).addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				refresh(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// Starts with an empty list and the prompt status before any typing.
		refresh("");
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, main_matn.class);
		i.putExtra("sea", Sea[position]);
		i.putExtra("name", Name[position]);
		i.putExtra("page", Tedad[position]);
		startActivity(i);
	}

	private void refresh(String word) {
		db.open();
		// An empty word skips the query, which as %% would match every story.
		int s = word.length() == 0 ? 0 : db.search_count("content", word);
		this.Name = new String[s];
		this.Tedad = new String[s];
		this.Sea = new String[s];
		// Each hit costs three more queries, so s hits take 1 + 3s queries, e.g. 7 for two.
		for (int i = 0; i < s; i++) {
			Name[i] = db.search_display("content", word, i, 1);
			Sea[i] = db.search_display("content", word, i, 4);
			Tedad[i] = db.Story_page_count("content", Sea[i], Name[i]) + "";
		}
		if (word.length() == 0)
			status.setText("کلمه ای برای جستجو وارد کنید");
		else if (s == 0)
			status.setText("داستانی یافت نشد");
		else
			status.setText(s + " داستان یافت شد");
		// A new adapter each time, since each one was built over the previous Name array.
		setListAdapter(new StoryAdapter());
		db.close();
	}

	class StoryAdapter extends ArrayAdapter<String> {

		public StoryAdapter() {
			super(search.this, R.layout.row_season, Name);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// No convertView reuse; every row gets Main.font.
			View row = getLayoutInflater().inflate(R.layout.row_season, parent,
					false);
			TextView name = (TextView) row.findViewById(R.id.row_season_name);
			name.setText(Name[position]);
			name.setTypeface(Main.font);
			return row;
		}
	}
}
