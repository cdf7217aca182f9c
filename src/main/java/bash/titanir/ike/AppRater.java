/*
 * Counts app launches in its own preferences file and, once a launch threshold and a day threshold
 * are both passed, shows a three-button dialog asking the user to rate the app in the store.
 * app_launched does the counting and hands its still-open preferences editor to showRateDialog.
 * The dialog's button handlers write the "dontshowagain" flag through that same editor. Once that
 * flag is set, app_launched returns at once on every later launch. Language code 0 or 1 selects
 * one of the two non-English texts, and any other value selects English.
 */
package bash.titanir.ike;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater extends Activity {
	private final static String APP_TITLE = "ike";// Название приложения
	private final static String APP_PACKAGE_NAME = "bash.titanir.ike";// Название пакета

	private final static int DAYS_UNTIL_PROMPT = 3;// Дней с первого запуска перед просьбой об оценке
	private final static int LAUNCHES_UNTIL_PROMPT = 7;// Минимальное количество запусков приложения перед тем, как попросить оценки
	static final String LOG_TAG = "MyLogs"; // Metka for log

	String rate = getResources().getString(R.string.app_name);
	public static void app_launched(Context ctx,int inLang) {

		SharedPreferences prefs = ctx.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// A set flag stops everything, including the counter, so the count freezes at its last
		// value.
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		SharedPreferences.Editor editor = prefs.edit();
		// Увеличение счетчика запусков
		long launch_count = prefs.getLong("launch_count", 0) + 1;

		editor.putLong("launch_count", launch_count);
		// Получение даты первого запуска
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero is the default for a missing key, so the current time is stored only on the first
		// counted launch and kept afterwards.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// Ждем, пока она достигнет количества дней, чтобы показать раскрутки диалог
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The delay is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int.
			// Example: with the first launch at time T, a seventh launch at T plus two days shows
			// nothing, and a later launch after T plus three days shows the dialog.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(ctx, editor, inLang);
			}
		}
		// show() does not wait for a choice, so the new count and date are committed here while
		// the dialog is still open; the handlers commit again later to store the flag.
		editor.commit();
	}
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor,int inLang) {

		final Dialog dialog = new Dialog(context);
		switch(inLang) {
			case 0:
				dialog.setTitle("Билдәлергә: " + APP_TITLE);
				break;
			case 1:
				dialog.setTitle("Оценка: " + APP_TITLE);
				break;
			default:
				dialog.setTitle("Rating: " + APP_TITLE);
				break;
		}
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(context);
		switch(inLang) {
			case 0:
				tv.setText(APP_TITLE + " уйыны оҡшаһа, ҡуйығыз яҡшы билдә Google Play, ҙур рәхмәт!");
				break;
			case 1:
				tv.setText("Если вам понравилось наше приложение - " + APP_TITLE + ", то оцените его в Google Play, большое спасибо!");
				break;
			default:
				tv.setText("If you like our app " + APP_TITLE + ", you will appreciate it in the Google Play. Thank you very much!");
				break;
		}
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(context);
		switch(inLang) {
			case 0:
				b1.setText("Билдәлергә " + APP_TITLE);
				break;
			case 1:
				b1.setText("Оценить " + APP_TITLE);
				break;
			default:
				b1.setText("To rate " + APP_TITLE);
				break;
		}
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Переход в Google Play
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));
					// Rated: the prompt is not shown again.
					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
				} catch (ActivityNotFoundException e) {
					// No app store can open the link; the prompt comes again on a later launch.
				}
				dialog.dismiss();
		    }
		});
		ll.addView(b1);

		Button b2 = new Button(context);
		switch(inLang) {
			case 0:
				b2.setText("Һуңғараҡ иҫтәтергә");
				break;
			case 1:
				b2.setText("Напомнить позже");
				break;
			default:
				b2.setText("Remind me later");
				break;
		}
		// Only closes the dialog and stores nothing; since the count keeps rising and the
		// first-launch time stays put, the dialog comes back on the next launch.
		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(context);
		switch(inLang) {
			case 0:
				b3.setText("кәрәкмәй");
				break;
			case 1:
				b3.setText("не надо");
				break;
			default:
				b3.setText("not necessary");
				break;
		}
		b3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null editor leaves the choice unstored; app_launched always passes a non-null
				// one.
				if (editor != null) {
					Log.d(LOG_TAG, "dontshowagain");
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();

	}

}
