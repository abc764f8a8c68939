package app.collections3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

/**
 * Hands a file that a web page of the app starts to download (the terms as a PDF, for example)
 * to an app that opens it. The code tells the web screens apart (0 terms, 1 login-process terms,
 * 2 web view).
 */
class DownloadHandler(private val activity: Activity, private val code: Int = 0) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimetype))
        } catch (e: ActivityNotFoundException) {
            // No installed app can open this file type; the download is not handed on.
        }
    }
}
