/*
 * Gson serializer that writes the AppUsageRequest fields under their snake_case property names.
 */
package kz.alletia.siriuschat.view.entity.request

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AppUsageRequestSerializer : JsonSerializer<AppUsageRequest> {



    override fun serialize(
        src: AppUsageRequest,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
        add("daily_limit_used_sec", JsonPrimitive(src.daily_limit_used_sec))
        // A null period_usages list goes to the context, which turns it into a JSON null element.
        add("period_usages", context.serialize(src.period_usages))
        add("whole_day_usages", context.serialize(src.whole_day_usages))
        // The timestamp stays a number of seconds, and the timezone is written as a plain string.
        add("timestamp_sec", JsonPrimitive(src.timestamp_sec))
        add("timezone", JsonPrimitive(src.timezone))
    }
}
