package results

/** Posted to have the personalised views list load the views again. */
class RefreshEvent
