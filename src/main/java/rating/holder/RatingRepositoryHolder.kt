package rating.holder

import rating.RatingRepositoryInterface

/**
 * Hands the rating repository to the main screen, which records when the rating popup was shown.
 */
class RatingRepositoryHolder(val ratingRepository: RatingRepositoryInterface)
