package piechart

/**
 * Told of a tap on a pie slice; the budget screens take one with a category tap and pass none.
 */
interface PieSliceClickListener
