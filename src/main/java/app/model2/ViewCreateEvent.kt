package app.model2

/** Posted to start creating a personalised view (the list screen opens the view editor). */
class ViewCreateEvent
