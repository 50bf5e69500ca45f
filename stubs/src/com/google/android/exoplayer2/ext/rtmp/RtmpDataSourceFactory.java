/*
 * Stand-in for ExoPlayer's RTMP extension (com.google.android.exoplayer:extension-rtmp), which no
 * registry here serves. It gives the player a data source for rtmp:// URLs that fails to open with
 * a clear IOException, so an RTMP stream ends in the player's error path instead of playing.
 */
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Makes RtmpDataSource instances for ProgressiveMediaSource.Factory.
 */
public final class RtmpDataSourceFactory implements DataSource.Factory {

    /**
     * ExoPlayer's factory can also take a TransferListener to attach to each source; this one has
     * no way to.
     */
    public RtmpDataSourceFactory() {
    }

    @Override
    public DataSource createDataSource() {
        return new RtmpDataSource();
    }
}
