package kz.alletia.siriuschat.newui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.yandex.metrica.YandexMetrica

import kz.alletia.siriuschat.newui.R
import kz.alletia.siriuschat.newui.adapter.AchieverDetailsAdapter
import kz.alletia.siriuschat.newui.adapter.AchieverDetailsClickListener
import kz.alletia.siriuschat.newui.adapter.OnTitleClickListener
import kz.alletia.siriuschat.newui.entity.TaskItem
import kz.alletia.siriuschat.newui.entity.TaskItemColor
import kz.alletia.siriuschat.newui.entity.enums.AchieverState
import kz.alletia.siriuschat.newui.utils.UiProvider
import kz.alletia.siriuschat.newui.viewModel.AchieverViewModel

class AchieverDetailsFragment : BaseFragment() {

    lateinit var viewModel: AchieverViewModel
    lateinit var uiProvider: UiProvider

    /**
     * Copied from viewModel.selectedCategory in onCreate and used only in analytics payloads, so
     * events sent before onCreate carry an empty category.
     */
    var eventCategory: String = ""

    /**
     * Built when the fragment is constructed, before it is attached, so the callbacks read
     * activity only when they run; a title click acts as back navigation.
     */
    val adapter = AchieverDetailsAdapter(object : AchieverDetailsClickListener {
        override fun onDoneClicked(item: TaskItem.Item, position: Int) {
            onDoneItemClicked(item, position)
            // Sent right after onDoneItemClicked only starts the request, so the event is reported
            // whether or not the task completes.
            YandexMetrica.reportEvent("Task done", "{\"Category\": {\"$eventCategory\":\"${item.name}\"}}")
        }

        override fun onItemClicked(item: TaskItem.Item, position: Int) {
        }

        override fun onOpenUrl(item: TaskItem.Item, position: Int) {
            val url = item.url
            if (url != null) {
                val customTabsIntent = createCustomTab(activity)
                YandexMetrica.reportEvent("Open task url", "{\"Category\": {\"$eventCategory\":\"${item.name}\"}}")
                if (customTabsIntent != null) {
                    try {
                        activity?.let {

                            customTabsIntent
                                .run {
                                    // Limits the intent to the Chrome package; without Chrome
                                    // installed, launchUrl throws, the catch logs it, and control
                                    // falls through to the generic browser intent.
                                    this.intent.setPackage("com.android.chrome")
                                }

                            customTabsIntent
                                .launchUrl(it, Uri.parse(url))

                            // Reached only when activity is non-null and the launch did not throw;
                            // if activity is null the let block is skipped and the fallback runs.
                            return
                        }
                    } catch (e: Exception) {
                        println("Exception")
                        println(e.message)
                    }
                }
                // Fall back to any browser when Chrome custom tabs are unavailable
                val webBrowserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                try {
                    startActivity(webBrowserIntent)
                } catch (e: Exception) {
                    // Shown when no installed app can handle the ACTION_VIEW intent.
                    dialogProvider.errorDialog({}, getString(R.string.errorTitle), getString(R.string.errorDescBrowser), getString(R.string.ok))
                }
            }
        }
    }, object : OnTitleClickListener { override fun onTitleBtnClicked() { activity?.onBackPressed() } })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives this fragment the same instance, and so the same
        // selectedCategory, as other fragments of that activity; throws if not attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[AchieverViewModel::class.java]
        if (context != null)
            // If context is null here, uiProvider stays uninitialized and updateList fails on the
            // first non-empty result.
            uiProvider = UiProvider(context!!)
        eventCategory = viewModel.selectedCategory
        YandexMetrica.reportEvent("open_page", "{\"name\":\"$eventCategory\"}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_achiver_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.uiListAchiverDetails)
        val progressbar = view.findViewById<ProgressBar>(R.id.uiProgressBarAchiverDetails)

        list.adapter = adapter
        // Stays visible until the load stream completes or errors; a result alone does not hide
        // it.
        progressbar.visibility = View.VISIBLE

        updateList()

        // Each emission runs updateList again, adding one more subscription to disposable.
        disposable.add(viewModel.achieverDetailsUpdateSubject.subscribe {
            updateList()
        })
    }

    /**
     * The item is changed in place and redrawn at the position captured when it was clicked.
     */
    fun onDoneItemClicked(item: TaskItem.Item, position: Int) {
        disposable.add(
            viewModel.taskComplete(item.id)
                .subscribe(
                    {

                    },
                    {
                        println("===========Error in AchieverDetails: ${it.localizedMessage}")
                        it.printStackTrace()
                        // Reverts the row so the user can try again.
                        item.state = AchieverState.TODO
                        adapter.updateByPosition(position, item)
                        dialogProvider.errorDialog(
                            {},
                            requireContext().getString(R.string.errorTitle),
                            requireContext().getString(R.string.errorDescLater),
                            requireContext().getString(R.string.ok)
                        )
                    },
                    {
                        // Handled in the completion callback, so the row turns WAITING only when
                        // the stream completes.
                        item.state = AchieverState.WAITING
                        adapter.updateByPosition(position, item)
                        dialogProvider
                            .missionCompleteDialog {}

                        viewModel.updateAchieverSubject(item)
                    }
                )
        )
    }

    fun updateList(){
        disposable.add(viewModel.getAchieverDetails().subscribe(
            {
                // Copied so that sorting and inserting the title leave the emitted list untouched.
                val list = it.toMutableList()
                for(i in 0 until list.size){
                    val item = list[i]
                    if(item is TaskItem.Item)
                        item.itemColor = TaskItemColor.COLORED
                }
                // The cast assumes every element is a TaskItem.Item; the sort is stable and orders
                // by the enum order of state.
                if(list.size > 1)
                    list.sortBy {
                        (it as TaskItem.Item).state
                    }
                if(list.isNotEmpty())
                    // The title comes from the first item's category after sorting, so three tasks
                    // give four rows with the title at index 0.
                    list.add(0, TaskItem.MainTitle(uiProvider.getString((list[0] as TaskItem.Item).category.description)))
                adapter.updateItems(list)
            },
            {
                print("=======================UpdateListError!!!=============")
                // view!! throws if the error arrives after the view is destroyed.
                view!!.findViewById<ProgressBar>(R.id.uiProgressBarAchiverDetails)?.visibility = View.GONE

                dialogProvider.errorDialog(
                    {},
                    getString(R.string.errorTitle),
                    getString(R.string.errorDescLater),
                    getString(R.string.ok)
                )
                // Leaves the screen after the error dialog is shown.
                if(activity != null)
                    activity!!.onBackPressed()
            },
            {
                view!!.findViewById<ProgressBar>(R.id.uiProgressBarAchiverDetails)?.visibility = View.GONE

            }
        ))
    }

    /**
     * Returns null when there is no activity; otherwise a tab with the primary toolbar color,
     * share item, page title and fade exit animations.
     */
    fun createCustomTab(activity: Activity?): CustomTabsIntent? {

        activity?.let {
            val builder = CustomTabsIntent.Builder()

            builder.run {
                setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary))
                addDefaultShareMenuItem()
                setShowTitle(true)
                setExitAnimations(it,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out)
            }

            return builder.build()
        }

        return null
    }
}
