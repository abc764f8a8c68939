package events

/**
 * Posted on the default EventBus when the views panel of a sliding-panel screen has changed the
 * shown personalised views: the account edit screen's presenter (EditAccountPresenter.refreshUI)
 * then selects the account's view again and reloads the views.
 */
class BaseSlidingPanelActivityEvent
