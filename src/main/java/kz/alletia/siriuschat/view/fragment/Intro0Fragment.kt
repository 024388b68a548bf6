package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment

import kz.alletia.siriuschat.R

class Intro0Fragment : Fragment() {

    var listener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_intro0, container, false)
        // A fragment that the system made again has no listener of its own: the host intro
        // screen takes the clicks.
        view.findViewById<Button>(R.id.intro_button).setOnClickListener(listener ?: activity as? View.OnClickListener)
        return view
    }

    companion object {
        /**
         * The listener is stored in a field, not in the arguments, and is attached to the button
         * in onCreateView.
         */
        fun newInstance(listener: View.OnClickListener): Intro0Fragment {
            val fragment = Intro0Fragment()
            fragment.listener = listener
            return fragment
        }
    }
}
