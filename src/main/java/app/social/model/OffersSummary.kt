package app.social.model

/** What the share screen keeps of the offers: the premium days a share earns and the months a sponsorship earns. */
class OffersSummary {
    var daysWhenShare: Int = 0
    var monthsWhenSponsored: Int = 0
}
