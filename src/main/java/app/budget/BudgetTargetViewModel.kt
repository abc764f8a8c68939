/*
 * Keeps budget targets fetched from a remote API in a local store, stamped with their fetch time,
 * and drives loading through a state machine. Fetch outcomes are emitted on stateSubject. A
 * subscription made when the machine enters Initial turns them into machine events, and the
 * transitions call loadTargets or notify the listener. A fetch runs on the IO dispatcher under the
 * class's own Job and writes its result on the main dispatcher. Add, edit and remove call the API
 * first and then patch the kept list in place.
 */
package app.budget

import api.budget.BudgetTargetApi
import app.goals.SpendingGoalsCallback
import app.goals.SpendingGoalsMarker
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import disposables.DisposableBag
import entities.Entity
import entities.Tagged
import io.reactivex.subjects.PublishSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statemachine.StateEntryHandler
import statemachine.StateMachine
import statemachine.TransitionHandler

/**
 * The spending goals (budget targets) repository: the targets are fetched from the server and kept
 * in the local store (an entities.Entity) for a minute. The machine's events are the singletons of
 * this package: NoneKind asks for the targets, MapKind says they were fetched, ListKind that the
 * fetch failed, SetKind that the kept targets were dropped.
 */
class BudgetTargetViewModel(
  private val localRepository: Tagged,
  private val remoteRepository: BudgetTargetApi,
) : CoroutineScope, SpendingGoalsMarker {

  private val context = Job()

  private val disposables = DisposableBag()

  /**
   * A PublishSubject gives each value only to current subscribers, so values emitted before the
   * Initial entry handler subscribes are lost.
   */
  val stateSubject: PublishSubject<SpendingGoalsState> by lazy { PublishSubject.create<SpendingGoalsState>() }

  var listener: SpendingGoalsCallback? = null

  /**
   * Start time of the last request. Unlike entity.timestamp, it is set before the response
   * arrives, so it blocks a second request while one is in flight.
   */
  private var lastFetchMillis: Long? = null

  /**
   * Every access casts the store, so localRepository must be an Entity or each use throws
   * ClassCastException.
   */
  private val entity: Entity
    get() = localRepository as Entity

  /** The kept targets (the local store's items), empty before the first fetch. */
  @Suppress("UNCHECKED_CAST")
  var targets: ArrayList<BudgetTarget>
    get() = (entity.items as ArrayList<BudgetTarget>?) ?: ArrayList<BudgetTarget>().also { entity.items = it }
    set(value) {
      // The getter hands out this same stored list, so the in-place edits further down change the
      // kept targets.
      entity.items = value
    }

  private val stateMachine: StateMachine? =
    StateMachine(
      mutableListOf(
        StateEntryHandler(Initial) {
          disposables.add(
            stateSubject.subscribe({ state ->
              when (state) {
                // On success the chain is Cached, MapKind, Fresh to Cached and dataAreReady. On
                // failure it is Loading, ListKind, Fresh to Loading and dataAreUnavailable.
                Loading -> stateMachine?.send(ListKind.INSTANCE)

                Cached -> stateMachine?.send(MapKind.INSTANCE)

                Loaded -> stateMachine?.send(SetKind.INSTANCE)

                // Fresh is emitted when a request is throttled and needs no event.
                Initial, Fresh -> {}
              }
            }, {})
          )

          stateMachine?.send(NoneKind.INSTANCE)
        },
      ),
      mutableListOf(
        TransitionHandler(Initial, NoneKind::class.java, Fresh).action { loadTargets() },
        TransitionHandler(Loading, NoneKind::class.java, Fresh).action { loadTargets() },
        TransitionHandler(Cached, NoneKind::class.java, Fresh).action { loadTargets() },
        TransitionHandler(Fresh, MapKind::class.java, Cached).action { listener?.dataAreReady() },
        TransitionHandler(Fresh, ListKind::class.java, Loading).action { listener?.dataAreUnavailable() },
        TransitionHandler(Loading, SetKind::class.java, Loaded).action {
          // Loaded is reachable only from Loading or Cached. Clearing the disposables ends the
          // stateSubject subscription, and cancelling the Job stops an in-flight fetch and any
          // later launch on this scope.
          lastFetchMillis = null
          resetTargets()
          disposables.clear()
          context.cancel()
        },
        TransitionHandler(Cached, SetKind::class.java, Loaded).action {
          lastFetchMillis = null
          resetTargets()
          disposables.clear()
          context.cancel()
        },
      ),
    )

  /**
   * This must follow the stateMachine initializer, since Kotlin runs initializers in order. Placed
   * earlier, the field would be null and the safe call would silently skip start.
   */
  init {
    stateMachine?.start(Initial)
  }

  private fun resetTargets() {
    entity.timestamp = null
    targets = ArrayList()
  }

  fun loadTargets() {
    val lastFetch = entity.timestamp

    if (lastFetch == null || System.currentTimeMillis() > lastFetch + DELAY_THRESHOLD) {
      val lastFetchMillis = this.lastFetchMillis

      // Example: timestamp null and a request started 10 s ago. This check fails, so Fresh is
      // emitted and no second request goes out.
      if (lastFetchMillis == null || System.currentTimeMillis() > lastFetchMillis + DELAY_THRESHOLD) {
        this.lastFetchMillis = System.currentTimeMillis()

        launch {
          try {
            val targets = remoteRepository.fetchBudgetTargets()

            withContext(Dispatchers.Main) {
              entity.timestamp = System.currentTimeMillis()
              // A null response is kept as an empty list.
              this@BudgetTargetViewModel.targets = targets ?: arrayListOf()
              stateSubject.onNext(Cached)
            }
          } catch (e: Throwable) {
            // Clearing this lets the next loadTargets retry at once instead of waiting out the
            // minute.
            this@BudgetTargetViewModel.lastFetchMillis = null
            stateSubject.onNext(Loading)
          }
        }

        return
      }
      stateSubject.onNext(Fresh)
      return
    }

    stateSubject.onNext(Cached)
  }

  suspend fun updateTarget(target: BudgetTarget): BudgetTarget {
    val editedTarget = remoteRepository.editBudgetTarget(target)

    val targets = this.targets
    // Replaces only the last target with a matching id. With no match the list is unchanged, and
    // an API exception reaches the caller.
    val targetIndex = targets.indexOfLast { it.id == editedTarget.id }

    if (targetIndex > -1) {
      targets[targetIndex] = editedTarget
    }

    return editedTarget
  }

  // Re-requests the targets when the cached data is stale; returns false while they are cached.
  fun refreshIfStale(): Boolean {
    val machine = stateMachine

    // True in Loading, or in Cached with data older than a minute. NoneKind then moves the machine
    // to Fresh and reloads. Example: Cached with 30 s old data sends nothing and returns false.
    if ((entity.timestamp.isStale() || machine?.currentState() == Loading) &&
      (machine?.currentState() == Cached || machine?.currentState() == Loading)
    ) {
      machine?.send(NoneKind.INSTANCE)
    }

    return machine?.currentState() != Cached
  }

  private fun Long?.isStale() =
    this == null || System.currentTimeMillis() > this + DELAY_THRESHOLD

  suspend fun removeTarget(targetId: String): Boolean =
    try {
      // The server delete runs first, so a failed call leaves the list untouched and yields false.
      // Only the first matching target is removed.
      remoteRepository.deleteBudgetTarget(targetId)

      val targets = this.targets
      val targetIndex = targets.indexOfFirst { it.id == targetId }
      if (targetIndex > -1) {
        targets.removeAt(targetIndex)
      }
      true
    } catch (e: Throwable) {
      false
    }

  suspend fun addTarget(budgetTarget: BudgetTarget): Boolean =
    try {
      // The target the server returns is appended, not the one passed in.
      val suggestedTarget = remoteRepository.addBudgetTarget(budgetTarget)
      targets.add(suggestedTarget)
      true
    } catch (e: Throwable) {
      false
    }

  override val coroutineContext: CoroutineContext
    get() = context + Dispatchers.IO

  private companion object {

    // Time in milliseconds during which fetched targets are considered fresh.
    private const val DELAY_THRESHOLD = 60000
  }
}
