/*
 * Plays background music through a single MediaPlayer. On construction it gathers the paths of
 * tracks already downloaded and starts downloads for any missing ones. It then prepares either a
 * randomly chosen downloaded track or a looping bundled track; playback starts only when play or
 * playOrPause is called. When a downloaded track finishes, another random one is prepared and
 * started.
 */
package cn.tellarel.album.music;

import android.content.Context;
import android.media.MediaPlayer;

import cn.tellarel.album.data.Music;
import cn.tellarel.album.http.impl.NetCon;
import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.cloudbox.album.R;
import cn.tellarel.play.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayer {

  private static final String TAG = "MusicPlayer";
  private static MusicPlayer instance;
  private MediaPlayer mMediaPlayer;
  private Context mContext;

  /**
   * Filled only by tryToLoadFromMusicDir, so tracks downloaded after construction are not seen by
   * this object.
   */
  List<String> mDownloadedMusicPaths = new ArrayList<String>();

  public MusicPlayer(Context context) {
    Log.d(TAG, "MusicPlayer instance()");
    mContext = context;
    mMediaPlayer = new MediaPlayer();
    tryToLoadFromMusicDir();
    startToPlay();
  }

  private void startToPlay() {
    if (mDownloadedMusicPaths != null && mDownloadedMusicPaths.size() > 0) {
      randomPlay();
    } else {
      rawPlay();
    }
  }

  /**
   * Collects the paths of downloaded musics and starts downloading the missing ones.
   */
  private void tryToLoadFromMusicDir() {
    mDownloadedMusicPaths.clear();
    try {
      int musicCount = Music.objects.getCount();
      // With no records at all, the music list is requested first; its handler stores the records
      // and starts the downloads, while this player falls back to the bundled track.
      if (musicCount == 0) {
        Log.d(TAG, "0 music download, start to download all musics");
        NetCon.getMusics(mContext, new MusicDownResponseHandler(Cloudbox.getInstance()));
      } else {
        List<Music> musics = Music.objects.getDownloadedMusics();
        for (Music music : musics) {
          mDownloadedMusicPaths.add(music.getPath());
        }
        // Example: with 5 records and 3 downloaded, 3 paths enter the list and the other 2
        // download in the background.
        if (musics.size() < musicCount) {
          Log.d(TAG, musics.size() + " musics download, start to download other musics");
          List<Music> undownloadMusic = Music.objects
              .getUnDownloadedMusics();
          Music[] undownloadMusics = new Music[undownloadMusic.size()];
          undownloadMusic.toArray(undownloadMusics);
          Thread t = new Thread(new MusicDownloadThread(mContext, undownloadMusics));
          t.start();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(TAG, "failed to load musics from music dir.");
    }
  }

  private void rawPlay() {
    Log.d(TAG, "play raw music");
    try {
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.reset();
      }
      mMediaPlayer.stop();
      mMediaPlayer.release();
      // The old player is released and replaced by a new one for the bundled track. create
      // returns it already prepared, so play() can start it directly.
      mMediaPlayer = MediaPlayer.create(mContext, R.raw.the_secret_garden);
      mMediaPlayer.setLooping(true);
      mMediaPlayer.setOnCompletionListener(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void randomPlay() {
    Log.d(TAG, "random play downloaded music");
    if (mDownloadedMusicPaths.size() > 0) {
      int size = mDownloadedMusicPaths.size();
      // Math.random is below 1, so the index stays within 0 to size-1; a size of 3 gives 0, 1 or
      // 2.
      int randomNum = (int) (Math.random() * size);
      try {
        if (mMediaPlayer.isPlaying()) {
          mMediaPlayer.reset();
        }
        Log.d(TAG, "play music: " + mDownloadedMusicPaths.get(randomNum));
        mMediaPlayer.setDataSource(mDownloadedMusicPaths.get(randomNum));
        mMediaPlayer.prepare();
        // The listener resets the player, prepares another random track and starts it, so
        // downloaded tracks play one after another instead of looping.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
            mMediaPlayer.reset();
            randomPlay();
            mMediaPlayer.start();
          }
        });
      } catch (IOException e) {
        e.printStackTrace();
        // fatal then use raw music
        rawPlay();
      }
    }
  }

  public void playOrPause() {
    Log.d(TAG, "playOrPause()");
    try {
      if (!mMediaPlayer.isPlaying()) {
        // Always restarts the track from the beginning instead of resuming a paused one.
        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
      } else {
        mMediaPlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void play() {
    Log.d(TAG, "play()");
    try {
      if (!mMediaPlayer.isPlaying()) {
        mMediaPlayer.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void pause() {
    Log.d(TAG, "pause()");
    try {
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void stop() {
    Log.d(TAG, "stop()");
    try {
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.stop();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Uses the stored path list without reloading it, and leaves the chosen track prepared but not
   * started.
   */
  public void reset() {
    Log.d(TAG, "reset()");
    try {
      mMediaPlayer.reset();
      startToPlay();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
