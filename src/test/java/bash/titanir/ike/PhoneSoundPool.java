/*
 * Replaces SoundPool under Robolectric. load returns 1-based ids in call order, play appends each
 * id to played, and finishLoading sends load events to the last listener set, so tests decide when
 * sounds count as loaded.
 */
package bash.titanir.ike;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the phone's audio: gives each loaded asset an id, reports loads, records plays. */
@Implements(SoundPool.class)
public class PhoneSoundPool extends ShadowSoundPool {
	@RealObject SoundPool pool;
	// Asset start offsets in load order; sound id n is offsets.get(n - 1)
	final List<Long> offsets = new ArrayList<>();
	/**
	 * Sound ids in play order. Duplicates are kept, so repeated plays show up.
	 */
	final List<Integer> played = new ArrayList<>();
	SoundPool.OnLoadCompleteListener listener;

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		offsets.add(afd.getStartOffset());
		return offsets.size();
	}

	@Implementation
	protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener l) {
		// Only the latest listener is kept, replacing any earlier one.
		listener = l;
	}

	@Implementation
	protected int play(int soundID, float left, float right, int priority, int loop, float rate) {
		played.add(soundID);
		// Returns a stream id that counts up with each play.
		return played.size();
	}

	/** Tells the listener that every sound has loaded, as the phone does after onCreate. */
	void finishLoading() {
		// Every id reports status 0 (success). The listener decides which ids to act on.
		for (int id = 1; id <= offsets.size(); id++) {
			listener.onLoadComplete(pool, id, 0);
		}
	}
}
