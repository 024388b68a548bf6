/*
 * Receives the row position and Dream when CompletedDreamsAdapter's spend button is tapped.
 */
package kz.alletia.siriuschat.newui.adapter

import kz.alletia.siriuschat.newui.entity.Dream

interface CompletedDreamsListener{
    fun onSpendOnDreamClicked(position: Int, item: Dream)
}
