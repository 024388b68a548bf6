/*
 * Accepts any file whose name ends in .qz, in any letter case, whatever directory.
 */
package kz.alletia.siriuschat.newui.fragment

import java.io.File
import java.io.FilenameFilter

object QzFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.lowercase().endsWith(".qz")
    }
}
