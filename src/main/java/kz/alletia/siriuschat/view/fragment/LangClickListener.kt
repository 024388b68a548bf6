/*
 * Receives the code and name of a tapped language row.
 */
package kz.alletia.siriuschat.view.fragment

interface LangClickListener {
    fun updateLang(code: String, name: String)
}
