/*
 * Gson serializer that writes an AppUsagePeriod as a period string plus the serialized usages.
 */
package kz.alletia.siriuschat.view.entity.request

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AppUsagePeriodSerializer : JsonSerializer<AppUsagePeriod> {


    override fun serialize(
        src: AppUsagePeriod?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {
        // A null source or context yields an empty JSON object.
        if(src == null || context == null) return@apply
        add("period", JsonPrimitive(src.period))
        // The context serializes the list, applying any adapter registered for AppUsage.
        add("usages", context.serialize(src.usages))
    }
}
