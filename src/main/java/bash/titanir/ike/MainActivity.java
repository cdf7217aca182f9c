/*
 * Runs the main menu screen. It restores the saved language, recolours the window title bar, wires
 * the two section buttons and the exit button, applies the language, and finally counts the launch
 * for AppRater in that language. Language changes come from the options menu or from the context
 * menu on the language button. Both paths call reLang, which updates texts, icon and font and then
 * saves the choice, which also sets gLang. The section buttons start the numbers-learning and play
 * screens, passing gLang as the "gLang" extra. The image, sound-id and drawable fields are
 * declared here for subclasses to fill.
 */
package bash.titanir.ike;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends libActivity implements View.OnClickListener{

// С цифрами слова
ImageView  numIV1,numIV2,numIV3,numIV4,numIV5,numIV6,numIV7,numIV8,numIV9,numIV10;

// Идентификаторы звуков цифр в SoundPool
int[] numVoice = new int[10];

	// Array of number images (1-10)
// Массив картинок цифр (1-10)
		int[] numSource = new int[]{R.drawable.n1,R.drawable.n2,
				R.drawable.n3,R.drawable.n4,
				R.drawable.n5,R.drawable.n6,
				R.drawable.n7,R.drawable.n8,
				R.drawable.n9,R.drawable.n10
		};


/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
	Log.d(LOG_TAG, "MainActivity:onCreate");

	gLang=loadLang();
	Log.d(LOG_TAG, "loadLang");

	// Change title color and background
	// Cменить цвет заголовка и фона
		TextView title =  (TextView) this.getWindow().findViewById(android.R.id.title);
		// The title view may be absent, for example when the window has no title bar, hence the
		// null check; its parent is recoloured only when it is a real View.
		if (title != null) {
			title.setTextColor(Color.YELLOW);  // Title color
			// Цвет заголовка
			ViewParent parent = title.getParent();
			if ((parent != null) && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.GRAY); //  Change title background color
				// Изменить цвет фона заголовка
			}
		}
		btnLang = (Button) findViewById(R.id.btnLang);
		registerForContextMenu(btnLang);
		Log.d(LOG_TAG, "MainActivity->registerForContextMenu");

		btnknowing = (Button) findViewById(R.id.btnknowing);
	btnplay = (Button) findViewById(R.id.btnplay);
	btnknowing.setOnClickListener(this);
	btnplay.setOnClickListener(this);

	// Кнопка Выход (Quit button)
	btnExit = (Button) findViewById(R.id.btnExit);
	btnExit.setOnClickListener(this);
	Log.d(LOG_TAG, "MainActivity->btnExit");

		//Call Localisation
		reLang(gLang);
		Log.d(LOG_TAG, "MainActivity->loadLang");
		Log.d(LOG_TAG, "MainActivity->loadLang");

	// Launch apprater application method
// Запуск оценочного приложения
		AppRater.app_launched(MainActivity.this,gLang);

	}

	public void onClick(View v) {
		// Both section screens receive the current language code in the "gLang" extra.
		switch (v.getId()) {
			case R.id.btnknowing://Щелчок Понимание цифр
				Intent casNum = new Intent(this, NumKnowActivity.class);
			casNum.putExtra("gLang", gLang);
			startActivity(casNum);
			break;

		case R.id.btnplay:
			Intent playNum = new Intent(this, NumPlayActivity.class);
			playNum.putExtra("gLang", gLang);
			startActivity(playNum);
			break;
		case R.id.btnExit:
			finish();
			break;
	}
}

//-----------------------
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nothing extra is saved, because the language lives in preferences written by saveLang
		// and is read again in onCreate.
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState); 
	}

	public void onBackPressed() {
		Log.d(LOG_TAG," onBackPressed "	 );

			finish();

	}
// Сменить страницу основного меню Rus Eng Bash
public void reLang(int inLang)
	{

		Log.d(LOG_TAG,"reLang");
		// inLang indexes the string arrays directly, so each array must have an entry for every
		// code from 0 to 2.
		btnknowing.setText(getResources().getStringArray(R.array.array_numerics)[inLang]);
		btnplay.setText(getResources().getStringArray(R.array.array_play)[inLang]);
	Log.d(LOG_TAG,"getResources");
// Выбор шрифта
		String font = "fonts/pala.ttf";
		// Codes outside 0 to 2 leave the language icon as it was.
		switch(inLang) {
			case 0:// Значок башкирского языка
				btnLang.setBackgroundResource(R.drawable.icon_lang_bash);
				break;
			case 1:
				btnLang.setBackgroundResource(R.drawable.icon_lang_rus);
				break;
			case 2:
				btnLang.setBackgroundResource(R.drawable.icon_lang_eng);
				break;
		}
		// применить шрифт к текстовой метке
		Log.d(LOG_TAG,"switch");
		Typeface tf = Typeface.createFromAsset(getAssets(), font);
		btnknowing.setTypeface(tf);
		btnplay.setTypeface(tf);

		Log.d(LOG_TAG,"reLang(): "+inLang);
		// This must run last, because saveLang also sets gLang, which the menu handlers compare
		// against to skip reapplying the current language.
		saveLang(inLang);

	}

//Обработка пунктов меню
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.action_items, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		Log.d(LOG_TAG, "onOptionsItemSelected");
		boolean result = true;
		switch (item.getItemId())
		{
			case R.id.lang_bash:
				if (gLang != 0) {
					reLang(0);
				}
				break;
			case R.id.lang_rus:
				if (gLang != 1) {
					reLang(1);
				}
				break;
			case R.id.lang_eng:
				if (gLang != 2) {
					reLang(2);
				}
				break;
			default:
				// Unknown items return false so the framework can handle them.
				result = false;

		}
		return result;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
		switch (v.getId())
		{
			case R.id.btnLang://контекстное меню на кнопку btnLang

			// Item ids 0, 1 and 2 equal the language codes, which onContextItemSelected relies on.
			menu.add(0, 0, 0,
					getResources().getStringArray(R.array.array_lang)[0]);
			menu.add(0, 1, 0,
					getResources().getStringArray(R.array.array_lang)[1]);
			menu.add(0, 2, 0,
					getResources().getStringArray(R.array.array_lang)[2]);
			break;

		}
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 0:

				if (gLang!=0) {
					reLang(0);
				}
				break;
			case 1:
				if (gLang!=1) {
					reLang(1);
				}
				break;
			case 2:
				if (gLang!=2) {
					reLang(2);
				}
				break;
		}

		// The language is applied first, and then the superclass's result for the item is
		// returned.
		return super.onContextItemSelected(item);
	}

}
