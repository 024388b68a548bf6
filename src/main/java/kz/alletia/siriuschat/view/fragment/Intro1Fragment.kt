package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.FragmentIntro1Binding

class Intro1Fragment : Fragment() {

    lateinit var binding: FragmentIntro1Binding
    var listener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_intro1, container, false)
        // A fragment that the system made again has no listener of its own: the host intro
        // screen takes the clicks.
        view.findViewById<Button>(R.id.intro_button).setOnClickListener(listener ?: activity as? View.OnClickListener)
        return view
    }

    companion object {
        /**
         * The listener is held in a field until onCreateView attaches it to intro_button. The
         * binding field is not assigned in this class.
         */
        fun newInstance(listener: View.OnClickListener): Intro1Fragment {
            val fragment = Intro1Fragment()
            fragment.listener = listener
            return fragment
        }
    }
}
