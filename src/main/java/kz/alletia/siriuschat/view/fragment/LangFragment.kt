/*
 * Lets the user pick an app language from a list built from Locales, with the stored choice
 * checked at the start, and saves it on a button press. Row taps go from LangAdapter to the
 * listener here, which unchecks the other rows, keeps the pick in selectedCode and selectedName
 * and refreshes the list. Pressing the button writes both values to Prefs and asks the main screen
 * to apply the language.
 */
package kz.alletia.siriuschat.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.BottomDialogAddParentBinding
import kz.alletia.siriuschat.databinding.FragmentLangBinding
import kz.alletia.siriuschat.util.Locales
import kz.alletia.siriuschat.util.Prefs
import kz.alletia.siriuschat.view.repository.Repository
import kz.alletia.siriuschat.view.viewModel.ViewModel

class LangFragment : BaseFragment() {

    lateinit var binding: FragmentLangBinding
    lateinit var bind : BottomDialogAddParentBinding
    lateinit var repository: Repository
    private lateinit var viewModel: ViewModel

    var langList: MutableList<LangItem> = mutableListOf()

    /**
     * Read from Prefs once, when the fragment object is built, and used only to mark the starting
     * row.
     */
    var codeFromPrefs = Prefs.instance()!!.langcode

    /**
     * The pending choice starts as the stored one, so pressing the button without a tap writes the
     * same values back.
     */
    var selectedCode = Prefs.instance()!!.langcode
    var selectedName = Prefs.instance()!!.langname


    val adapter = LangAdapter(
        object : LangClickListener {
            override fun updateLang(code: String, name: String) {
                langList.let {
                    // The adapter has already set the tapped row checked, so only the other rows
                    // change here.
                    for (item in it) { if (item.code != code) { item.checked = false } }
                }
                selectedCode = code
                selectedName = name
                update()
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLangBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = Repository.getInstance()

        viewModel = activity?.let {
            ViewModelProvider(it)[ViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each locale entry becomes one unchecked item; a view made again starts from an empty list.
        langList.clear()
        for (entry in Locales.getLocaleList()) {
            langList.add(LangItem(entry.value,entry.key,false))
        }

        // An empty stored code leaves every row unchecked, and so does a code that no entry has.
        if(codeFromPrefs != ""){
            langList.firstOrNull{ it.code == codeFromPrefs}?.apply {
                val index = langList.indexOf(this)
                langList[index].checked = true
            }
        }


        view.findViewById<RecyclerView>(R.id.lang_recycler).adapter = adapter
        adapter.updateItems(langList)

        binding.buttonChangeLanguage.setOnClickListener{
            // Prefs are written only on this press. listenerToMain must be non-null here.
            Prefs.instance()!!.langcode = selectedCode
            Prefs.instance()!!.langname = selectedName
            listenerToMain!!.updateLanguage()
        }

    }

    fun update(){
        adapter.updateItems(langList)
    }
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }


}
