/*
 * Converts a GetNextEventsResult to and from JSON for Gson, tagging each event object with a
 * "type" string so the concrete event class can be chosen again when reading. serialize lets the
 * Gson context write each event and then adds the tag that deserialize matches on. deserialize
 * reads the tag, removes it, and hands the rest back to the context with the matching class. Both
 * sides use the same seven tags, so an event of any other class is written untagged and dropped
 * when read.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.DealsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.InitiatePaymentUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.OauthTokenEvent
import com.pelnenex.gwt.rpc.client.pfm.events.PermissionsUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.UserInfoUpdatedEvent
import java.lang.reflect.Type

class GetNextEventsResultAdapter : JsonSerializer<GetNextEventsResult>,
    JsonDeserializer<GetNextEventsResult> {
    /**
     * Per-thread buffer of the tagged event objects, reset at the start of each serialize call and
     * not used by deserialize.
     */
    private val jsonObjects = ThreadLocal<ArrayList<JsonObject>>()

    @Throws(JsonActionParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): GetNextEventsResult {
        val events = ArrayList<AbstractSyncEvent<*>>()
        // The events member must be present, since isJsonArray is called on it directly, and when
        // it is not an array the result holds no events.
        if (jsonElement.asJsonObject["events"].isJsonArray) {
            val jsonArray = jsonElement.asJsonObject["events"].asJsonArray
            val max = jsonArray!!.size()
            for (i in 0 until max) {
                var eventObject: AbstractSyncEvent<*>? = null
                val jsonPrimitive = jsonArray[i].asJsonObject["type"]
                if (jsonPrimitive != null) {
                    // toString yields the JSON text of the primitive, so a tag such as
                    // dealsUpdateEvent arrives wrapped in double quotes, and those quotes are
                    // stripped before matching.
                    var typeEvent = jsonPrimitive.toString()
                    typeEvent = typeEvent.replace("\"", "")

                    val eventJsonObject = jsonArray[i].asJsonObject
                    // The tag is removed from the input object itself, so the event class is
                    // deserialized without it and the caller's JSON tree is changed.
                    eventJsonObject.remove("type")

                    // Tags are matched with contains in this fixed order and the first hit wins; a
                    // tag naming none of the seven leaves eventObject null.
                    if (typeEvent.contains("synchronizationUpdateEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            SynchronizationUpdateEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("accountListUpdateEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            AccountListUpdateEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("dealsUpdateEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            DealsUpdateEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("permissionsUpdateEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            PermissionsUpdateEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("oauthTokenEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            OauthTokenEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("userInfoUpdatedEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            UserInfoUpdatedEvent::class.java
                        ) as AbstractSyncEvent<*>
                    } else if (typeEvent.contains("initiatePaymentUpdateEvent")) {
                        eventObject = jsonDeserializationContext.deserialize<Any?>(
                            eventJsonObject,
                            InitiatePaymentUpdateEvent::class.java
                        ) as AbstractSyncEvent<*>
                    }

                    // Entries with no type or with an unknown tag are skipped without error.
                    if (eventObject != null) {
                        events.add(eventObject)
                    }
                }
            }
        }
        return GetNextEventsResult(events);
    }

    override fun serialize(
        getNextEventsResult: GetNextEventsResult,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        jsonObjects.set(ArrayList<JsonObject>())
        if (getNextEventsResult.events != null) {
            for (syncEvent in getNextEventsResult.events!!) {
                // The context writes the event with whatever handling is registered for its class,
                // and the result must be a JSON object for the tag to be added.
                val jsonElement = jsonSerializationContext.serialize(syncEvent)
                val jsonObject = jsonElement.asJsonObject
                // These tag names must match the strings deserialize looks for, because an event
                // of another class gets no tag and is skipped when read back.
                if (syncEvent is AccountListUpdateEvent) {
                    jsonObject.add("type", JsonPrimitive("accountListUpdateEvent"))
                } else if (syncEvent is SynchronizationUpdateEvent) {
                    jsonObject.add("type", JsonPrimitive("synchronizationUpdateEvent"))
                } else if (syncEvent is DealsUpdateEvent) {
                    jsonObject.add("type", JsonPrimitive("dealsUpdateEvent"))
                } else if (syncEvent is PermissionsUpdateEvent) {
                    jsonObject.add("type", JsonPrimitive("permissionsUpdateEvent"))
                } else if (syncEvent is OauthTokenEvent) {
                    jsonObject.add("type", JsonPrimitive("oauthTokenEvent"))
                } else if (syncEvent is UserInfoUpdatedEvent) {
                    jsonObject.add("type", JsonPrimitive("userInfoUpdatedEvent"))
                } else if (syncEvent is InitiatePaymentUpdateEvent) {
                    jsonObject.add("type", JsonPrimitive("initiatePaymentUpdateEvent"))
                }
                jsonObjects.get()!!.add(jsonObject)
            }
        }


        // The events array is always written, and it is empty when the result holds no events.
        val resultObject = JsonObject()
        val array = JsonArray()

        for (jsonObject in jsonObjects.get()!!) {
            array.add(jsonObject)
        }

        resultObject.add("events", array)


        return resultObject;
    }
}
