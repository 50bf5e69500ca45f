/*
 * ThreadHandler subclass that adds nothing; it passes the looper name straight to the base
 * constructor.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.qms.support.ThreadHandler

class VideoPlayerThreadHandler(looperName: String) : ThreadHandler(looperName)
