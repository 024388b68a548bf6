/*
 * Shows a quiz season's reward tiers and its leaderboard. onCreate caches the display metrics.
 * onViewCreated takes the shared Repository and an activity-scoped AchieverViewModel and wires the
 * back button. onResume then subscribes to the rating stream, so the lateinit viewModel must
 * already be set by onViewCreated. For each response it rebuilds the reward table, adds the
 * current player's place and prize rows only after the season has ended, and passes the player
 * list to a RecyclerView adapter.
 */
package kz.alletia.siriuschat.newui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.yandex.metrica.YandexMetrica

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.QuizRatingAdapter
import kz.alletia.siriuschat.newui.entity.response.QuizRewards
import kz.alletia.siriuschat.newui.repository.Repository
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class QuizRatingFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated from Repository.getInstance().
     */
    lateinit var repository: Repository
    lateinit var viewModel: AchieverViewModel
    /**
     * Display scale factor used to turn dp into pixels, so a 10 dp margin at density 2.0 becomes
     * 20 px; it stays 0 until onCreate runs.
     */
    var density: Float = 0f
    /**
     * Screen width in pixels, cached in onCreate.
     */
    var width: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only resources are needed here, so the metrics can be read before any view exists.
        density = resources.displayMetrics.density
        width = resources.displayMetrics.widthPixels
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = Repository.getInstance()
        activity?.run {
            // Using the activity as the ViewModelProvider owner shares one AchieverViewModel with
            // other fragments of the same activity; a detached fragment throws instead.
            viewModel = ViewModelProvider(this).get(AchieverViewModel::class.java)

            val backButton = view.findViewById<ImageButton>(R.id.uiBack)  // Указываем на кнопку
            backButton.setOnClickListener {  // Устанавливаем действие
                // The activity is checked again at click time, because the fragment may have been
                // detached since the listener was set.
                if (activity != null) {
                    activity!!.onBackPressed()
                }
            }
        } ?: throw Exception("Invalid Activity")
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is added on every resume, and each emission rebuilds the table from
        // scratch.
        disposable.add(
            viewModel.getQuizRating()
                .subscribe({
                    //entity.response.QuizRatingResponse
                    val season = it.season
                    val rewards = season.rewards
                    // The reward and place rows of the last response replace those of an earlier one.
                    val ratingTable = requireView().findViewById<LinearLayout>(R.id.uiRatingTable)
                    ratingTable.removeAllViews()

                    // Returns the first tier, in list order, whose range covers position i, where
                    // posTo 0 means open-ended. With tiers 1–3 and 4–0, rank 2 gives the first
                    // tier and rank 10 gives the second. If nothing matches, a sentinel with
                    // posFrom -1 is returned, which is checked further down.
                    fun getRewardByPos(i: Int): QuizRewards {
                        for (reward in season.rewards) {
                            if (i >= reward.posFrom && (i <= reward.posTo || reward.posTo == 0)) {
                                return reward
                            }

                        }
                        return QuizRewards(-1, -1, "", "")
                    }

                    val rowParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                    // These 7 and 5 margins are raw pixels and are not scaled by density.
                    rowParams.setMargins(0, 7, 0, 5)

                    val positionParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
                    positionParams.setMargins(0, 7, 0, 5)

                    val rewardParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
                    // Only the left gap of the reward text is scaled, to 10 dp.
                    rewardParams.setMargins((10 * density).toInt(), 7, 0, 5)

                    // One row is built per reward tier, in the order the response gives them.
                    for (reward in rewards) {
                        // This is null when the fragment has no activity; the click listener below
                        // then does nothing.
                        val customTabsIntent = createCustomTab(activity)
                        // The font tag colours the reward name once HtmlCompat.fromHtml parses it.
                        val rewardName = "<font color=#FFB25E>${reward.name}</font>"
                        val url = reward.url
                        // Tier 1–3 gives the prefix "1 - 3 место:", while tier 4 with posTo 0
                        // gives "4 и далее:".
                        val posTo = if (reward.posTo == 0) " и далее:" else " - " + reward.posTo.toString() + " место:"
                        val rewardPrefix = reward.posFrom.toString() + posTo
                        val rewardRow = TableRow(context)
                        rewardRow.gravity = Gravity.START
                        val textViewPosition = TextView(context)
                        val textViewReward = TextView(context)
                        textViewPosition.text = rewardPrefix
                        textViewPosition.textSize = 14f
                        textViewPosition.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                        textViewReward.layoutParams = rewardParams
                        textViewReward.text = HtmlCompat.fromHtml(rewardName, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        textViewReward.setOnClickListener {
                            //open URL
                            if (customTabsIntent == null) {
                                return@setOnClickListener
                            }
                            if (activity == null) {
                                return@setOnClickListener
                            }
                            // The analytics event is reported before any launch is attempted, so
                            // it is counted even if opening fails.
                            YandexMetrica.reportEvent("Open reward link")
                            // Try to open the website using Chrome.
                            try {
                                if (customTabsIntent == null || activity == null) return@setOnClickListener
                                // This pins the custom tab to one browser package; if that package
                                // is missing, launchUrl throws and control falls through to the
                                // generic intent below.
                                customTabsIntent.intent.setPackage("com.android.chrome")
                                customTabsIntent.launchUrl(activity!!, Uri.parse(url))
                                return@setOnClickListener
                            } catch (e: Exception) {
                                println("Exception")
                                println(e.message)
                            }

                            // The fallback ACTION_VIEW intent lets any installed handler open the
                            // URL; only if this also fails does the user see the error dialog.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(intent)
                            } catch (e: Exception) {
                                println("Exception")
                                println(e.message)
                                dialogProvider.errorDialog({}, getString(R.string.errorTitle), getString(R.string.errorDescBrowser), getString(R.string.ok))
                            }
                        }

                        rewardRow.layoutParams = rowParams
                        rewardRow.addView(textViewPosition, positionParams)
                        // rewardParams is passed again here, so it is the layout that applies to
                        // the reward text inside the row.
                        rewardRow.addView(textViewReward, rewardParams)
                        ratingTable.addView(rewardRow)
                    }
                    // endTs is compared against System.currentTimeMillis, so it is in epoch
                    // milliseconds; a season ending 90 000 ms from now gives 90 seconds and counts
                    // as running.
                    val diffInSecs = (season.endTs - System.currentTimeMillis()) / 1000
                    // seasonRunning is true only while the season is still running.
                    val seasonRunning = diffInSecs > 0
                    // The list is copied and handed unchanged to the adapter; the loop only reads
                    // it to find entries flagged as the current player.
                    val list = it.leaderboard.playerList.toMutableList()
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val player = iterator.next()
                        if (player.me == true) {
                            player.playerId!!.toInt()
                            val customTabsIntent = createCustomTab(activity)
                            // While the season is running, no personal place or prize row is
                            // added.
                            if (seasonRunning) continue
                            val placeRow = TableRow(context)
                            val prizeRow = TableRow(context)
                            placeRow.gravity = Gravity.CENTER
                            prizeRow.gravity = Gravity.CENTER
                            val positionTextView = TextView(context)
                            positionTextView.setLines(1)
                            // Fixed 250 dp width, converted to pixels with the cached density.
                            positionTextView.width = (250 * density).toInt()
                            positionTextView.textSize = 14f
                            positionTextView.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                            positionTextView.gravity = Gravity.CENTER
                            positionTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            val rewardTextView = TextView(context)
                            rewardTextView.setLines(1)
                            rewardTextView.width = (250 * density).toInt()
                            rewardTextView.textSize = 14f
                            rewardTextView.gravity = Gravity.CENTER
                            rewardTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            // Rank 5, for example, shows as "5-е место".
                            positionTextView.text = "${player.rank}-е место"
                            val reward = getRewardByPos(player.rank)
                            // When no tier covers the rank, the prize text stays empty and has no
                            // click listener, but both rows are still added.
                            if (reward.posFrom != -1) {
                                val rewardName = "<font color=#FFB25E>${reward.name}</font>"
                                val url = reward.url
                                rewardTextView.text = HtmlCompat.fromHtml("Ты получишь: $rewardName", HtmlCompat.FROM_HTML_MODE_LEGACY)
                                //open URL
                                rewardTextView.setOnClickListener {
                                    if (customTabsIntent == null) {
                                        return@setOnClickListener
                                    }
                                    if (activity == null) {
                                        return@setOnClickListener
                                    }
                                    YandexMetrica.reportEvent("Open reward link")
                                    try {
                                        if (customTabsIntent == null || activity == null) return@setOnClickListener
                                        customTabsIntent.intent.setPackage("com.android.chrome")
                                        customTabsIntent.launchUrl(activity!!, Uri.parse(url))
                                        return@setOnClickListener
                                    } catch (e: Exception) {
                                        println("Exception")
                                        println(e.message)
                                    }

                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        println("Exception")
                                        println(e.message)
                                        dialogProvider.errorDialog({}, getString(R.string.errorTitle), getString(R.string.errorDescBrowser), getString(R.string.ok))
                                    }
                                }
                            }
                            placeRow.addView(positionTextView)
                            prizeRow.addView(rewardTextView)
                            ratingTable.addView(placeRow)
                            ratingTable.addView(prizeRow)
                        }
                    }

                    // The flag passed to the adapter is true once the season has ended.
                    val adapter = QuizRatingAdapter(!seasonRunning)
                    val ratingList = view!!.findViewById(R.id.uiQuizRatingList) as RecyclerView
                    ratingList.adapter = adapter
                    adapter.updateItems(list)
                }, {
                    // Errors are only printed, so the table keeps whatever the last successful
                    // emission built.
                    it.printStackTrace()
                })
        )
    }


    /**
     * Builds a Custom Tabs intent with the primary toolbar colour, a share menu item, the page
     * title and fade exit animations, or returns null for a null activity. A fresh intent is built
     * on each call, meaning one per tier row and one per own leaderboard entry.
     */
    fun createCustomTab(activity: Activity?): CustomTabsIntent? {
        // Создаем цвет заголовка
        if (activity == null) {
            return null
        }
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))

        // Кнопка "Поделиться"
        builder.addDefaultShareMenuItem()

        // Title страницы
        builder.setShowTitle(true)

        // Анимация
        builder.setExitAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)

        return builder.build()
    }
}
