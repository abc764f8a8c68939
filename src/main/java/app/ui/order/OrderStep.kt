package app.ui.order

/**
 * A screen of the payment order flow as OrderActivity shows it in its breadcrumb header: steps 1
 * to 4 (amount, source account, destination, summary), the screens without a step number, the
 * coloured result and the beneficiaries list (ManageBeneficiaries).
 */
sealed class OrderStep {
    /** No step number and a back button: the order history. */
    object Idle : OrderStep()

    /** No step number, a back button and the plain header: a new beneficiary. */
    object Plain : OrderStep()

    /** The result: the header takes the result's colour and closes the flow. */
    class Colored(val color: Int) : OrderStep()

    /** Step 1, the amount, with the link to the order history. */
    object Amount : OrderStep()

    /** Step 2, the account to pay from. */
    object Source : OrderStep()

    /** Step 3, the beneficiary. */
    object Destination : OrderStep()

    /** Step 4, the summary, which may close the flow. */
    object Summary : OrderStep()
}
