package app.lorsadex

/**
 * The screen that edits a personalized view (EditCytaVoFragment): it is told of the view's edits
 * through its presenter; the type marks it as the edit's host.
 */
interface CytaVoCallback
