/*
 * Turns a list of spending goals into the adapter's rows. Goals are sorted into expense, income
 * and uncategorized buckets, each non-empty bucket is emitted under its own header, and an add row
 * always ends the list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.list

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.model.DraviRoAdapterItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.draviro.DraviRoMapper

import spending.DraviRoCategoryType
import spending.DraviRo

class DraviRoActivityAdapterMapper {

    /**
     * Builds one goal row; the amount passed to DraviRoMapper comes from the goal's
     * subcategoryTotalAmount, and isIncome is copied both onto the item and into that mapper.
     */
    private fun getDraviRoRowAdapterItem(draviRo: DraviRo) : DraviRoAdapterItem
    = DraviRoAdapterItem(
        type = DraviRoAdapterItem.Type.Row,
        isIncome = draviRo.isIncome,
        catInfo = draviRo.catInfo,
        draviRoModel = DraviRoMapper(
            isIncome = draviRo.isIncome,
            currentAmount = draviRo.subcategoryTotalAmount,
            draviRo = draviRo
        ).map()
    )

    /**
     * Section order is fixed (expenses, income, uncategorized), while goals keep their input order
     * inside a section. For example, [INCOME a, EXPENSES b, EXPENSES c] gives [Header Expense, b,
     * c, Header Income, a, Add], and an empty input gives just [Add].
     */
    fun map(spendingGoals: List<DraviRo>) : ArrayList<DraviRoAdapterItem> {
        val result = arrayListOf<DraviRoAdapterItem>()

        val expensesList = arrayListOf<DraviRoAdapterItem>()
        val incomesList = arrayListOf<DraviRoAdapterItem>()
        val unassignedList = arrayListOf<DraviRoAdapterItem>()

        spendingGoals.forEach {
            when (it.type) {
                DraviRoCategoryType.EXPENSES -> expensesList.add(getDraviRoRowAdapterItem(it))
                DraviRoCategoryType.INCOME -> incomesList.add(getDraviRoRowAdapterItem(it))
                DraviRoCategoryType.UNCATEGORIZED -> unassignedList.add(getDraviRoRowAdapterItem(it))
                // A goal of no known theme is listed in no section.
                null -> {}
            }
        }

        if (expensesList.isNotEmpty()){
            result.add(
                DraviRoAdapterItem(type = DraviRoAdapterItem.Type.Header, isIncome = false, section =  DraviRoAdapterItem.Section.Expense)
            )
            result.addAll(expensesList)
        }

        if (incomesList.isNotEmpty()){
            result.add(
                DraviRoAdapterItem(type = DraviRoAdapterItem.Type.Header, isIncome = true, section =  DraviRoAdapterItem.Section.Income)
            )
            result.addAll(incomesList)
        }

        // The uncategorized header carries isIncome = true, the same flag as the income header.
        if (unassignedList.isNotEmpty()){
            result.add(
                DraviRoAdapterItem(type = DraviRoAdapterItem.Type.Header, isIncome = true, section =  DraviRoAdapterItem.Section.Uncategorized)
            )
            result.addAll(unassignedList)
        }

        result.add(DraviRoAdapterItem(type = DraviRoAdapterItem.Type.Add))

        return result

    }

}
