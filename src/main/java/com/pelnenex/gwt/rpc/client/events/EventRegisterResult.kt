/*
 * Reply to EventRegisterAction holding a queue identifier and a list of synchronization update
 * events; Gson maps each field from the JSON key named in its annotation.
 */
package com.pelnenex.gwt.rpc.client.events

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent

/**
 * Both values are nullable, so readers must check each one before use.
 */
data class EventRegisterResult (
        /**
         * Permet d'identifier la file d'évenements
         */
        @SerializedName("queueId")
        var queueId: Int?,
        /**
         * Les évenements generes par l'initialisation
         */
        @SerializedName("synchronizationUpdateEvents")
        var synchronizationUpdateEvents: List<SynchronizationUpdateEvent>?,
) : AbstractSecuredResult()
