package net.sytador.common.views.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J37 inline video tiles: a list card's video plays in the card's player the way VideoPlayController
 * sets it up, own videos (HLS too) in ExoPlayer and YouTube links in the YouTube view.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineVideoTileTest {

    private QooPlayerView tile(String itemVideoType, String url, ExoPlayer player) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QooPlayerView view = new QooPlayerView(activity, null);
        view.initializeExoPlayer(player);
        // As VideoPlayController.setPlayerView does with the card's VideoPlayerHolder.
        view.setVideoType(QooPlayerDataUtil.Companion.getVideoType(itemVideoType));
        view.setPlayer();
        view.prepare(url);
        return view;
    }

    @Test
    public void ownVideoPlaysInExoPlayerMuted() {
        ExoPlayer player = new ExoPlayer.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build();
        QooPlayerView view = tile("QOO10", "http://127.0.0.1:1/media/live/7001.m3u8", player);
        assertEquals(View.VISIBLE, view.findViewById(R.id.exo_player_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals("http://127.0.0.1:1/media/live/7001.m3u8", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(MimeTypes.APPLICATION_M3U8, player.getCurrentMediaItem().localConfiguration.mimeType);
        assertEquals(0f, player.getVolume(), 0f);
        player.release();
    }

    @Test
    public void youTubeLinkGoesToYouTubeViewByItsId() {
        ExoPlayer player = new ExoPlayer.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build();
        QooPlayerView view = tile("youtube", "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=10", player);
        assertEquals(View.GONE, view.findViewById(R.id.exo_player_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals("dQw4w9WgXcQ", view.getYoutubeVideoId());
        assertEquals(null, player.getCurrentMediaItem());
        player.release();
    }
}
