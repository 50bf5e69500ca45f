/*
 * Stand-in for ExoPlayer's RTMP extension (com.google.android.exoplayer:extension-rtmp), which no
 * registry here serves. Opening an rtmp:// URL throws an IOException saying that RTMP is not
 * supported here; it never returns data.
 */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * An RTMP data source that cannot connect: open() always fails.
 */
public final class RtmpDataSource implements DataSource {

    private Uri uri;

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        // Always throws, unlike ExoPlayer's RtmpDataSource, which connects through librtmp and
        // returns C.LENGTH_UNSET.
        throw new IOException("RTMP not supported here: " + dataSpec.uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP not supported here: the source is not open");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
