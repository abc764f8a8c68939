package domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelnenex.api.v1.ApiInterface
import io.reactivex.schedulers.Schedulers
import logging.AppLogger

/**
 * The e-mail domains that sign-up refuses (throw-away addresses), fetched once from the list the
 * server publishes and kept in [cache] for the next sign-up screens.
 */
class BannedDomainRepository(private val api: ApiInterface) {

    val cache = Cache()

    class Cache {
        val bannedDomains = MutableLiveData<List<String>>()
    }

    /** Fetches the list (a JSON array of domains) in the background; the cache gets the answer. */
    fun fetchBannedDomains(url: String): LiveData<List<String>> {
        api.fetchBannedDomainsRx(url)
            .subscribeOn(Schedulers.io())
            .subscribe({ body ->
                val domains = body.use { Gson().fromJson(it.string(), Array<String>::class.java) }
                cache.bannedDomains.postValue(domains.toList())
            }, { AppLogger.logError(it, "fetchBannedDomains") })
        return cache.bannedDomains
    }
}
