/*
 * Checks how QooPlayerView chooses between its ExoPlayer view and its YouTube view, and what it
 * loads. tile and playedUrl set a view up in the same order: initializeExoPlayer, setVideoType,
 * setPlayer, then prepare, with a real ExoPlayer that is released afterwards. The card tests first
 * bind a parsed ShoppingNewsData to a home feed holder, then read the URL and video type back from
 * it as a VideoPlayerHolder. That means they check what the holder exposes after binding. The
 * YouTube test checks that nothing was handed to ExoPlayer.
 */
package net.sytador.common.views.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

import net.sytador.common.R;
import net.sytador.common.jsonentity.ShoppingNewsData;
import net.sytador.common.shopping.main.TweetType;
import net.sytador.common.shopping.main.holders.BrandBigImageViewHolder;
import net.sytador.common.shopping.main.holders.TweetBigImageViewHolder;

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

    /**
     * The type string is mapped through QooPlayerDataUtil before setPlayer and prepare, so the
     * view knows which player to use when it receives the URL.
     */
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
        // An .m3u8 URL is expected to be set up with the HLS MIME type, and a volume of 0 means
        // the inline tile starts muted.
        assertEquals(MimeTypes.APPLICATION_M3U8, player.getCurrentMediaItem().localConfiguration.mimeType);
        assertEquals(0f, player.getVolume(), 0f);
        // Released here because the test created the player.
        player.release();
    }

    /** A home feed card as HomeRecyclerAdapter inflates it, played as VideoPlayController.setPlayerView plays its VideoPlayerHolder. */
    private static String playedUrl(VideoPlayerHolder card) {
        ExoPlayer player = new ExoPlayer.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QooPlayerView view = new QooPlayerView(activity, null);
        view.initializeExoPlayer(player);
        view.setVideoType(card.getVideoType());
        view.setPlayer();
        view.prepare(card.getUrl());
        // The current media item is null when nothing was given to ExoPlayer, so null is returned
        // instead of throwing.
        String url = player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().localConfiguration.uri.toString();
        // The URL is read before release, while the player's state is still there.
        player.release();
        return url;
    }

    private static View bigCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with a parent for layout params but attachToRoot false, so the card view stands
        // alone, as a recycler item does before it is added.
        return LayoutInflater.from(activity).inflate(R.layout.view_main_big_tweet_item, new FrameLayout(activity), false);
    }

    /** A feed item as the app parses it from the server's reply. */
    private static ShoppingNewsData news(String mameImage, int remain, String video) {
        // The JSON is built by string concatenation, so the arguments must not contain quotes.
        // remain is written unquoted as a JSON number.
        return new Gson().fromJson("{\"TITLE\":\"Summer looks\",\"URL\":\"http://127.0.0.1:1/web/brand\",\"SHOP_TITLE\":\"Sytador Brand\","
                + "\"MAME_TYPE\":\"Q\",\"MAME_IMG_URL\":\"" + mameImage + "\",\"REMAIN_ADMON_AMOUNT\":" + remain + ","
                + "\"VIDEO_THUMB_IMG\":\"http://127.0.0.1:1/img/thumb.png\",\"VIDEO_PLAY_URL\":\"" + video + "\",\"VIDEO_TYPE\":\"QOO10\"}",
                ShoppingNewsData.class);
    }

    @Test
    public void brandCardPlaysItsItemsVideo() {
        // bind gives the holder the parsed item; playedUrl then reads back getUrl and
        // getVideoType.
        BrandBigImageViewHolder card = new BrandBigImageViewHolder(bigCard(), TweetType.BRAND);
        card.bind(news("", 0, "http://127.0.0.1:1/media/vod/brand.mp4"));
        assertEquals("http://127.0.0.1:1/media/vod/brand.mp4", playedUrl(card));
    }

    @Test
    public void recycledShopCardPlaysTheNewItemsVideo() {
        TweetBigImageViewHolder card = new TweetBigImageViewHolder(bigCard(), TweetType.SHOP);
        // The first bind carries a non-empty MAME_IMG_URL and 500 in REMAIN_ADMON_AMOUNT, and the
        // second clears both. The check is that the second item's video URL replaces the first
        // one.
        card.bind(news("http://127.0.0.1:1/img/mame.png", 500, "http://127.0.0.1:1/media/vod/first.mp4"));
        // the same card scrolled to a shop item without a mame event
        card.bind(news("", 0, "http://127.0.0.1:1/media/vod/second.mp4"));
        assertEquals("http://127.0.0.1:1/media/vod/second.mp4", playedUrl(card));
    }

    @Test
    public void youTubeLinkGoesToYouTubeViewByItsId() {
        ExoPlayer player = new ExoPlayer.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build();
        // The URL also carries &t=10; the ID compared below leaves out that extra query part.
        QooPlayerView view = tile("youtube", "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=10", player);
        assertEquals(View.GONE, view.findViewById(R.id.exo_player_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals("dQw4w9WgXcQ", view.getYoutubeVideoId());
        // A null current item shows the URL was never handed to ExoPlayer.
        assertEquals(null, player.getCurrentMediaItem());
        player.release();
    }
}
