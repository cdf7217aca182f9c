package bash.titanir.ike;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

// Базовая активность с общими методами
public class libActivity extends Activity{

	/**
	 * Base activity with fields and helpers shared by MainActivity and NumKnowActivity.
	 */
	final String LOG_TAG = "MyLogs";

	Button btnknowing, btnplay, btnLang, btnExit;// кнопки главной страницы
	MenuItem mLang;

	Handler h ;

// Animation
	int _sun; // Height of sun (Высота солнца)
	int gInterval=50000; // Sun rate (Скорость движения солнца)

// Язык приложения =2 английский
// Language of the application = English
	int  gLang  = 2;
	// 0 Bashkir, 1 Russian 2 English

// Звуки
	SoundPool mSoundPool;
	AssetManager assets;

	//=================================================================== =========

	// Заставка Облако
	public void startCloudAnimation (final Button btn, int interval ) {

		Random r = new Random();

		// nextInt needs a positive bound, so the screen width must be at least 3 px. dx falls in
		// [0, width / 3).
		int dx  = r.nextInt(getScreenParams()[0]/3);
		// Horizontal move from -width - dx to width - dx. With width 480 and dx 100 it runs from
		// -580 to 380.
		TranslateAnimation anim = new TranslateAnimation(-getScreenParams()[0]-dx,
				getScreenParams()[0]-dx,
				0, 0);

		anim.setDuration(interval);

		btn.startAnimation(anim);

	}

	// Sun animation method
// Метод анимации Солнца
	public void startSunAnimation (final Button btn, int interval ) {
		Animation sunanim = AnimationUtils.loadAnimation( this, R.anim.sunrotate );

		btn.startAnimation(sunanim);
		Log.d(LOG_TAG, "startSunAnimation");

	}

	//==============
	// screen parameters
// parameters(width,height)
	//Получения параметров экрана (ширина,высота)
	public int[] getScreenParams() {
		// res[0] is the width and res[1] is the height, both in pixels.
		int[] res = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		res[0] = dm.widthPixels;
		res[1] = dm.heightPixels;

		return res;
	}

	//Определение режима «портрет» или «ландшафт»
				//текущая ориентация экрана.
	public  int getScreenOrientation() {
		return getResources().getConfiguration().orientation;
	}

	public void onBackPressed() {
	Log.d(LOG_TAG," onBackPressed "	 );
		finish();
	}

// Load the selected language
// Загрузка выбранного языка. Вернётся gLang


		public int loadLang()
		{
			Log.d(LOG_TAG, "loadLang: begin");

			SharedPreferences sPref;

// Application preference
//Настройки приложения
			sPref = getPreferences(MODE_PRIVATE);
			Log.d(LOG_TAG, "SharedPreferences");
// Read from settings
//Чтение из настроек
			int lang = sPref.getInt("lang", 2);
			Log.d(LOG_TAG, "sPref.getInt: lang");
			Log.d(LOG_TAG, "loadLang: end");
			return lang;

		}

	// Save the selected language
	public void saveLang(int lang)
	{


		SharedPreferences sPref;

//Настройки приложения
		sPref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
// Though in SharedPreferences
// В SharedPreferences заносится...
		ed.putInt("lang", lang);

//Сохранение настроек
		ed.commit();
		// gLang changes only after the value is committed.
		gLang = lang;

	}

		// Playing sound
		public void playSound(int sound) {

			// SoundPool sound IDs are positive, so the -1 from a failed load (and 0) play nothing.
			if (sound > 0)
				mSoundPool.play(sound, 1, 1, 1, 0, 1f);
		}

		// Загрузка звука из assets
		public int loadSound(String fileName) {
			AssetFileDescriptor afd;
			try {
				// openFd only works for assets stored uncompressed. Otherwise it throws
				// IOException.
				afd = assets.openFd(fileName);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Не могу загрузить файл "+fileName, Toast.LENGTH_SHORT).show();
				// -1 marks a missing sound, and playSound skips it.
				return -1;
			}
			// Loading is asynchronous, so playing right after this call may be silent until the
			// load finishes.
			int soundId = mSoundPool.load(afd, 1);
			try {
				// SoundPool keeps its own copy of the descriptor.
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return soundId;
		}




}
