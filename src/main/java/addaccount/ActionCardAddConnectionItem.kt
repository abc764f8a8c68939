package addaccount

/** The card that invites to connect another bank; always the last action card. */
class ActionCardAddConnectionItem : ActionCardItem {
    override fun getTag(): Int = 0
}
