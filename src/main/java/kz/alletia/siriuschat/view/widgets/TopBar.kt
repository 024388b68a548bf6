/*
 * Custom top bar that switches between a main bar and a sub bar and forwards button taps to the
 * hosting activity. Its context must implement MainActivityListener. Navigation buttons both ask
 * the listener to change fragment and switch the bar's own layout to match. setCoins and
 * changeView are public so the activity can update the bar directly.
 */
package kz.alletia.siriuschat.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kz.alletia.siriuschat.databinding.WidgetTopBarBinding
import kz.alletia.siriuschat.view.entity.enums.FragmentType
import kz.alletia.siriuschat.view.fragment.MainActivityListener

class TopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var listener: MainActivityListener? = null

    var binding: WidgetTopBarBinding

    init {
        // The listener comes from the context, so the view only works inside an activity that
        // implements MainActivityListener; any other context throws in the constructor.
        if(context is MainActivityListener){
            listener = context

        } else {
            throw RuntimeException(context.toString())
        }
        binding = WidgetTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        // The bar starts in the main layout.
        changeView(TopBarView.Main)


        binding.mainButtonRating.setOnClickListener {

        }


        binding.mainButtonSos.setOnClickListener {
            listener?.showSOSDialog()
        }

        // Chat and settings open as sub screens, showing the sub bar with its back button.
        binding.mainButtonChat.setOnClickListener {
            listener?.changeFragment(FragmentType.Chat)
            changeView(TopBarView.Sub)
        }

        binding.mainButtonSettings.setOnClickListener {
            listener?.changeFragment(FragmentType.Settings)
            changeView(TopBarView.Sub)
        }

        // Back always returns to the creator screen and the main bar.
        binding.topBarBackButton.setOnClickListener {
            listener?.changeFragment(FragmentType.Creator)
            changeView(TopBarView.Main)
        }
    }

    enum class TopBarView {
        Main,
        Sub,
        Achiever
    }


    fun setCoins(coins: Int){
        binding.mainButtonCoinsText.text = coins.toString()
    }

    /**
     * Main and Achiever both show the main bar and differ only in whether the achiever rating
     * button is visible; Sub hides the main bar for the sub bar.
     */
    fun changeView(view: TopBarView){
        when(view){
            TopBarView.Main -> {
                binding.topBarSub.visibility = View.GONE
                binding.topBar.visibility = View.VISIBLE
                binding.mainButtonRatingAchiever.visibility = View.GONE
            }
            TopBarView.Sub -> {
                binding.topBarSub.visibility = View.VISIBLE
                binding.topBar.visibility = View.GONE
                binding.mainButtonRatingAchiever.visibility = View.GONE

            }
            TopBarView.Achiever -> {
                binding.topBarSub.visibility = View.GONE
                binding.topBar.visibility = View.VISIBLE
                binding.mainButtonRatingAchiever.visibility = View.VISIBLE

            }
        }
    }

}
