package app.budget

import api.budget.BudgetTargetApi
import app.accounts.detail3.SwitchFunction1
import app.callbacks2.ApiConsumerFunction
import app.goals.SpendingGoalsCallback
import app.goals.SpendingGoalsMarker
import com.pelnenex.gwt.rpc.client.dto.budget.BudgetTarget
import disposables.DisposableBag
import entities.Tagged
import factories.SubjectFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statemachine.StateMachine
import subjects.ScreenDataSubject
import transitions.newActionTask
import transitions.newEventFilter

class BudgetTargetViewModel(
  private val localRepository: Tagged,
  private val remoteRepository: BudgetTargetApi,
) : CoroutineScope, SpendingGoalsMarker {

  private val context = Job()

  private val disposables = DisposableBag()

  val stateSubject: ScreenDataSubject by lazy(SubjectFactory(2))

  var listener: SpendingGoalsCallback? = null

  private var lastFetchMillis: Long? = null

  private val stateMachine: StateMachine? =
    StateMachine(
      mutableListOf(
        Initial.newActionTask {
          stateSubject.subscribe(
            ApiConsumerFunction(8) { state ->
              when (state) {
                Loading -> stateMachine?.post(ChallengeState)

                Cached -> stateMachine?.post(DataFetched)

                Loaded -> stateMachine?.post(DatesRangeClickListener)

                Initial, Fresh -> {}
              }
            },
            ApiConsumerFunction(9, SwitchFunction1(25)),
          )?.let { disposables.add(it) }

          // Posted only after subscribing, so the states emitted by the first load reach the
          // handler above.
          stateMachine?.post(AccountBalanceFormatter)
        },
      ),
      mutableListOf(
        Initial.newEventFilter<AccountBalanceFormatter, Fresh>().doWhenEvent { loadTargets() },
        Loading.newEventFilter<AccountBalanceFormatter, Fresh>().doWhenEvent { loadTargets() },
        Cached.newEventFilter<AccountBalanceFormatter, Fresh>().doWhenEvent { loadTargets() },
        Fresh.newEventFilter<DataFetched, Cached>().doWhenEvent { listener?.dataAreReady() },
        Fresh.newEventFilter<ChallengeState, Loading>().doWhenEvent { listener?.dataAreUnavailable() },
        Loading.newEventFilter<DatesRangeClickListener, Loaded>().doWhenEvent {
          // Once Loaded is reached, the Job is cancelled, so every later launch from this scope is
          // cancelled before it does any work.
          lastFetchMillis = null
          localRepository.resetTargets()
          disposables.clear()
          context.cancel()
        },
        Cached.newEventFilter<DatesRangeClickListener, Loaded>().doWhenEvent {
          lastFetchMillis = null
          localRepository.resetTargets()
          disposables.clear()
          context.cancel()
        },
      ),
    )

  fun loadTargets() {
    val lastFetch = localRepository.timestamp

    if (lastFetch == null || System.currentTimeMillis() > lastFetch + DELAY_THRESHOLD) {
      val lastFetchMillis = this.lastFetchMillis

      // Two guards apply: the repository timestamp is set only after a successful fetch, while
      // lastFetchMillis is set when a request starts. A second call 30000 ms after a request
      // began, with no success yet, emits Fresh instead of sending another request.
      if (lastFetchMillis == null || System.currentTimeMillis() > lastFetchMillis + DELAY_THRESHOLD) {
        this.lastFetchMillis = System.currentTimeMillis()

        launch {
          try {
            val targets = remoteRepository.fetchBudgetTargets()

            withContext(Dispatchers.Main) {
              localRepository.timestamp = System.currentTimeMillis()
              // A null result is stored as an empty list.
              localRepository.targets = targets ?: arrayListOf()
              stateSubject.onNext(Cached)
            }
          } catch (e: Throwable) {
            // Cleared on failure so the next loadTargets call can retry at once instead of waiting
            // 60000 ms.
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

    val targets = localRepository.targets
    // If the id is not cached, the cache stays unchanged, but the edited target is still returned.
    // Errors propagate to the caller.
    val targetIndex = targets.indexOfLast { it.id == editedTarget.id }

    if (targetIndex > -1) {
      targets[targetIndex] = editedTarget
    }

    return editedTarget
  }

  // Re-requests the targets when the cached data is stale; returns false while they are cached.
  fun refreshIfStale(): Boolean {
    val machine = stateMachine

    // A Loading state always re-posts, which retries after a failed fetch. Cached re-posts only
    // once the timestamp is stale.
    if ((localRepository.timestamp.isStale() || machine?.currentState == Loading) &&
      (machine?.currentState == Cached || machine?.currentState == Loading)
    ) {
      machine?.post(AccountBalanceFormatter)
    }

    return machine?.currentState != Cached
  }

  /**
   * A null timestamp counts as stale. A timestamp of 1000 becomes stale after 61000.
   */
  private fun Long?.isStale() =
    this == null || System.currentTimeMillis() > this + DELAY_THRESHOLD

  suspend fun removeTarget(targetId: String): Boolean =
    try {
      remoteRepository.deleteBudgetTarget(targetId)

      val targets = localRepository.targets
      targets.removeAt(targets.indexOfFirst { it.id == targetId })
      true
    } catch (e: Throwable) {
      false
    }

  suspend fun addTarget(budgetTarget: BudgetTarget): Boolean =
    try {
      val suggestedTarget = remoteRepository.suggestBudgetTarget(budgetTarget)
      localRepository.addTarget(suggestedTarget)
      true
    } catch (e: Throwable) {
      false
    }

  /**
   * Fetches run on IO under the cancellable Job.
   */
  override val coroutineContext: CoroutineContext
    get() = context + Dispatchers.IO

  private companion object {

    // Time in milliseconds during which fetched targets are considered fresh.
    private const val DELAY_THRESHOLD = 60000
  }
}
