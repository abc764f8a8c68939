package app.events

/**
 * Posted on the EventBus when the upcoming-transaction manager has new account forecasts, so that
 * the screens showing them refresh.
 */
class ForecastsUpdatedEvent
