package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound effects go to the SoundPool, music to MediaPlayers, and both pause while the app is away. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void effectsReachTheSoundPoolAndMusicAMediaPlayerThatPausesWhileTheAppIsAway() {
		Host h = new Host();
		h.seconds(1);
		assertEquals(1, Moves.played(h, "bevil_wink"));
		h.seconds(2);
		// The first launch's demo run has started: its start sound, the stage music and the wind.
		assertEquals(1, Moves.played(h, "hero_start_stereo"));
		MediaPlayer music = Moves.bgm(h, 1000);
		assertTrue(music.isPlaying());
		assertTrue(Moves.bgm(h, 1001).isPlaying());
		h.leave();
		assertFalse(music.isPlaying());
		h.comeBack();
		assertTrue(music.isPlaying());
	}
}
