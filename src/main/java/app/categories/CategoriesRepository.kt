package app.categories

import app.model4.IntPairStamp
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import io.reactivex.subjects.Subject

/**
 * The user's categories as the screens read them; app.category.CategoryPresenter holds them.
 */
interface CategoriesRepository {

    /** 4 when a new list is stored, 1 when a category was selected or changed, 5 with a count. */
    val events: Subject<IntPairStamp>

    /** True once the categories have been received. */
    val loading: Boolean

    fun fetchCategories()

    /** The category of this id on up to three levels, or null. */
    fun findCategory(id: Long?): CatInfo?
}
