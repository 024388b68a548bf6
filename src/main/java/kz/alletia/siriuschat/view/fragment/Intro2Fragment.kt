package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment

import kz.alletia.siriuschat.R

class Intro2Fragment : Fragment() {

    var listener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_intro2, container, false)
        // A fragment that the system made again has no listener of its own: the host intro
        // screen takes the clicks.
        view.findViewById<Button>(R.id.intro_button).setOnClickListener(listener ?: activity as? View.OnClickListener)
        return view
    }

    companion object {
        /**
         * The listener must be set before the view is created, because onCreateView reads it only
         * once.
         */
        fun newInstance(listener: View.OnClickListener): Intro2Fragment {
            val fragment = Intro2Fragment()
            fragment.listener = listener
            return fragment
        }
    }
}
