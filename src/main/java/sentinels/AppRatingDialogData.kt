/*
 * Holds the rating type, texts and buttons of a rating dialog.
 */
package sentinels

data class AppRatingDialogData(val ratingType: Marker?, val title: String?, val message: String?, val buttons: List<MessageDialogButtonData>?)
