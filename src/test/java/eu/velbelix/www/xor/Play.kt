package eu.velbelix.www.xor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start of the app, as README says: Robolectric does the host's part. It launches the launcher
 * activity of the manifest, taps the views named in -Dtaps, prints the board and writes
 * target/screen.png. It asserts nothing, and runs only when -Dtest=Play names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Play {

    @Test
    fun play() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()

        for (name in System.getProperty("taps", "").split(" ").filter { it.isNotEmpty() }) {
            activity.findViewById<View>(activity.resources.getIdentifier(name, "id", app.packageName)).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val hell = ContextCompat.getColor(activity, R.color.hell)
        for (row in 1..8) {
            println((1..9).joinToString("") { column ->
                val cell = activity.findViewById<View>(activity.resources.getIdentifier("y$row$column", "id", app.packageName))
                if ((cell.background as ColorDrawable).color == hell) "1" else "0"
            })
        }

        val window = activity.window.decorView
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
