package core

import app.lifecycle.holder.LifecycleHolder
import legacy.LegacyApiRepository
import scheduling.Scheduler

/** Built once by the DI root (CoreServiceProvider case 0) from the API v1 repository, a lifecycle holder and the scheduler. */
class CoreService(
    val configuration: LegacyApiRepository,
    val lifecycleHolder: LifecycleHolder,
    val scheduler: Scheduler,
)
