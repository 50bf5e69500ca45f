/*
 * Lets the user enter a link and, once typing pauses for one second, checks the URL over the
 * network and builds a LinkThumbData preview from it. Web pages are read through their Open Graph
 * meta tags with Jsoup, and their image is fetched only to choose between the wide and the narrow
 * thumbnail view. Links ending in mp4 instead have a video frame grabbed, saved as a JPEG and
 * uploaded, so that the returned server path becomes the thumbnail. Parsing runs on a Timer
 * thread, and every view change is posted back through runOnUiThread. mLinkData holds the current
 * preview and is cleared whenever no preview can be shown, so the upload button only forwards a
 * finished result to CameraActivity.
 */
package net.sytador.common.camera.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.loopj.android.http.AsyncHttpResponseHandler
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.CallbackData
import net.sytador.common.camera.data.LinkThumbData
import net.sytador.common.camera.data.ParamData
import net.sytador.common.camera.view.BigThumbNailView
import net.sytador.common.camera.view.SmallThumbNailView
import net.sytador.common.camera.view.UpLoadToastView
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.managers.FileUploadTaskManager
import net.sytador.qlibrary.crypto.CryptDES
import net.sytador.qlibrary.utils.UriHelper
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * Expects folder and basePath in its arguments, normally set through create, plus an optional
 * CallbackData whose extra parameters are added to every thumbnail upload.
 */
class LinkFragment : Fragment() {

    private lateinit var mUrlEditView: EditText
    private lateinit var mEditCancelButton: ImageButton

    private lateinit var mBigThumbView: BigThumbNailView
    private lateinit var mSmallThumbView: SmallThumbNailView
    private lateinit var mNoLinkTextView: TextView
    private lateinit var mLoadingView: ProgressBar
    private lateinit var mUploadButton: Button
    /**
     * Set by create or setCallbackData and held only in this field, not in the arguments bundle.
     */
    private var mCallbackData: CallbackData? = null
    private var mFolder: String = ""
    private var mBasePath: String = ""

    /**
     * Debounce timer. A new one is made on every restart because a cancelled Timer cannot schedule
     * again.
     */
    private var mTimer: Timer? = null
    /**
     * Preview being built or shown. Null means the upload button does nothing.
     */
    private var mLinkData: LinkThumbData? = null
    /**
     * Temp JPEG of the last grabbed video frame, kept so onDestroy can delete it if an upload
     * never finished.
     */
    private var mTempUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments become empty strings, which are then sent unchanged as the folder and
        // basepath upload fields.
        mFolder = arguments?.getString("folder") ?: ""
        mBasePath = arguments?.getString("basePath") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val linkInflater: LayoutInflater = LayoutInflater.from(context)
        val rootView: View = linkInflater.inflate(R.layout.fragment_layout_link, container, false)

        //getWindowScreenSize
        val dm = DisplayMetrics()
        // Screen width in pixels, used later to size the title.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val displayMetricWidth = dm.widthPixels

        val linkTitleLayout = rootView.findViewById<TextView>(R.id.upload_link_title)
        val linkTextLayout = rootView.findViewById<TextView>(R.id.upload_link_text)
        linkTextLayout.text = context?.resources?.getString(R.string.upload_link_text)
        mUrlEditView = rootView.findViewById(R.id.upload_link_edit)
        mEditCancelButton = rootView.findViewById(R.id.upload_link_cancel)
        mUploadButton = rootView.findViewById(R.id.link_upload_btn)
        mNoLinkTextView = rootView.findViewById(R.id.upload_no_link_text)
        mBigThumbView = rootView.findViewById(R.id.link_big_tumb_layout)
        mSmallThumbView = rootView.findViewById(R.id.link_small_tumb_layout)
        mLoadingView = rootView.findViewById(R.id.progressbar)

        mEditCancelButton.setOnClickListener(onClickListener)
        mUploadButton.setOnClickListener(onClickListener)
        mUrlEditView.addTextChangedListener(mEditChangerListener)
        mUrlEditView.requestFocus()
        // Posted so the keyboard is requested only after the field is attached and has taken
        // focus.
        mUrlEditView.post { showSoftkeyboard(mUrlEditView) }

        //search
        mUrlEditView.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The IME search key repeats the typing debounce: any pending parse is dropped and
                // a fresh one-second wait starts, or the clear button hides when the text is
                // empty. Returning false keeps the IME's default handling.
                setTimerStop()
                if (!TextUtils.isEmpty(v.text)) {
                    mEditCancelButton.visibility = View.VISIBLE
                    setTimerStart()
                } else {
                    mEditCancelButton.visibility = View.GONE
                }
            }
            return@setOnEditorActionListener false
        }

        mUrlEditView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Restores the hint whenever the field loses focus.
                mUrlEditView.hint = resources.getString(R.string.upload_link_hint)
            }
        }

        //mUrlEditView outer layout click.
        rootView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && mUrlEditView.isFocused) {
                // Only a press outside the edit field's on-screen rectangle drops focus and the
                // keyboard. Raw coordinates are used because getGlobalVisibleRect gives
                // screen-space bounds.
                val out = Rect()
                mUrlEditView.getGlobalVisibleRect(out)
                if (!out.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    mUrlEditView.clearFocus()
                    hideSoftKeyboard(v)
                }
            }
            // Returning false leaves the touch unconsumed for the child views.
            return@setOnTouchListener false
        }

        rootView.post {
            // Runs after layout so that widths are measured. Each height is a fraction of a width:
            // on a 1080-pixel-wide screen the title gets 1080 * 0.11 = 118.8, truncated to 118
            // pixels.
            linkTitleLayout.height = getSize(displayMetricWidth, TITLE_RATIO).toInt()
            mUrlEditView.height = getSize(mUrlEditView.width, EDIT_RATIO).toInt()
            mSmallThumbView.minimumHeight = getSize(mSmallThumbView.width, SMALL_THUMB_IMAGE_RATIO).toInt()
        }

        return rootView
    }

    /**
     * Handles both the upload button and the clear button of the URL field.
     */
    val onClickListener = View.OnClickListener { view ->
        if (view == mUploadButton) {
            val linkData = mLinkData
            if (linkData != null) {
                // Uploads only when a thumbnail image URL exists and the link's own URL is on one
                // of the known video hosts or ends in mp4. A plain article page gives an empty
                // type, so the failure toast is shown instead.
                if (linkData.isThumbImageUrl() && !TextUtils.isEmpty(getUploadUrlType(linkData.getThumbUrl() ?: ""))) {
                    val activity = activity
                    if (activity is CameraActivity) {
                        activity.upLoadLinkData(linkData)
                    }
                    // Cleared after the hand-off so that a second tap does nothing until a new
                    // link is parsed.
                    mLinkData = null
                } else {
                    showToast()
                }
            }
        } else if (view == mEditCancelButton) {
            // The clear button drops any pending parse and resets the screen to its empty state.
            setTimerStop()
            mUrlEditView.setText("")
            mUploadButton.visibility = View.GONE
            mBigThumbView.visibility = View.GONE
            mSmallThumbView.visibility = View.GONE
            mNoLinkTextView.visibility = View.GONE
            mLinkData = null
        }
    }

    /**
     * Each edit cancels the pending parse and restarts the one-second wait, so parsing only runs
     * after typing pauses. An empty field hides the clear button and schedules nothing.
     */
    private val mEditChangerListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
            setTimerStop()
            if (!TextUtils.isEmpty(chars)) {
                mEditCancelButton.visibility = View.VISIBLE
                setTimerStart()
            } else {
                mEditCancelButton.visibility = View.GONE
            }
        }

        override fun afterTextChanged(chars: Editable) {}
    }

    /**
     * Does nothing before the first timer exists.
     */
    private fun setTimerStop() {
        mTimer?.cancel()
    }

    private fun setTimerStart() {
        // Schedules executeParsing once, 1000 ms later, on the Timer's own background thread
        // rather than the UI thread.
        mTimer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                executeParsing()
            }
        }
        mTimer?.schedule(task, 1000)
    }

    /**
     * Shows the spinner, then makes sure the address answers before creating a fresh
     * LinkThumbData. Only an mp4 link goes through frame grabbing; every other link, including the
     * video hosts, is read as a web page.
     */
    private fun executeParsing() {
        setLoadingViewVisibility(View.VISIBLE)
        val urlPath = mUrlEditView.text.toString()
        // isUrlAvailable makes a network request, which is possible here because this runs on the
        // timer thread.
        if (!TextUtils.isEmpty(urlPath) && isUrlAvailable(urlPath)) {
            mLinkData = LinkThumbData()

            val uploadUrlType = getUploadUrlType(urlPath)
            if (TextUtils.isEmpty(uploadUrlType) || uploadUrlType != MP4) {
                parsingUrl(urlPath)
            } else {
                parsingVideo(urlPath)
            }
        } else setNoItemView()
    }

    /**
     * Posted to the UI thread because callers run on the timer thread. Showing the spinner also
     * hides every result view, so an old preview never stays under it.
     */
    private fun setLoadingViewVisibility(visibility: Int) {
        activity?.runOnUiThread {
            if (visibility == View.VISIBLE) {
                mUploadButton.visibility = View.GONE
                mBigThumbView.visibility = View.GONE
                mSmallThumbView.visibility = View.GONE
                mNoLinkTextView.visibility = View.GONE
            }
            mLoadingView.visibility = visibility
        }
    }

    /**
     * isImage tells whether the og:image downloaded, and isBigThumb whether it is wider than tall.
     * With an image, the matching thumbnail view binds mLinkData. Without one, a title plus a
     * target URL still give a text-only big view; otherwise the no-link message is shown.
     */
    private fun setPreviewDisplay(isImage: Boolean, isBigThumb: Boolean) {
        activity?.runOnUiThread {
            hideSoftKeyboard(mUrlEditView)
            mNoLinkTextView.visibility = View.GONE
            mUploadButton.visibility = View.VISIBLE
            // This already runs on the UI thread, so the nested runOnUiThread runs at once.
            setLoadingViewVisibility(View.GONE)
            val thumbImage = mLinkData?.isThumbImageUrl() ?: false

            if (isImage && thumbImage) {
                if (isBigThumb) {
                    mBigThumbView.visibility = View.VISIBLE
                    mSmallThumbView.visibility = View.GONE
                    mBigThumbView.bindData(mLinkData)
                } else {
                    mSmallThumbView.visibility = View.VISIBLE
                    mBigThumbView.visibility = View.GONE
                    mSmallThumbView.bindData(mLinkData)
                }
            } else if (!TextUtils.isEmpty(mLinkData?.getThumbTitle()) && !TextUtils.isEmpty(mLinkData?.getThumbUrl())) {
                mBigThumbView.visibility = View.VISIBLE
                mSmallThumbView.visibility = View.GONE
                mBigThumbView.noThumbBindData(mLinkData)
            } else {
                setNoItemView()
            }
        }
    }

    /**
     * Clearing mLinkData here stops the upload button from sending a half-built preview.
     */
    private fun setNoItemView() {
        activity?.runOnUiThread {
            setLoadingViewVisibility(View.GONE)
            if (mLinkData != null) {
                mLinkData = null
            }
            mUploadButton.visibility = View.GONE
            mBigThumbView.visibility = View.GONE
            mSmallThumbView.visibility = View.GONE
            mNoLinkTextView.visibility = View.VISIBLE
        }
    }

    private fun showSoftkeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, 0)
    }

    private fun hideSoftKeyboard(v: View) {
        val manager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * The frame is read straight from the remote video. The domain is built from protocol, "://"
     * and host. The preview is shown only after the frame upload succeeds.
     */
    private fun parsingVideo(urlPath: String) {
        if (TextUtils.isEmpty(urlPath)) return
        val bitmap = getThumbNailFromVideo(urlPath)
        val uriHelper = UriHelper(urlPath)
        val domain = uriHelper.getProtocol() + "://" + uriHelper.getHost()
        // mLinkData may have been cleared by the clear button in the meantime, and that also ends
        // in the no-link view.
        mLinkData?.let {
            if (bitmap != null) {
                it.setThumbDomain(domain)
                it.setThumbUrl(urlPath)

                upLoadThumbImage(bitmap)
            } else {
                setNoItemView()
            }
        } ?: setNoItemView()
    }

    /**
     * Reads Open Graph data into mLinkData, then shows a preview whose layout depends on whether
     * the og:image loads and on its shape.
     */
    private fun parsingUrl(mUrl: String) {
        if (TextUtils.isEmpty(mUrl)) return
        try {
            //read the open graph meta tags
            val document: Document? = Jsoup.connect(mUrl).userAgent("Mozilla").get()
            document?.let {

                // Selects meta tags whose property starts with og:. When a property repeats, the
                // last one wins because each match overwrites the variable.
                val elements: Elements = it.select(OG_META_PROPERTY)
                var domain: String? = ""
                var title: String? = ""
                var targetUrl: String? = ""
                var mThumbUrl: String? = ""

                //get data
                for (i in 0 until elements.size) {
                    val element = elements[i]
                    val property: String = element.attr(META_ATTR_PROPERTY)

                    if (OG_IMAGE_URL == property) {
                        mThumbUrl = element.attr(META_ATTR_CONTENT)
                        continue
                    }

                    if (OG_TITLE == property) {
                        title = element.attr(META_ATTR_CONTENT)
                        continue
                    }

                    if (OG_URL == property) {
                        targetUrl = element.attr(META_ATTR_CONTENT)
                        continue
                    }

                    if (OG_SITE_NAME == property) {
                        domain = element.attr(META_ATTR_CONTENT)
                        continue
                    }
                }

                //fall back to the url when there is no site name
                if (TextUtils.isEmpty(domain)) {
                    domain = mUrl
                }

                // All three values empty means there is no usable Open Graph data. For example, a
                // page with only og:site_name still ends here.
                if (TextUtils.isEmpty(title + targetUrl + mThumbUrl)) {
                    setNoItemView()
                    return
                }

                if (mLinkData != null) {
                    // The title falls back to the site name, and the site name falls back to the
                    // typed URL.
                    if (!TextUtils.isEmpty(title)) mLinkData?.setThumbTitle(title) else mLinkData?.setThumbTitle(domain)
                    if (!TextUtils.isEmpty(targetUrl)) mLinkData?.setThumbUrl(targetUrl)
                    if (!TextUtils.isEmpty(mThumbUrl)) mLinkData?.setThumbImageUrl(mThumbUrl)

                    // The image is downloaded only to measure its shape. Only the two booleans
                    // derived from it are passed on, so the bitmap is recycled right afterwards.
                    val bitmap = getBitmapUrlThumbNail(mLinkData?.getThumbImageUrl())
                    val imageStatus = bitmap != null
                    val viewStatus = compareImage(bitmap)
                    setPreviewDisplay(imageStatus, viewStatus)

                    bitmap?.recycle()
                }

            }
        } catch (e: IOException) {
            setNoItemView()
            e.printStackTrace()
        }
    }

    /**
     * Returns null for an empty URL or any failure. inSampleSize 4 decodes each side at a quarter,
     * so a 1200x800 image becomes 300x200: the orientation stays the same for compareImage at a
     * sixteenth of the memory.
     */
    private fun getBitmapUrlThumbNail(mUrlThumbNail: String?): Bitmap? {
        if (TextUtils.isEmpty(mUrlThumbNail)) return null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(mUrlThumbNail)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.doInput = true
            urlConnection.connect()
            val inputStream = urlConnection.inputStream
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            val myBitmap = BitmapFactory.decodeStream(inputStream, null, options)
            urlConnection.disconnect()
            return myBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            urlConnection?.disconnect()
            return null
        }
    }

    /**
     * Writes the grabbed frame to a temp JPEG at quality 100 and uploads it through
     * FileUploadTaskManager. The handler turns the response into the thumbnail image URL and
     * always deletes the temp file.
     */
    private fun upLoadThumbImage(bitmap: Bitmap?) {
        if (bitmap == null) return
        val photoFile = ImageUtils.getReviewTempImageFile(context, "originTemp.jpg")

        mTempUri = Uri.fromFile(photoFile)
        try {
            FileOutputStream(photoFile).use { fos -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val responseHandler: AsyncHttpResponseHandler = object : AsyncHttpResponseHandler() {
            // The response body is searched for a path entry. Only when one is found does the
            // uploaded image become the thumbnail and the preview appear, sized by the frame's
            // orientation.
            override fun onSuccess(result: String?) {
                if (result != null) {
                    val filePath = getImageUrlPath(result)
                    mLinkData?.let {
                        if (!TextUtils.isEmpty(filePath)) {
                            it.setThumbImageUrl(filePath)
                            setPreviewDisplay(true, compareImage(bitmap))
                            bitmap.recycle()
                        }
                    }

                    // The temp file is deleted for any non-null response, whether or not a path
                    // was found.
                    if (mTempUri != null) {
                        ImageUtils.deleteTempImageFile(mTempUri)
                    }
                }
            }

            // A failed upload cleans up the temp file and the frame, then shows the no-link view.
            override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                if (mTempUri != null) {
                    ImageUtils.deleteTempImageFile(mTempUri)
                }
                bitmap.recycle()
                setNoItemView()
            }
        }

        val uploadParams = getImageUploadParams()
        FileUploadTaskManager.getInstance(context).requestUploadFile(uploadParams, photoFile, responseHandler)
    }

    /**
     * True only for a landscape bitmap, e.g. 400x300 gives true. Square and portrait images get
     * the small thumbnail view.
     */
    private fun compareImage(bitmap: Bitmap?): Boolean {
        return bitmap != null && bitmap.width > bitmap.height
    }

    /**
     * Fixed form fields for the frame upload. They ask for a 500 by 500, quality-80 result and
     * carry a fresh time-based key. Any extra parameters from mCallbackData are appended last.
     */
    private fun getImageUploadParams(): ArrayList<ParamData> {

        val params: ArrayList<ParamData> = ArrayList<ParamData>()

        params.add(ParamData("size", CameraActivity.IMAGE_FILE_SIZE_LIMIT))
        params.add(ParamData("ext", "image"))
        params.add(ParamData("folder", mFolder))
        params.add(ParamData("date", "daily"))
        params.add(ParamData("basepath", mBasePath))
        params.add(ParamData("callback", ""))

        params.add(ParamData("width", "500"))
        params.add(ParamData("height", "500"))
        params.add(ParamData("quality", "80"))
        params.add(ParamData("stillimage", ""))
        params.add(ParamData("multiImage", ""))
        params.add(ParamData("allsizeResize", "N"))
        params.add(ParamData("remainSrcImage", "N"))
        params.add(ParamData("extent", "N"))
        val key = getImageParamKey()
        params.add(ParamData("key", key))
        params.add(ParamData("id", "nStoreMp4ThumbUpload"))
        params.add(ParamData("result_flag", "STRING"))
        params.add(ParamData("commitYn", "N"))
        params.add(ParamData("regId", ""))
        params.add(ParamData("upload_channel", "MB"))
        params.add(ParamData("effect", ""))
        params.add(ParamData("support_image_format", ""))
        // The site code is uppercased with the default locale.
        params.add(ParamData("svc_nation_cd", AppInitializer.sApplicationInfo.getContentsSiteCode().uppercase(Locale.getDefault())))

        val callbackData = mCallbackData
        if (callbackData != null) {
            if (callbackData.getExtPrams().size > 0) {
                params.addAll(callbackData.getExtPrams())
            }
        }

        return params
    }

    /**
     * Formats the current time as yyyy/MM/dd HH:mm:ss, prefixes it with Store:, and encrypts the
     * result with CryptDES. Any failure gives an empty key.
     */
    private fun getImageParamKey(): String {
        try {
            val currunttime = Date(System.currentTimeMillis())
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            val timeFormat = sdf.format(currunttime)
            val param = String.format("Store:%s", timeFormat)
            return CryptDES.encryptByKey(param, "YOUR_KEY")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Splits the response on commas and takes the text after path: in the first piece that
     * contains it. For example, name:a.jpg,path:/img/a.jpg gives /img/a.jpg, and because it has no
     * protocol the fixed image host is put in front. A body without path: gives an empty string.
     */
    private fun getImageUrlPath(body: String): String {
        if (TextUtils.isEmpty(body)) return ""
        val imageList = body.split(",").toTypedArray()
        var url = ""
        for (i in imageList.indices) {
            val s = imageList[i]
            if (!TextUtils.isEmpty(s) && s.contains("path:")) {
                url = s.substring(s.indexOf("path:") + "path:".length)
                val uri = UriHelper(url)
                if (TextUtils.isEmpty(uri.getProtocol())) {
                    return "http://images.example$url"
                }

                return url
            }
        }
        return url
    }

    //returns YOUTUBE for youtube hosts, mp4 for mp4 links, otherwise an empty string
    private fun getUploadUrlType(mUrl: String): String {
        // The extension check is exact and case-sensitive. A URL ending in clip.mp4 gives mp4, but
        // clip.MP4 or clip.mp4?x=1 give an empty string. An address without a host is always
        // empty.
        if (TextUtils.isEmpty(mUrl)) return ""
        val helper = UriHelper(mUrl)
        val host = helper.getHost()
        if (!TextUtils.isEmpty(host)) {
            if (host == HOST_YOUTUBE_1 || host == HOST_YOUTUBE_2 || host == HOST_YOUTUBE_3) {
                return YOUTUBE
            } else {
                val urlEnd = mUrl.substring(mUrl.lastIndexOf(".") + 1, mUrl.length)
                if (urlEnd == MP4) {
                    return MP4
                }
            }
        }
        return ""
    }

    /**
     * Reads a representative frame of the video at the given path. The header-map overload is used
     * so that network URLs can serve as the source. The retriever is released in every case, and
     * null means no frame could be read.
     */
    fun getThumbNailFromVideo(videoPath: String): Bitmap? {
        if (TextUtils.isEmpty(videoPath)) return null
        var bitmap: Bitmap? = null
        var mmr: MediaMetadataRetriever? = null
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoPath, HashMap<String, String>())
            bitmap = mmr.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr?.release()
        }

        return bitmap
    }

    //check url
    private fun isUrlAvailable(urlPath: CharSequence): Boolean {
        // Requires an active connection first. It then accepts HTTP 200, or a 301 or 302 that
        // carries a Location header. Any other status, a malformed address or an I/O error,
        // including the 3-second connect timeout, gives false.
        if (TextUtils.isEmpty(urlPath)) return false
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        if (info == null || !info.isConnected) return false

        var conn: HttpURLConnection? = null
        try {
            val url = URL(urlPath.toString())
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 3000
            conn.connect()
            val state = conn.responseCode
            if (state == HttpURLConnection.HTTP_OK) {
                return true
            } else if (state == HttpURLConnection.HTTP_MOVED_PERM
                    || state == HttpURLConnection.HTTP_MOVED_TEMP) {
                return !TextUtils.isEmpty(conn.getHeaderField("Location"))
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            conn?.disconnect()
        }

        return false
    }

    /**
     * Shows the link-failure message in the custom upload toast, and skips it when the fragment
     * has no context.
     */
    private fun showToast() {
        val context: Context? = context
        context?.let {
            val toastView = UpLoadToastView(it)
            val text = getString(R.string.link_fail_text)
            toastView.makeToast(text, Toast.LENGTH_SHORT)
            toastView.show()
        }
    }

    /**
     * Removes a frame JPEG left behind by an upload that never called back.
     */
    override fun onDestroy() {
        super.onDestroy()

        mTempUri?.let { ImageUtils.deleteTempImageFile(it) }
    }

    fun setCallbackData(callbackData: CallbackData?) {
        mCallbackData = callbackData
    }

    /**
     * Scales a pixel width by a layout ratio, e.g. a 900-pixel-wide field with 0.12 gives 108.
     */
    private fun getSize(width: Int, ratio: Float): Float {
        return width * ratio
    }

    companion object {
        /**
         * Hosts that getUploadUrlType reports as YOUTUBE; they are compared exactly, so other
         * subdomains do not match.
         */
        private const val HOST_YOUTUBE_1 = "www.youtube.com"
        private const val HOST_YOUTUBE_2 = "youtu.be"
        private const val HOST_YOUTUBE_3 = "m.youtube.com"
        private const val MP4 = "mp4"
        private const val TITLE_RATIO = 0.11f
        private const val EDIT_RATIO = 0.12f
        private const val SMALL_THUMB_IMAGE_RATIO = 0.31f

        /**
         * Jsoup CSS selector matching every meta tag whose property attribute starts with og:.
         */
        private const val OG_META_PROPERTY = "meta[property^=og:]"
        private const val OG_IMAGE_URL = "og:image"
        private const val OG_TITLE = "og:title"
        private const val OG_URL = "og:url"
        private const val OG_SITE_NAME = "og:site_name"
        private const val META_ATTR_CONTENT = "content"
        private const val META_ATTR_PROPERTY = "property"
        private const val YOUTUBE = "YOUTUBE"

        /**
         * folder and basePath go into the arguments bundle that onCreate reads. The callback data
         * is assigned straight to the field.
         */
        @JvmStatic
        fun create(folder: String, basePath: String, linkCallback: CallbackData?): LinkFragment {
            val fragment = LinkFragment()
            val bundle = Bundle()
            bundle.putString("folder", folder)
            bundle.putString("basePath", basePath)
            fragment.arguments = bundle
            fragment.mCallbackData = linkCallback
            return fragment
        }
    }
}
