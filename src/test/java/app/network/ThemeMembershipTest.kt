/*
 * Checks ApiResponseHolder.isThemeSelected on a store with three themes at its top level, whose
 * children point back to their theme. In these tests ThemeProvider with 1 selects the expense
 * theme and with 2 the income theme. Category ids are resolved through a proxy repository backed
 * by the store, so an id counts either as the theme itself or through the found category's theme.
 */
package app.network

import app.categories.CategoriesRepository
import app.categories2.ThemeProvider
import app.category.CategoryStore
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The theme checks the budget and analysis totals rest on (ApiResponseHolder kinds 8, 9 and the
 * income check): a category belongs to a theme when it is the theme or has it as its theme.
 */
class ThemeMembershipTest {

    private val excluded = CatInfo(100L, "excludeFromBudgetTheme", null)
    private val expenses = CatInfo(200L, "expenseTheme", null)
    private val income = CatInfo(300L, "incomeTheme", null)
    /**
     * rent and salary are not at the top level. They are reached through their theme's
     * subCategories, and their theme field points back up.
     */
    private val rent = CatInfo(5L).apply { theme = expenses }
    private val salary = CatInfo(6L).apply { theme = income }

    private val store = CategoryStore().apply {
        categories = arrayListOf(
            excluded.apply { subCategories = arrayListOf() },
            expenses.apply { subCategories = arrayListOf(rent) },
            income.apply { subCategories = arrayListOf(salary) }
        )
    }

    /**
     * A dynamic proxy implements CategoriesRepository. findCategory looks the id up in the store;
     * every other method returns null.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CategoriesRepository::class.java)) { _, method, args ->
        if (method.name == "findCategory") store.findById(args!![0] as Long?) else null
    } as CategoriesRepository

    @Test
    fun aCategoryBelongsToTheThemeItIsOrItHas() {
        val inExpenses = ApiResponseHolder(9, ThemeProvider(store, 1), repository)
        assertTrue(inExpenses.isThemeSelected(5L))
        assertTrue(inExpenses.isThemeSelected(200L))
        assertFalse(inExpenses.isThemeSelected(6L))

        val inIncome = ApiResponseHolder(10, ThemeProvider(store, 2), repository)
        assertTrue(inIncome.isThemeSelected(6L))
        assertFalse(inIncome.isThemeSelected(5L))
    }

    @Test
    fun anUnknownCategoryOrAMissingThemeBelongsToNone() {
        // 999 is in no branch of the tree. In the second store rent sits at the top level with no
        // theme beside it, so even its own theme cannot be selected.
        assertFalse(ApiResponseHolder(8, ThemeProvider(store, 0), repository).isThemeSelected(999L))
        val noThemes = CategoryStore().apply { categories = arrayListOf(rent) }
        assertFalse(ApiResponseHolder(8, ThemeProvider(noThemes, 0), repository).isThemeSelected(5L))
    }
}
