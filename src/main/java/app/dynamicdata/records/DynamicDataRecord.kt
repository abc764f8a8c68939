package app.dynamicdata.records

import observers.Observer

/**
 * The app rater's own preferences: first launch date, launch count, the button last tapped and
 * whether the user asked not to be asked again ("dontshowagain").
 */
class DynamicDataRecord(val store: Observer)
