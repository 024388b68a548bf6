/*
 * Stores quizzes as JSON files in the app's internal files directory, converts images to and from
 * Base64 JPEG text, keeps three values in SharedPreferences and builds Custom Tabs intents.
 * saveQuizToJSON builds an object holding the name, the photo and a questions array, then hands it
 * to saveJSONFile; getJSONFile reads the same file back by name. Each preference accessor first
 * reassigns settings to a preferences file named like its key, so settings is only set after one
 * of them has run.
 */
package kz.alletia.siriuschat.newui.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.io.File
import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.entity.QuizQuestion
import org.json.JSONArray
import org.json.JSONObject

class QuizUtils(private val context: Context) {
    /**
     * Not set by the constructor; reading it before any preference accessor has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: SharedPreferences
    fun saveQuizToJSON(filename: String, quizName: String, quizPhoto:String, quizQuestionsArray: ArrayList<QuizQuestion>){
        val quizObject = JSONObject()
        quizObject.put("quizName", quizName)
        quizObject.put("quizPhoto", quizPhoto)

        val jsonArray = JSONArray()

        quizObject.put("questions", jsonArray)

        // Questions are written in list order, and questionNumber is stored as given rather than
        // renumbered.
        for(i in quizQuestionsArray){
            val tempQuestion = JSONObject()
            tempQuestion.put("questionNumber", i.questionNumber)
            tempQuestion.put("questionName", i.questionName)
            tempQuestion.put("answer1", i.answer1)
            tempQuestion.put("answer2", i.answer2)
            tempQuestion.put("answer3", i.answer3)
            tempQuestion.put("answer4", i.answer4)
            tempQuestion.put("answerRight", i.answerRight)
            jsonArray.put(tempQuestion)
        }

        println(quizObject)
        saveJSONFile(quizObject, filename)
    }

    /**
     * writeBytes replaces any existing file of the same name.
     */
    fun saveJSONFile(jsonObject: JSONObject, filename: String) {
        val file = File(context.filesDir, filename)
        file.writeBytes(jsonObject.toString().toByteArray())
    }

    /**
     * File.delete returns false instead of throwing when the file is missing, and that result is
     * ignored here.
     */
    fun deleteJSONFile(filename: String){
        val file = File(context.filesDir, filename)
        file.delete()
    }

    /**
     * Throws FileNotFoundException if the file is absent and JSONException if its content is not a
     * JSON object.
     */
    fun getJSONFile(filename: String): JSONObject{
        val file = File(context.filesDir, filename)
        val jsonString = String(file.readBytes())
        println(jsonString)
        return JSONObject(jsonString)
    }

    fun encodeImageBase64(selectedImage: Bitmap):String{
        val baos = ByteArrayOutputStream()
        // JPEG keeps no alpha channel, so transparent areas come back opaque after
        // decodeImageBase64.
        selectedImage.compress(Bitmap.CompressFormat.JPEG, 75, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    fun decodeImageBase64(imageEncoded: String): Bitmap? {
        val imageBytes = Base64.decode(imageEncoded, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not a decodable image, while
        // Base64.decode throws IllegalArgumentException for malformed text.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    //Save whether the reward dialog was shown
    fun setRewardDialogWasShown(shown: Boolean) {
        settings = context.getSharedPreferences("DialogRewardShown", Context.MODE_PRIVATE)
        settings.edit().putBoolean("DialogRewardShown", shown).apply()
    }

    //Check if the reward dialog was shown
    fun checkRewardDialogWasShown(): Boolean {
        settings = context.getSharedPreferences("DialogRewardShown", Context.MODE_PRIVATE)
        return settings.getBoolean("DialogRewardShown", false)
    }

    //Save whether the quiz was played
    fun setQuizPlayed(played: Boolean) {
        settings = context.getSharedPreferences("QuizPlayed", Context.MODE_PRIVATE)
        settings.edit().putBoolean("QuizPlayed", played).apply()

    }

    //Check if the quiz was played
    fun checkQuizPlayed(): Boolean {
        settings = context.getSharedPreferences("QuizPlayed", Context.MODE_PRIVATE)
        return settings.getBoolean("QuizPlayed", false)
    }

    //Save the win/lose/create status
    fun setWinLoseCreate(status: String) {
        settings = context.getSharedPreferences("WinLoseCreate", Context.MODE_PRIVATE)
        settings.edit().putString("WinLoseCreate", status).apply()
    }

    //Get the win/lose/create status
    fun getWinLoseCreate(): String {
        settings = context.getSharedPreferences("WinLoseCreate", Context.MODE_PRIVATE)
        // The non-null default keeps !! from failing when the key has never been saved.
        return settings.getString("WinLoseCreate", "")!!
    }

    /**
     * Returns null when activity is null; otherwise builds an intent with the primary toolbar
     * color, a share item, the page title and fade exit animations.
     */
    fun createCustomTab(activity: Activity?): CustomTabsIntent? {
        return activity?.let {
            val customTabsIntent = CustomTabsIntent.Builder()
            customTabsIntent.setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary))
            customTabsIntent.addDefaultShareMenuItem()
            customTabsIntent.setShowTitle(true)
            customTabsIntent.setExitAnimations(it, android.R.anim.fade_in, android.R.anim.fade_out)
            customTabsIntent.build() }
    }
}
