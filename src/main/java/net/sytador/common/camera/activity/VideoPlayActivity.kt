/*
 * Shows the video whose path arrives in the "videoUri" extra in a full-screen VideoView, lets the
 * user play or pause it, and on send returns that same path with RESULT_OK. On first preparation
 * it plays for 150 ms, then pauses and seeks to that offset so a frame is visible. mPlayMesc,
 * isVideoPlaying and isRestored carry the position and play state across a saved-state round trip.
 * onSaveInstanceState pauses and stores them, onRestoreInstanceState reads them back, and
 * onPrepared then seeks and resumes instead of repeating the preview.
 */
package net.sytador.common.camera.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import net.sytador.common.R
import net.sytador.common.databinding.ActivityVideoPlayBinding
import net.sytador.common.utils.LanguageContextWrapper

class VideoPlayActivity : Activity(), View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    companion object {
        const val PLAY_POSITION = "playPosition"
        const val PLAY_STATE = "playState"

        /**
         * Milliseconds, used both as the preview delay and as the rest position after the preview
         * and after completion.
         */
        const val PLAY_START_MESC = 150
    }

    private lateinit var mBinding: ActivityVideoPlayBinding

    /**
     * Last known playback position in ms; startVideo seeks here before starting, so it must be
     * updated whenever playback pauses.
     */
    private var mPlayMesc: Int = 0
    private var isVideoPlaying: Boolean = false
    /**
     * When true, onPrepared restores mPlayMesc instead of running the preview.
     */
    private var isRestored: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_play)
        initView()
    }

    private fun initView() {
        mBinding.videoView.requestFocus()

        mBinding.cancelBtn.setOnClickListener(this)
        mBinding.playBtn.setOnClickListener(this)
        mBinding.sendBtn.setOnClickListener(this)

        val uriString = intent.getStringExtra("videoUri")
        // Without a path no source is set, so onPrepared is never called.
        if (!TextUtils.isEmpty(uriString)) {
            mBinding.videoView.setVideoPath(uriString)
        }

        mBinding.videoView.setOnCompletionListener(this)
        mBinding.videoView.setOnPreparedListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            setSystemUI()
        }
    }

    private fun setSystemUI() {
        val decorView = window.decorView
        // The flags are ORed into the current value so other visibility bits stay set, and they
        // are reapplied on every focus gain.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onPrepared(mp: MediaPlayer) {
        if (!isRestored) {
            mBinding.videoView.start()
            mPlayMesc = PLAY_START_MESC

            // Play briefly so a frame is shown, then hold at the start position
            mBinding.videoView.postDelayed({
                mBinding.videoView.pause()
                mBinding.videoView.seekTo(PLAY_START_MESC)
            }, PLAY_START_MESC.toLong())
        } else {
            // Restore path: seek to the saved position and resume only if the video was playing
            // when state was saved.
            mBinding.videoView.seekTo(mPlayMesc)
            if (isVideoPlaying) {
                startVideo()
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Rewinds to the preview offset rather than zero, so the next start begins at 150 ms.
        mPlayMesc = PLAY_START_MESC
        mBinding.videoView.seekTo(PLAY_START_MESC)
        mBinding.playBtn.setImageResource(R.drawable.btn_qsquare_video_play)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.cancelBtn -> {
                onBackPressed()
            }
            mBinding.sendBtn -> {
                // Returns the path from the launching intent unchanged; the local intent below
                // shadows the activity's intent.
                val uriString = intent.getStringExtra("videoUri")

                val intent = Intent()
                intent.putExtra("videoUri", uriString)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            mBinding.playBtn -> {
                if (!mBinding.videoView.isPlaying) {
                    startVideo()
                } else {
                    pauseVideo()
                }
            }
        }
    }

    private fun startVideo() {
        // Seeks only when the positions differ, e.g. after completion mPlayMesc is 150, so
        // playback restarts from 150 ms.
        if (mPlayMesc != mBinding.videoView.currentPosition) {
            mBinding.videoView.seekTo(mPlayMesc)
        }
        mBinding.videoView.start()

        mBinding.playBtn.setImageResource(R.drawable.btn_qsquare_video_stop)
    }

    private fun pauseVideo() {
        mBinding.videoView.pause()
        // Stored so a later startVideo or saved state resumes from here.
        mPlayMesc = mBinding.videoView.currentPosition
        mBinding.playBtn.setImageResource(R.drawable.btn_qsquare_video_play)
        isVideoPlaying = false
    }

    override fun onResume() {
        super.onResume()
        if (!isRestored) {
            // Once paused past the preview offset, e.g. at 4000 ms, a later onPrepared seeks to
            // 4000 ms instead of replaying the preview.
            isRestored = mPlayMesc > PLAY_START_MESC
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read before pausing, because pauseVideo stops playback and the play state to save would
        // otherwise be lost.
        val state = mBinding.videoView.isPlaying
        if (state) {
            pauseVideo()
        }

        outState.putInt(PLAY_POSITION, mPlayMesc)
        outState.putBoolean(PLAY_STATE, state)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        isRestored = true
        mPlayMesc = savedInstanceState.getInt(PLAY_POSITION)
        isVideoPlaying = savedInstanceState.getBoolean(PLAY_STATE)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mBinding.videoView.destroyDrawingCache()
        finish()
    }
}
