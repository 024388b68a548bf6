/*
 * One-method callback passed through the adapter's onClickDone.
 */
package kz.alletia.siriuschat.view.activity

interface ButtonCallback {
    fun done()
}
