package kz.alletia.siriuschat.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import kz.alletia.siriuschat.BaseApp

object Utils {

    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true) ||
            Build.MANUFACTURER.equals("honor", ignoreCase = true)

    /**
     * Reports the PIN protection state to the server; "" means the PIN was removed. Runs off the
     * UI thread and does not wait for the answer.
     */
    fun sendPincodeToServer(pin: String) {
        Utils_2.sendSingleState("PINCODE", 2102, pin)
    }

    private fun dreamImageFile(id: Int): File =
        File(File(BaseApp.applicationContext().filesDir, "dreams"), "$id.png")

    /**
     * The picture saved for this dream on this device, or null when there is none.
     */
    fun getDreamImage(id: Int): Drawable? {
        val file = dreamImageFile(id)
        if (!file.exists()) return null
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return BitmapDrawable(BaseApp.applicationContext().resources, bitmap)
    }

    fun saveDreamImage(id: Int, bitmap: Bitmap) {
        val file = dreamImageFile(id)
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
