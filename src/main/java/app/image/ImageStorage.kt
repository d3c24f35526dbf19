/*
 * Downloads images over HTTPS and saves bitmaps as JPEG files in an "image" folder under a base
 * path. The companion downloadBitmap needs no instance and returns the decoded bitmap or null.
 * Building an instance creates the folder, and saveBitmap then writes files there, reporting
 * through both a callback and its return value.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.log.Logger.instance as Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class ImageStorage(basePath: String)
{
    companion object
    {
        // Decodes the HTTPS response body into a Bitmap and disconnects whether or not decoding
        // succeeds; an IOException inside the try is logged and gives null.
        @JvmStatic
        fun downloadBitmap(url: String): Bitmap?
        {
            Logger.d("Start download image url $url")

            val imageUrl = URL(url)
            try
            {
                val connection = imageUrl.openConnection() as HttpsURLConnection
                try
                {
                    connection.connect()

                    val inputStream = connection.inputStream
                    val bufferedInputStream = BufferedInputStream(inputStream)
                    Logger.d("Downloaded image url $url")

                    // Success is logged before decoding, so it also appears when decodeStream
                    // returns null for data that is not an image.
                    AppLogger.getInstance().info("Downloaded image url $url successfully")

                    // use closes the stream first, and then the finally block disconnects.
                    return bufferedInputStream.use { BitmapFactory.decodeStream(it) }
                }
                finally
                {
                    connection.disconnect()
                }
            }
            catch (e: IOException)
            {
                Logger.error(e)
                AppLogger.getInstance().info("Downloaded image url $url failed with error: $e")
            }

            return null
        }
    }

    /**
     * For example, basePath "/data/files" gives "/data/files/image".
     */
    private val directoryPath: String by lazy {
        "$basePath/image"
    }

    init
    {
        Logger.d("Init ImageHelper with hashcode = ${hashCode()}")
        val path = File(getDirectory())
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!path.exists()) path.mkdirs()
    }

    fun getDirectory(): String
    {
        return directoryPath
    }

    /**
     * A null bitmap returns null without calling complete. Otherwise complete runs exactly once,
     * with the path on success or the exception text on failure.
     */
    fun saveBitmap(
        nameWithoutExtension: String,
        bitmap: Bitmap?,
        complete: (isSuccess: Boolean, pathOrError: String) -> Unit
    ): String?
    {
        if (bitmap == null) return null
        try
        {

            // The name is used as given; no ".jpg" is added, although the content is JPEG.
            val file = File(getDirectory(), nameWithoutExtension)
            if (file.exists()) file.delete()
            file.outputStream().use { stream -> bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream) }

            complete(true, file.path)

            return file.path
        }
        catch (exception: Exception)
        {
            Logger.error(exception)
            complete(false, exception.toString())
            return null
        }
    }
}
