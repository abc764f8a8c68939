package app.items;

import sentinels.Marker;

/**
 * A state of the e-mail change screen; it holds nothing.
 */
public final class EmailRejected extends Marker {
}
