/*
 * Drives MainActivity and its number screens under Robolectric, with PhoneSoundPool installed as
 * the SoundPool shadow so loads and plays are recorded rather than heard. Helpers start the menu,
 * follow a button's started intent into the next screen, read the rater preferences and find
 * dialog buttons by their text. The tests check language switching and that it persists, which
 * sounds each screen plays, and when the rating dialog appears. Preferences and the latest dialog
 * carry over between start() calls inside one test, so several tests depend on the order and count
 * of those calls.
 */
package bash.titanir.ike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneSoundPool.class)
public class MainActivityTest {
	/**
	 * One day in milliseconds (86,400,000), used to backdate date_firstlaunch.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * PICTURES[i] is the picture for numVoice index i, so index 2 is numIV3, the number 3.
	 */
	static final int[] PICTURES = {R.id.numIV1, R.id.numIV2, R.id.numIV3, R.id.numIV4, R.id.numIV5,
			R.id.numIV6, R.id.numIV7, R.id.numIV8, R.id.numIV9, R.id.numIV10};

	MainActivity start() {
		// setup() takes the activity through its full start sequence, so each call counts as a
		// fresh launch and adds to launch_count.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	<T extends MainActivity> T open(Class<T> screen, MainActivity from, int button) {
		from.findViewById(button).performClick();
		// The click only records the intent. The target screen is then built from that intent so
		// whatever it carries reaches the new screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	void assertLanguage(MainActivity a, String numbers, String play, int icon) {
		assertEquals(numbers, a.btnknowing.getText().toString());
		assertEquals(play, a.btnplay.getText().toString());
		// Compares the resource the background drawable was created from, since the drawable
		// object itself cannot be compared to an id.
		assertEquals(icon, shadowOf(a.btnLang.getBackground()).getCreatedFromResId());
	}

	SharedPreferences rater() {
		// Mode 0 is private mode. This is the same file the activity uses for launch_count and
		// dontshowagain.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	View button(Dialog d, String text) {
		ArrayList<View> found = new ArrayList<>();
		d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws when no view shows the text, which fails the test.
		return found.get(0);
	}

	@Test
	public void startShowsMenuInEnglishWithFontAndCountsLaunch() {
		MainActivity a = start();
		assertLanguage(a, "Numbers", "Play", R.drawable.icon_lang_eng);
		assertEquals("fonts/pala.ttf", shadowOf(a.btnknowing.getTypeface()).getFontDescription().getFamilyName());
		assertEquals("fonts/pala.ttf", shadowOf(a.btnplay.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(1, rater().getLong("launch_count", 0));
	}

	@Test
	public void optionsMenuChangesLanguageAndNewStartKeepsIt() {
		MainActivity a = start();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.lang_bash)));
		assertLanguage(a, "Һандар", "Уйнайыҡ", R.drawable.icon_lang_bash);
		// A second, fresh activity shows the same texts, so the choice outlives the instance that
		// made it.
		assertLanguage(start(), "Һандар", "Уйнайыҡ", R.drawable.icon_lang_bash);
	}

	@Test
	public void longPressOnLanguageButtonOffersLanguages() {
		MainActivity a = start();
		assertTrue(a.btnLang.performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListAdapter items = menu.getListView().getAdapter();
		assertEquals(3, items.getCount());
		assertEquals("Башҡортса Русский English", items.getItem(0) + " " + items.getItem(1) + " " + items.getItem(2));
		// Index 1 is Русский, following the order checked on the line before.
		shadowOf(menu).clickOnItem(1);
		assertLanguage(a, "Цифры", "Играть", R.drawable.icon_lang_rus);
	}

	@Test
	public void exitAndBackCloseTheScreen() {
		MainActivity a = start();
		a.btnExit.performClick();
		assertTrue(a.isFinishing());
		MainActivity b = start();
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}

	@Test
	public void numbersScreenSaysTappedNumberInLanguagePassedIn() throws Exception {
		MainActivity a = start();
		shadowOf(a).clickMenuItem(R.id.lang_rus);
		NumKnowActivity n = open(NumKnowActivity.class, a, R.id.btnknowing);
		ImageView three = n.findViewById(R.id.numIV3);
		assertEquals(R.drawable.n3, shadowOf(three.getDrawable()).getCreatedFromResId());
		three.performClick();
		PhoneSoundPool pool = Shadow.extract(n.mSoundPool);
		// Sound id n maps to offsets.get(n - 1). Matching start offsets proves that the Russian
		// asset for 3 was the one played.
		assertEquals(1, pool.played.size());
		assertEquals(n.getAssets().openFd("numeric/rus/3.mp3").getStartOffset(),
				(long) pool.offsets.get(pool.played.get(0) - 1));
		RoboMenu menu = new RoboMenu(n);
		assertTrue(n.onCreateOptionsMenu(menu));
		assertEquals(0, menu.size());
		n.findViewById(R.id.btnExit).performClick();
		assertTrue(n.isFinishing());
	}

	@Test
	public void soundThatCannotBeOpenedGivesToastAndPlaysNothing() {
		NumKnowActivity n = Robolectric.buildActivity(NumKnowActivity.class).setup().get();
		// No asset exists for 11, so loading fails and the toast appears.
		int sound = n.loadSound("numeric/eng/11.mp3");
		assertEquals("Не могу загрузить файл numeric/eng/11.mp3", ShadowToast.getTextOfLatestToast());
		n.playSound(sound);
		assertTrue(((PhoneSoundPool) Shadow.extract(n.mSoundPool)).played.isEmpty());
	}

	@Test
	public void gameRepeatsAskedNumberUntilItsPictureIsTapped() {
		NumPlayActivity g = open(NumPlayActivity.class, start(), R.id.btnplay);
		PhoneSoundPool pool = Shadow.extract(g.mSoundPool);
		// onCreate has already loaded every sound. Each id now reports as loaded, but only the
		// asked number's id is played.
		pool.finishLoading();
		// next always differs from asked, for example asked 9 gives next 0.
		int asked = g.gNum, next = (asked + 1) % 10;
		assertEquals(Arrays.asList(g.numVoice[asked]), pool.played);
		g.findViewById(PICTURES[next]).performClick();
		assertEquals(Arrays.asList(g.numVoice[asked], g.numVoice[asked]), pool.played);
		// Fixing the next choice lets the test know which number follows a correct tap.
		g.r = new Random() {
			public int nextInt(int bound) {
				return next;
			}
		};
		g.findViewById(PICTURES[asked]).performClick();
		assertEquals(Arrays.asList(g.numVoice[asked], g.numVoice[asked], g.numVoice[next]), pool.played);
		g.findViewById(R.id.btnExit).performClick();
		assertTrue(g.isFinishing());
	}

	@Test
	public void ratingPromptFromSeventhLaunchRatesInMarket() {
		// Starting from 5 launches four days ago, the first start makes 6 and shows no dialog. The
		// second start makes 7 and shows the prompt.
		rater().edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		start();
		assertNull(ShadowDialog.getLatestDialog());
		start();
		Dialog noStore = ShadowDialog.getLatestDialog();
		// Starting an intent that no activity resolves now fails, like a phone without a store.
		// The dialog still closes and dontshowagain stays false.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		button(noStore, "To rate ike").performClick();
		assertFalse(noStore.isShowing() || rater().getBoolean("dontshowagain", false));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		MainActivity a = start();
		Dialog d = ShadowDialog.getLatestDialog();
		// A new dialog appears, so the failed rating did not stop future prompts.
		assertTrue(d != noStore && d.isShowing());
		button(d, "To rate ike").performClick();
		assertEquals("market://details?id=bash.titanir.ike", shadowOf(a).getNextStartedActivity().getDataString());
		assertFalse(d.isShowing());
		start();
		// The latest dialog is still d, so no prompt follows a successful rating.
		assertTrue(d == ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratingPromptWaitsThreeDaysAfterFirstLaunch() {
		// This start makes 7 launches, but only two days have passed, so no prompt appears.
		rater().edit().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void notNecessaryStopsCountingAndRemindLaterOnlyCloses() {
		// A first launch 1 ms after the epoch is long past, so the next start (7) prompts.
		rater().edit().putLong("launch_count", 6).putLong("date_firstlaunch", 1).commit();
		start();
		Dialog later = ShadowDialog.getLatestDialog();
		button(later, "Remind me later").performClick();
		assertFalse(later.isShowing());
		start();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != later && d.isShowing());
		button(d, "not necessary").performClick();
		assertTrue(rater().getBoolean("dontshowagain", false));
		start();
		// 6 plus three starts would give 9. It stays at 8 because counting stops once "not
		// necessary" is chosen.
		assertEquals(8, rater().getLong("launch_count", 0));
		assertTrue(d == ShadowDialog.getLatestDialog());
	}

	@Test
	public void animationsRunOnAButton() {
		MainActivity a = start();
		// The sun animation is checked only by its type. The cloud animation is checked by the
		// duration passed in.
		a.startSunAnimation(a.btnplay, 0);
		assertTrue(a.btnplay.getAnimation() instanceof RotateAnimation);
		a.startCloudAnimation(a.btnknowing, 5000);
		TranslateAnimation cloud = (TranslateAnimation) a.btnknowing.getAnimation();
		assertEquals(5000, cloud.getDuration());
	}
}
