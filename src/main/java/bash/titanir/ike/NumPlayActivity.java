/*
 * Runs a guessing loop over the ten number pictures. gNum holds the asked index, onLoadComplete
 * speaks it once its sample has loaded, and onClick either picks a new index after a correct tap
 * or replays the current one.
 */
package bash.titanir.ike;

import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

/**
 * Number game. Extends NumKnowActivity, so it has the same layout, pictures and voices. It says a
 * random number 1-10; tapping its picture asks the next one, any other picture says it again.
 */
public class NumPlayActivity extends NumKnowActivity implements SoundPool.OnLoadCompleteListener{

	Random r = new Random();
	// Загаданная цифра: индекс в numVoice (0-9)
	int gNum = r.nextInt(10);

	// The listener is set before each load, since SoundPool drops a load event that comes
	// before it.
	public int loadSound(String fileName) {
		mSoundPool.setOnLoadCompleteListener(this);
		return super.loadSound(fileName);
	}

	// Звук загаданной цифры загружен - произнести её
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Status 0 means the load succeeded. Other samples finishing their load are ignored, so
		// only the asked number is spoken at startup.
		if (status == 0 && sampleId == numVoice[gNum]) {
			playSound(sampleId);
		}
	}

	// Обработка нажатий на цифры
	public void onClick(View v) {
		// кнопка выхода
		if (v.getId() == R.id.btnExit) {
			finish();
			return;
		}
		ImageView[] numIV = {numIV1,numIV2,numIV3,numIV4,numIV5,numIV6,numIV7,numIV8,numIV9,numIV10};
		// Угадал - загадать новую цифру, иначе повторить загаданную
		if (v == numIV[gNum]) {
			// The new index may equal the old one, so the same number can be asked twice in a row.
			gNum = r.nextInt(10);
		}
		// Index 0-9 is logged as the spoken number 1-10.
		Log.d(LOG_TAG, "NumPlayActivity: " + String.valueOf(gNum + 1));
		playSound(numVoice[gNum]);
	}

}
