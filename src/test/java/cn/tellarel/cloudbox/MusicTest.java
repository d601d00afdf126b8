/*
 * Checks background music, UI sounds and volume against the shared TestServer, which serves the
 * music list and the track files, with ShadowMediaPlayer in place of real playback. The player is
 * reached by reflection through the activity's mMusicPlayer and its mMediaPlayer, so renaming
 * either field breaks these tests. Downloads run in the background, so the tests poll with
 * TestApp.waitFor, while player work posted to the main looper needs an explicit idle. restart
 * builds a fresh activity to show that downloaded tracks carry over to the next player.
 */
package cn.tellarel.cloudbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import cn.tellarel.album.data.Music;
import cn.tellarel.album.music.MusicPlayer;
import cn.tellarel.album.utils.PlatformUtils;
import cn.tellarel.cloudbox.album.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Background music, UI sounds and volume. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	private final TestServer server = TestServer.get();

	@Before
	public void setUp() {
		// The server is shared, so its replies and recorded requests are cleared before each test.
		server.reset();
		// The host's part: every data source plays for one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static MediaPlayer player(Cloudbox activity) {
		MusicPlayer musicPlayer = ReflectionHelpers.getField(activity, "mMusicPlayer");
		return ReflectionHelpers.getField(musicPlayer, "mMediaPlayer");
	}

	private void musicList(String path) {
		// path is appended to server.url(), so callers pass it without a leading slash.
		server.reply("/album/music", 200, "{\"code\":1,\"message\":[{\"name\":\"one\",\"url\":\"" + server.url() + path + "\"}]}");
	}

	/** A new activity, as after the box restarts the app, playing its music. */
	private static Cloudbox restart(ActivityController<Cloudbox> old) {
		// The old activity is torn down before the new one is set up, and playback is then toggled
		// on as a fresh start would do.
		old.pause().stop().destroy();
		Cloudbox activity = Robolectric.buildActivity(Cloudbox.class).setup().get();
		Cloudbox.playOrPauseMusicPlaying();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void bundledTrackPlaysUntilTheServersMusicIsDownloaded() throws Exception {
		server.reply("/music/one.mp3", 200, new byte[] { 1, 2, 3 });
		musicList("music/one.mp3");
		ActivityController<Cloudbox> controller = TestApp.startController();
		Cloudbox activity = controller.get();

		Cloudbox.playOrPauseMusicPlaying();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player(activity).isPlaying());
		// Before any download finishes, the bundled raw track plays on a loop.
		assertEquals(R.raw.the_secret_garden, shadowOf(player(activity)).getSourceResId());
		assertTrue(player(activity).isLooping());

		// The three-byte track from the server is saved under wht_album/music.
		TestApp.waitFor("download", () -> Music.objects.getDownloadedMusics().size() == 1);
		String path = Music.objects.getDownloadedMusics().get(0).getPath();
		assertTrue(path.contains("/wht_album/music/"));
		assertEquals(3, new File(path).length());

		Cloudbox next = restart(controller);
		assertEquals(DataSource.toDataSource(path), shadowOf(player(next)).getDataSource());
		assertTrue(player(next).isPlaying());
		// Every source lasts 1000 ms, so after 1500 ms the first track has ended. The player still
		// playing at a position under 1000 shows that the next track started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue("the next track follows", player(next).isPlaying());
		assertTrue(shadowOf(player(next)).getCurrentPositionRaw() < 1000);

		// Toggling again pauses, and resetMusicPlaying keeps the downloaded file as the data
		// source.
		Cloudbox.playOrPauseMusicPlaying();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player(next).isPlaying());
		Cloudbox.resetMusicPlaying();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataSource.toDataSource(path), shadowOf(player(next)).getDataSource());
	}

	@Test
	public void failedDownloadIsFetchedAgainByTheNextPlayer() throws Exception {
		// No reply is registered for late.mp3, so its download is expected to fail. The wait needs
		// the request to have arrived and the partial file to be gone.
		musicList("music/late.mp3");
		ActivityController<Cloudbox> controller = TestApp.startController();
		Cloudbox.playOrPauseMusicPlaying();
		File partial = new File(PlatformUtils.getDiskDataDir(controller.get(), "/wht_album/music/"), "late.mp3");
		TestApp.waitFor("failed download", () -> server.requests.stream().anyMatch(r -> r.path.equals("/music/late.mp3"))
				&& !partial.exists());
		assertEquals(1, Music.objects.getUnDownloadedMusics().size());
		assertEquals(0, Music.objects.getDownloadedMusics().size());

		// Once the file is served, the next activity's player downloads the track that is still
		// marked as not downloaded.
		server.reply("/music/late.mp3", 200, new byte[] { 4, 5 });
		restart(controller);
		TestApp.waitFor("download", () -> Music.objects.getDownloadedMusics().size() == 1);
	}

	@Test
	public void musicFollowsTheActivitysLifecycle() {
		musicList("music/none.mp3");
		ActivityController<Cloudbox> controller = TestApp.startController();
		Cloudbox activity = controller.get();
		Cloudbox.playOrPauseMusicPlaying();
		shadowOf(Looper.getMainLooper()).idle();

		// Pausing the activity stops the music, and resuming it starts the music again.
		controller.pause();
		assertFalse(player(activity).isPlaying());
		controller.resume();
		assertTrue(player(activity).isPlaying());
	}

	@Test
	public void soundsPlayAndVolumeStepsWithinItsBounds() {
		TestApp.start();
		// Only the OK sound's resource is played.
		Cloudbox.playSound(Cloudbox.SOUND_OK);
		assertTrue(shadowOf(Cloudbox.soundPool).wasResourcePlayed(R.raw.sound_ok));
		assertFalse(shadowOf(Cloudbox.soundPool).wasResourcePlayed(R.raw.sound_back));

		AudioManager audio = Cloudbox.getAudioManager();
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Each result is the new stream volume divided by the maximum. From 7, +1 gives 8/max, -1
		// returns to 7/max and 0 leaves it there. At max, +1 stays at 1, and at 0, -1 stays at 0
		// without the stream volume going below 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		assertEquals(8f / max, Cloudbox.adjustVolume(1), 1e-6);
		assertEquals(7f / max, Cloudbox.adjustVolume(-1), 1e-6);
		assertEquals(7f / max, Cloudbox.adjustVolume(0), 1e-6);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		assertEquals(1f, Cloudbox.adjustVolume(1), 1e-6);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertEquals(0f, Cloudbox.adjustVolume(-1), 1e-6);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
