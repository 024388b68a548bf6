/*
 * Supplies the selectable languages as code-to-native-name pairs; linkedMapOf keeps them in this
 * fixed order.
 */
package kz.alletia.siriuschat.util

/**
 * Languages offered in the language screen: language code to the language's own name.
 */
object Locales {
    fun getLocaleList(): Map<String, String> = linkedMapOf(
        "ru" to "Русский",
        "kk" to "Қазақша",
        "en" to "English"
    )
}
