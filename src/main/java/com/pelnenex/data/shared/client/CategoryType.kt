/*
 * Enumerates the three kinds a category can be.
 */
package com.pelnenex.data.shared.client

enum class CategoryType {
    Income,
    Spending,
    ExclOutBudget
}
