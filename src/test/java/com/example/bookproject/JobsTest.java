/*
 * Drives the app by pressing controls and building each next screen from the intent the press
 * started, then checks text, drawables, toasts and stored state. start() builds Main from the
 * launch intent; click(), story() and menu() press a control and return the screen it started;
 * star() and names() read list rows. Some tests start Main again to show that the book and the
 * saved settings outlast a new start. Assertions compare exact strings and names from the bundled
 * book and layouts.
 */
package com.example.bookproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

// Each job as a user reaches it: from Main, started as the manifest's launcher.
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The test application, used for the launch intent, the database path and the shared
	 * preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private Main start() {
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Main.class.getName(), i.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its startup work is done
		// on return.
		return Robolectric.buildActivity(Main.class, i).setup().get();
	}

	// the screen that `from` started last, created as Android creates it
	private <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the intent, so each started screen is fetched once; null
		// means the press started nothing.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return next(from, cls);
	}

	private main_matn story(ListActivity list, int position) {
		// The view is null because search's handler, for one, reads only the position.
		list.getListView().performItemClick(null, position, 0);
		return next(list, main_matn.class);
	}

	private <T extends Activity> T menu(main_matn reader, int id, Class<T> cls) {
		// Opens the reader's menu dialog, then presses the item with id in the newest dialog.
		reader.findViewById(R.id.dialog_fav).performClick();
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		return next(reader, cls);
	}

	private ImageView star(ListActivity list, int position) {
		// Builds the row at position from the adapter, with no view to reuse, and returns its
		// star.
		return (ImageView) list.getListAdapter().getView(position, null, list.getListView()).findViewById(R.id.row_story_fav);
	}

	private static int resource(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String font(Typeface t) {
		// Robolectric keeps a typeface's asset path as its family name, e.g. font/nazanin.ttf.
		return ((ShadowTypeface) Shadow.extract(t)).getFontDescription().getFamilyName();
	}

	private static String names(ListActivity list) {
		ListAdapter a = list.getListAdapter();
		String s = "";
		for (int i = 0; i < a.getCount(); i++)
			s += a.getItem(i) + "|";
		return s;
	}

	@Test
	public void start_puts_the_book_in_place_and_reads_the_settings() {
		Main m = start();
		assertFalse(shadowOf(m.<View>findViewById(R.id.main_btn_one)).getAnimations().isEmpty());
		assertTrue(app.getDatabasePath("book.db").exists());
		// With nothing saved, these are the same defaults that setting falls back to.
		assertEquals("font/nazanin.ttf", font(Main.font));
		assertEquals(16, Main.size);
		assertEquals(1, Main.space);
		assertEquals("day", Main.mode);
	}

	private void season(int button, Class<? extends ListActivity> cls, String names, String page) {
		ListActivity list = click(start(), button, cls);
		assertEquals(names, names(list));
		assertEquals(R.drawable.favoff, resource(star(list, 1).getDrawable()));
		main_matn r = story(list, 1);
		// The opened title must be the second listed name, which ties list position to the story
		// opened.
		assertEquals(names.split("\\|")[1], text(r, R.id.main_matn_titr));
		assertEquals(page, text(r, R.id.main_matn_page));
	}

	@Test
	public void season_one_lists_its_stories_and_opens_one() {
		season(R.id.main_btn_one, list_sea_one.class, "شیر و موش|کلاغ و روباه|", "صفحه 1 از 3");
	}

	@Test
	public void season_two_lists_its_stories_and_opens_one() {
		season(R.id.main_btn_two, list_sea_two.class, "لاک پشت و خرگوش|ماهیگیر و ماهی طلایی|", "صفحه 1 از 2");
	}

	// the star is kept in the book, which a new start leaves as it is
	@Test
	public void star_turns_on_and_off_and_stays() {
		// The star is pressed on a list that is then left behind; only a new start and a new list
		// can show it was stored.
		star(click(start(), R.id.main_btn_two, list_sea_two.class), 0).performClick();
		ListActivity list = click(start(), R.id.main_btn_two, list_sea_two.class);
		ImageView star = star(list, 0);
		assertEquals(R.drawable.favon, resource(star.getDrawable()));
		assertEquals(R.drawable.favoff, resource(star(list, 1).getDrawable()));
		star.performClick();
		// A second press clears it, and that too holds across a new start.
		list = click(start(), R.id.main_btn_two, list_sea_two.class);
		assertEquals(R.drawable.favoff, resource(star(list, 0).getDrawable()));
	}

	@Test
	public void reader_turns_pages_and_stops_at_both_ends() {
		main_matn r = story(click(start(), R.id.main_btn_one, list_sea_one.class), 0);
		assertTrue(text(r, R.id.main_matn_matn).startsWith("شیری در جنگل"));
		assertEquals("صفحه 1 از 2", text(r, R.id.main_matn_page));
		// Day mode gives black text on main_back; the settings test checks the night pair.
		assertEquals(Color.BLACK, ((TextView) r.findViewById(R.id.main_matn_matn)).getCurrentTextColor());
		assertEquals(R.drawable.main_back, resource(r.findViewById(R.id.main_matn_layout).getBackground()));
		// Back on page 1 raises a toast instead of moving.
		r.findViewById(R.id.main_matn_i_pre).performClick();
		assertEquals("اولین صفحه", ShadowToast.getTextOfLatestToast());
		r.findViewById(R.id.main_matn_i_next).performClick();
		assertEquals("صفحه 2 از 2", text(r, R.id.main_matn_page));
		assertTrue(text(r, R.id.main_matn_matn).startsWith("شیر موش را بخشید"));
		// Next on the last page toasts instead of moving, which the following back press to page 1
		// confirms.
		r.findViewById(R.id.main_matn_i_next).performClick();
		assertEquals("آخرین صفحه", ShadowToast.getTextOfLatestToast());
		r.findViewById(R.id.main_matn_i_pre).performClick();
		assertEquals("صفحه 1 از 2", text(r, R.id.main_matn_page));
	}

	@Test
	public void continue_opens_the_story_left_last() {
		Main m = start();
		m.findViewById(R.id.main_btn_cont).performClick();
		// Before any story is read, continue only toasts and starts nothing.
		assertEquals("هیچ نقطه پایانی ذخیره نشده است", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		main_matn r = story(click(m, R.id.main_btn_two, list_sea_two.class), 1);
		// The reader is left by back before a new start, and continue then reopens that story on
		// page 1.
		r.onBackPressed();
		assertTrue(r.isFinishing());
		r = click(start(), R.id.main_btn_cont, main_matn.class);
		assertEquals("ماهیگیر و ماهی طلایی", text(r, R.id.main_matn_titr));
		assertEquals("صفحه 1 از 2", text(r, R.id.main_matn_page));
	}

	@Test
	public void favourites_list_opens_and_deletes() {
		ListActivity season = click(start(), R.id.main_btn_one, list_sea_one.class);
		// Stars the second story, then reaches favourites through the reader menu of the first.
		star(season, 1).performClick();
		list_fav fav = menu(story(season, 0), R.id.dialog_fav1, list_fav.class);
		assertEquals("کلاغ و روباه|", names(fav));
		assertEquals("صفحه 1 از 3", text(story(fav, 0), R.id.main_matn_page));
		// Deleting the only favourite empties the list, shows a toast and closes the screen.
		fav.getListAdapter().getView(0, null, fav.getListView()).findViewById(R.id.row_fav_del).performClick();
		assertEquals("", names(fav));
		assertEquals("لیست علاقه مندیهای شما خالی است", ShadowToast.getTextOfLatestToast());
		assertTrue(fav.isFinishing());
	}

	@Test
	public void about_opens_from_the_reader_menu() {
		about a = menu(story(click(start(), R.id.main_btn_one, list_sea_one.class), 0), R.id.dialog_aboutus, about.class);
		assertFalse(text(a, R.id.textView2).isEmpty());
	}

	@Test
	public void back_asks_before_leaving() {
		Main m = start();
		m.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("آیا قصد خروج دارید؟", shadowOf(d).getMessage());
		// Idling the main looper lets the dismissal run before the checks.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		assertFalse(m.isFinishing());
		m.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(m.isFinishing());
		ListActivity list = click(start(), R.id.main_btn_one, list_sea_one.class);
		list.onBackPressed();
		assertTrue(list.isFinishing());
		// List screens leave with the in_back animation, the same one setting's back() uses.
		assertEquals(R.anim.in_back, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void setting_saves_and_the_reader_uses_it() {
		Main m = start();
		setting s = click(m, R.id.main_btn_setting, setting.class);
		assertTrue(((RadioButton) s.findViewById(R.id.setting_rb_day)).isChecked());
		assertEquals(16, ((SeekBar) s.findViewById(R.id.setting_sb_size)).getProgress());
		s.findViewById(R.id.setting_rb_system).performClick();
		((SeekBar) s.findViewById(R.id.setting_sb_size)).setProgress(24);
		((SeekBar) s.findViewById(R.id.setting_sb_space)).setProgress(6);
		s.findViewById(R.id.setting_rb_night).performClick();
		TextView sample = (TextView) s.findViewById(R.id.setting_testtext);
		// getTextSize is in pixels, equal to sp at Robolectric's default density, and the preview
		// shows 24 before any save.
		assertEquals(24, sample.getTextSize(), 0);
		s.findViewById(R.id.setting_save).performClick();
		assertEquals("تنظیمات ذخیره شد", ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());

		// The first Main, still alive under setting, opens a reader that already shows the saved
		// values.
		main_matn r = story(click(m, R.id.main_btn_one, list_sea_one.class), 0);
		TextView matn = (TextView) r.findViewById(R.id.main_matn_matn);
		assertEquals(24, matn.getTextSize(), 0);
		// Spacing 6 becomes 6 extra pixels between lines.
		assertEquals(6, matn.getLineSpacingExtra(), 0);
		assertEquals("font/system.ttf", font(matn.getTypeface()));
		assertEquals(Color.WHITE, matn.getCurrentTextColor());
		assertEquals(R.drawable.matn_back_dark, resource(r.findViewById(R.id.main_matn_layout).getBackground()));

		// A new start reloads the values into Main, and setting restores night from the
		// preferences.
		s = click(start(), R.id.main_btn_setting, setting.class);
		assertEquals(24, Main.size);
		assertEquals("font/system.ttf", font(Main.font));
		assertTrue(((RadioButton) s.findViewById(R.id.setting_rb_night)).isChecked());
	}

	@Test
	public void setting_cancel_stores_nothing() {
		Main m = start();
		setting s = click(m, R.id.main_btn_setting, setting.class);
		((SeekBar) s.findViewById(R.id.setting_sb_size)).setProgress(30);
		s.findViewById(R.id.setting_rb_night).performClick();
		s.findViewById(R.id.setting_cancel).performClick();
		assertTrue(s.isFinishing());
		// Cancel writes no key, so even size is absent from the preferences.
		assertFalse(app.getSharedPreferences("setting", Context.MODE_PRIVATE).contains("size"));
		TextView matn = (TextView) story(click(m, R.id.main_btn_one, list_sea_one.class), 0).findViewById(R.id.main_matn_matn);
		// The reader keeps the defaults: size 16 and black day text.
		assertEquals(16, matn.getTextSize(), 0);
		assertEquals(Color.BLACK, matn.getCurrentTextColor());
	}

	private search search() {
		// Search is reached from the reader menu of the first season one story.
		return menu(story(click(start(), R.id.main_btn_one, list_sea_one.class), 0), R.id.dialog_search, search.class);
	}

	// a story is listed once however often the word stands in it
	@Test
	public void search_lists_each_story_holding_the_word() {
		search s = search();
		EditText word = (EditText) s.findViewById(R.id.search_word);
		// setText fires afterTextChanged, so the list refreshes with no further call.
		word.setText("جنگل");
		// Hits come in id order from both seasons, not only the one searched from.
		assertEquals("شیر و موش|لاک پشت و خرگوش|", names(s));
		assertEquals("2 داستان یافت شد", text(s, R.id.serach_status));
		// Position 1 opens the second hit, with its own title and page label.
		main_matn r = story(s, 1);
		assertEquals("لاک پشت و خرگوش", text(r, R.id.main_matn_titr));
		assertEquals("صفحه 1 از 2", text(r, R.id.main_matn_page));
		word.setText("ماهی");
		assertEquals("ماهیگیر و ماهی طلایی|", names(s));
	}

	@Test
	public void search_finds_nothing_for_an_absent_or_empty_word() {
		search s = search();
		EditText word = (EditText) s.findViewById(R.id.search_word);
		// A word in no story gives an empty list and the not-found status.
		word.setText("کامپیوتر");
		assertEquals("", names(s));
		assertEquals("داستانی یافت نشد", text(s, R.id.serach_status));
		// Clearing the word takes the empty-word branch: an empty list, no query, and the prompt
		// again.
		word.setText("");
		assertEquals("", names(s));
		assertEquals("کلمه ای برای جستجو وارد کنید", text(s, R.id.serach_status));
	}
}
