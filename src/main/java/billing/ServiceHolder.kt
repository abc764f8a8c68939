package billing

import app.holder2.PurchaseRepository
import events.EventsRepository
import inclusion.ApiClient

/**
 * The in-app store of the premium screen (the DI's in-app repository): the app's own API, which
 * lists the offers and validates purchases and activations, the store client's repository, and the
 * event polling that picks up the new deal once a purchase is validated.
 */
class ServiceHolder {
    lateinit var api: ApiClient
    lateinit var playBilling: PurchaseRepository
    lateinit var eventsRepository: EventsRepository
}
