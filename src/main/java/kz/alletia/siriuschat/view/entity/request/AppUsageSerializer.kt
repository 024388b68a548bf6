/*
 * Gson serializer that writes an AppUsage as bundle_id, then duration_sec.
 */
package kz.alletia.siriuschat.view.entity.request

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AppUsageSerializer : JsonSerializer<AppUsage> {

    override fun serialize(
        src: AppUsage?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonObject().apply {
        // A null source or context yields an empty JSON object, as in the period serializer.
        if(src == null || context == null) return@apply
        // Keys keep the data class's property names, with bundle_id written first.
        add("bundle_id", JsonPrimitive(src.bundle_id))
        add("duration_sec", JsonPrimitive(src.duration_sec))
    }
}
