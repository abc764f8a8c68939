package app.ui.order

/** The host of the payment order screens: each screen reports its step when it shows. */
interface OrderFragmentAction {
    fun updateStep(currentStep: OrderStep)
}
