package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.launch.AppUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

/**
 * The app's image loader: Picasso's shared instance (get/getInstance/instance), and a request
 * builder whose images can be cropped to a circle.
 */
object ImageLoader {

    /**
     * Picasso.get() takes its context from the provider that Picasso's own manifest registers;
     * where no provider started (this build does not merge library manifests), the instance is
     * built here over the application.
     */
    private val shared: Picasso by lazy {
        try {
            Picasso.get()
        } catch (e: IllegalStateException) {
            Picasso.Builder(AppUtils.getAppInstance()).build().also { Picasso.setSingletonInstance(it) }
        }
    }

    @JvmStatic
    fun get(): Picasso = shared

    @JvmStatic
    fun getInstance(): Picasso = shared

    @JvmStatic
    fun instance(): Picasso = shared

    @JvmStatic
    fun requestBuilder(): RequestBuilder = RequestBuilder()

    class RequestBuilder {
        private var url: String? = null
        @DrawableRes
        private var placeholder: Int = 0
        private var circular = false

        fun load(url: String?): RequestBuilder = apply { this.url = url }

        fun placeholder(@DrawableRes placeholder: Int): RequestBuilder = apply { this.placeholder = placeholder }

        fun circular(): RequestBuilder = apply { circular = true }

        fun into(target: ImageView) {
            var request: RequestCreator = shared.load(url)
            if (placeholder != 0) {
                request = request.placeholder(placeholder).error(placeholder)
            }
            if (circular) {
                request = request.transform(CircleCrop)
            }
            request.into(target)
        }
    }

    /**
     * Crops the loaded image to the largest centred circle.
     */
    private object CircleCrop : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size = minOf(source.width, source.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
                })
            }
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            if (output != source) {
                source.recycle()
            }
            return output
        }

        override fun key(): String = "circle"
    }
}
