/*
 * Shows one row per language and highlights the checked rows. On a row tap it marks that item
 * checked and reports its code and name to the LangClickListener, which is expected to uncheck the
 * other rows and refresh the list.
 */
package kz.alletia.siriuschat.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import kz.alletia.siriuschat.R
import kz.alletia.siriuschat.databinding.AdapterLangBinding
import kz.alletia.siriuschat.view.adapter.BaseAdapter

class LangAdapter(
    var listener : LangClickListener
) : BaseAdapter<LangItem>() {

    /**
     * Saved from the parent in onCreateViewHolder, which runs before any bind, and used to load
     * the checked background.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val item = LayoutInflater.from(parent.context).inflate(R.layout.adapter_lang, parent, false)
        return LangHolder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is LangHolder) {
            holder.langName.text = item.name

            if (item.checked) {
                holder.langCheckedBg.background = context.getDrawable(R.drawable.widget_lang_checked_back)
                holder.langCheckedImg.visibility = View.VISIBLE
            } else if (!item.checked) {
                holder.langCheckedBg.background = null
                holder.langCheckedImg.visibility = View.GONE
            }

            holder.langRoot.setOnClickListener {
                // Set before the callback, so the tapped row stays checked after the listener
                // unchecks every other code and rebinds.
                item.checked = true
                listener.updateLang(item.code,item.name)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position
    }

    class LangHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding : AdapterLangBinding = AdapterLangBinding.bind(view)
        val langName = binding.langName
        val langCheckedBg = binding.langCheckedBg
        val langCheckedImg = binding.langCheckedImg
        val langRoot = binding.langRoot
    }
}
