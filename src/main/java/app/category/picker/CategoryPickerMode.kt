package app.category.picker

/**
 * What the category picker is opened for, passed under "CategoryPickerContextKey": Default lets
 * the user also edit, move and hide categories; the SelectOnly modes only pick one.
 */
enum class CategoryPickerMode {
    Default,
    SelectOnly,
    SelectOnlyFromTransactionDetail
}
