package app.category

import results.CodedMessage
import app.categories.CategoriesRepository
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.marker4.MarkerCallback
import app.model4.EnabledFlag
import app.model4.IntPairStamp
import device.auth.DeviceAuthorizer
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import schedulers.SchedulerProvider

/**
 * Exposes category events, state changes and errors as subjects for the category actions to
 * publish on.
 */
class CategoryPresenter(
    authRepository: MarkerCallback,
    scheduler: SchedulerProvider,
    val localRepository: CategoryStore,
    val remoteRepository: RemoteRepository
) : CategoriesRepository {

    // True once the categories have been received
    override var loading = false

    // Lazily created subjects for events, state changes and errors
    private val eventsLazy = lazy { PublishSubject.create<IntPairStamp>() }
    val stateLazy = lazy { PublishSubject.create<EnabledFlag>() }
    private val errorsLazy = lazy { PublishSubject.create<CodedMessage>() }

    /**
     * authRepository must be a DeviceAuthorizer, or the cast throws here during construction.
     */
    init {
        val disposables = CompositeDisposable()
        disposables.clear()
        disposables.add(
            (authRepository as DeviceAuthorizer).authState.subject.value
                .subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread())
                // A log-in loads the categories again; an error of the stream is only logged.
                .subscribe({ loggedIn -> if (loggedIn) fetchCategories() }, { AppLogger.tree.errorWithThrowable(it, "init") })
        )
    }

    /**
     * Resets loading so that it only turns true again once applyCategories stores the new result.
     */
    override fun fetchCategories() {
        loading = false
        GlobalScope.launch { with(FetchCategoriesCoroutine(this@CategoryPresenter)) { invoke() } }
    }

    /**
     * The generic cast is not checked at runtime; a wrong element type fails where a value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override val events: Subject<IntPairStamp>
        get() = eventsLazy.value as Subject<IntPairStamp>

    @Suppress("UNCHECKED_CAST")
    val state: Subject<EnabledFlag>
        get() = stateLazy.value as Subject<EnabledFlag>

    @Suppress("UNCHECKED_CAST")
    val errors: Subject<CodedMessage>
        get() = errorsLazy.value as Subject<CodedMessage>

    /** The store that applyCategories filled; before the first result it throws. */
    val store: CategoryStore
        get() = localRepository

    override fun findCategory(id: Long?): CatInfo? = localRepository.findById(id)

    fun addCategory(name: String?, icon: String?, color: String?, parentId: Long?) {
        GlobalScope.launch { addCategory(this@CategoryPresenter, name, icon, color, parentId) }
    }

    fun editCategory(name: String?, icon: String?, categoryId: Long?) {
        GlobalScope.launch { editCategory(this@CategoryPresenter, name, icon, categoryId) }
    }

    /** Counts the category's transactions first: event 5 carries the count. */
    fun deleteCategory(categoryId: Long?) {
        GlobalScope.launch { countItems(this@CategoryPresenter, categoryId) }
    }

    /** Deletes a custom category, its transactions going to targetId. */
    fun deleteCategory(categoryId: Long?, targetId: Long?) {
        GlobalScope.launch { with(DeleteCategoryCoroutine(this@CategoryPresenter, categoryId, targetId)) { invoke() } }
    }

    /** Hides a category of the app, its transactions going to targetId. */
    fun moveCategory(categoryId: Long?, targetId: Long?) {
        GlobalScope.launch { with(HideCategoryCoroutine(this@CategoryPresenter, categoryId, targetId)) { invoke() } }
    }

    fun showCategory(categoryId: Long?) {
        GlobalScope.launch { showCategory(this@CategoryPresenter, categoryId) }
    }
}
