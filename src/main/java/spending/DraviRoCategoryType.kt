package spending

/** The theme a spending goal's category belongs to: the goals list shows one section each. */
enum class DraviRoCategoryType {
    EXPENSES,
    INCOME,
    UNCATEGORIZED,
}
