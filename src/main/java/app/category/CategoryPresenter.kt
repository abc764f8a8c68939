package app.category

import analytics2.CodedMessage
import app.accounts.detail3.SwitchFunction1
import app.callbacks2.ApiConsumerFunction
import app.connect.SwitchLambda
import app.marker4.MarkerCallback
import app.model4.EnabledFlag
import app.model4.IntPairStamp
import app.tracking.data.BaseEncoder
import com.appsflyer.internal.do_
import device.auth.DeviceAuthorizer
import disposables.DisposableBag
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reactive.Subject
import repository.CategoriesRepository
import schedulers.Scheduler

/**
 * Exposes category events, state changes and errors as subjects for the category actions to
 * publish on.
 */
class CategoryPresenter(
    authRepository: MarkerCallback,
    scheduler: Scheduler,
    val localRepository: CategoryStore,
    val remoteRepository: RemoteRepository
) : CategoriesRepository {

    // True once the categories have been received
    var loading = false

    // Lazily created subjects for events, state changes and errors
    private val eventsLazy = do_.o(22)
    private val stateLazy = do_.o(23)
    private val errorsLazy = do_.o(24)

    /**
     * authRepository must be a DeviceAuthorizer, or the cast throws here during construction.
     */
    init {
        val disposables = DisposableBag()
        disposables.clear()
        disposables.add(
            BaseEncoder.applySchedulers((authRepository as DeviceAuthorizer).authState.state.value, scheduler)
                .subscribe(ApiConsumerFunction(4, SwitchLambda(this, 9)), ApiConsumerFunction(5, SwitchFunction1(23)))
        )
    }

    /**
     * Resets loading so that it only turns true again once applyCategories stores the new result.
     */
    fun fetchCategories() {
        loading = false
        GlobalScope.launch(block = FetchCategoriesCoroutine(this))
    }

    /**
     * The generic cast is not checked at runtime; a wrong element type fails where a value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    val events: Subject<IntPairStamp>
        get() = eventsLazy.value as Subject<IntPairStamp>

    @Suppress("UNCHECKED_CAST")
    val state: Subject<EnabledFlag>
        get() = stateLazy.value as Subject<EnabledFlag>

    @Suppress("UNCHECKED_CAST")
    val errors: Subject<CodedMessage>
        get() = errorsLazy.value as Subject<CodedMessage>
}
