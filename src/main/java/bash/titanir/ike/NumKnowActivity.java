/*
 * Shows ten digit images and plays a spoken number for each tap, in the language passed in the
 * "gLang" extra. onCreate loads ten sounds from assets into a SoundPool and stores their ids in
 * numVoice in digit order. onClick maps each image to its id.
 */
package bash.titanir.ike;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class NumKnowActivity extends MainActivity implements View.OnClickListener{

	protected void onCreate(Bundle savedInstanceState) {
		// This runs all of MainActivity's setup on the main layout, including counting a launch
		// for AppRater, before the next line swaps in this screen's layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numknowing);
		Log.d(LOG_TAG, "NumKnowActivity->onCreate");

		Intent intent =getIntent();
		// A missing extra falls back to 2, English; this value replaces the one loaded during
		// super.onCreate.
		gLang = intent.getIntExtra("gLang",2);

		Log.d(LOG_TAG, "gLang: "+String.valueOf(gLang));

// Кнопки определения
		btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);

		numIV1 = (ImageView) findViewById(R.id.numIV1);
		numIV2 = (ImageView) findViewById(R.id.numIV2);
		numIV3 = (ImageView) findViewById(R.id.numIV3);
		numIV4 = (ImageView) findViewById(R.id.numIV4);
		numIV5 = (ImageView) findViewById(R.id.numIV5);
		numIV6 = (ImageView) findViewById(R.id.numIV6);
		numIV7 = (ImageView) findViewById(R.id.numIV7);
		numIV8 = (ImageView) findViewById(R.id.numIV8);
		numIV9 = (ImageView) findViewById(R.id.numIV9);
		numIV10 = (ImageView) findViewById(R.id.numIV10);


		numIV1.setOnClickListener(this);
		numIV2.setOnClickListener(this);
		numIV3.setOnClickListener(this);
		numIV4.setOnClickListener(this);
		numIV5.setOnClickListener(this);
		numIV6.setOnClickListener(this);
		numIV7.setOnClickListener(this);
		numIV8.setOnClickListener(this);
		numIV9.setOnClickListener(this);
		numIV10.setOnClickListener(this);
		Log.d(LOG_TAG, "NumKnowActivity->btnExit " );

		// The pool and the asset manager must both exist before loadSound is called below; the
		// pool plays at most three sounds at once.
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		assets = getAssets();
		// The "eng" default also covers codes outside 0 to 2.
		String	prefL="eng";

		if (gLang==0) {
			prefL="bash";
		} else if (gLang==1) {
			prefL="rus";
		} else if (gLang==2) {
			prefL="eng";
		}

		// Загрузка озвучки цифр 1-10 для выбранного языка
		for (int i = 0; i < 10; i++) {
			Log.d(LOG_TAG, "Звук: numeric/" + prefL + "/" + String.valueOf(i + 1) + ".mp3");
			// Example: gLang 1 and i 4 give "numeric/rus/5.mp3", the voice for digit 5. A missing
			// file makes loadSound return -1, which playSound skips, so that digit stays silent.
			numVoice[i] = loadSound("numeric/" + prefL + "/" + String.valueOf(i + 1) + ".mp3");
		}

	}

	// Обработка нажатий на цифры
	public void onClick(View v) {
		Log.d(LOG_TAG, "onClick");
		switch (v.getId()) {
			// кнопка выхода
			case R.id.btnExit:
				finish();
				break;
// Понимание цифр
			case R.id.numIV1:
				Log.d(LOG_TAG, "1");
				playSound(numVoice[0]);
				break;
			case R.id.numIV2:
				Log.d(LOG_TAG, "2");
				playSound(numVoice[1]);
				break;
			case R.id.numIV3:
				playSound(numVoice[2]);
				break;
			case R.id.numIV4:
				playSound(numVoice[3]);
				break;
			case R.id.numIV5:
				playSound(numVoice[4]);
				break;
			case R.id.numIV6:
				playSound(numVoice[5]);
				break;
			case R.id.numIV7:
				playSound(numVoice[6]);
				break;
			case R.id.numIV8:
				playSound(numVoice[7]);
				break;
			case R.id.numIV9:
				playSound(numVoice[8]);
				break;
			case R.id.numIV10:
				playSound(numVoice[9]);
				break;

		}

	}

	// No view menu
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// No items are inflated, so MainActivity's language menu is not offered here.
		return true;
	}



}
