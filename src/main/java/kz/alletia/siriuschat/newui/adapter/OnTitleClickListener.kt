/*
 * DreamerAdapter fires this one callback for both its main-title back button and its title-row
 * button.
 */
package kz.alletia.siriuschat.newui.adapter

interface OnTitleClickListener {
    fun onTitleBtnClicked()
}
