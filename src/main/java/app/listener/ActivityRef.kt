package app.listener

/**
 * The activity a presenter finishes with a result once its work is done (TermsActivity for
 * TermsController).
 */
interface ActivityRef
