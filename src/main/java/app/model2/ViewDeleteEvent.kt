package app.model2

/** Posted once a personalised view is deleted: the view lists load the views again. */
class ViewDeleteEvent
