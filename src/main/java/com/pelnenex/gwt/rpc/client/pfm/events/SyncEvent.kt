package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.user.client.rpc.IsSerializable
import com.pelnenex.data.shared.client.support.Version

/**
 * An event sent to clients, which prepareFor may adapt or drop for each client version.
 */
interface SyncEvent : IsSerializable {

    /**
     * L'id de l'événement correspondant.
     */
    var eventNumber: Long

    /**
     * Retourne l'événement à transmettre pour la version, ou null s'il ne doit pas l'être.
     */
    fun prepareFor(version: Version?): SyncEvent?
}
