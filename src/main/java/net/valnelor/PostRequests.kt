package net.valnelor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.cards.AccountCardAction
import app.tracking.data.BaseEncoder
import app.util.Strings

// The event posts of the UserVoice SDK copy (UserVoice's own helpers, which R8 had merged into
// app.tracking.data.BaseEncoder's companion). Left out of the build with that copy: see README.

fun FragmentActivity.postIdsAndText(
    inputTypeText: Int,
    watcher: String,
    resultCode: ArrayList<AccountCardAction>
) {
    val map = HashMap<String, Any>()
    val ids = ArrayList<Int>(resultCode.size)
    for (algo in resultCode) {
        ids.add(algo.id)
    }
    // The body holds the action ids in input order under "ids" and the text under "text".
    map["ids"] = ids
    map["text"] = watcher
    postRequest(inputTypeText, map)
}

fun Context.postWithId(serviceIntent: Int, capability: Int) {
    val map = HashMap<String, Any>()
    map["id"] = capability
    postRequest(serviceIntent, map)
}

fun Context.postRequest(serviceIntent: Int, map: HashMap<String, Any>) {
    // The URL is resolved from the integer key on every call.
    val url = Strings.urlFor(serviceIntent)
    // The token is read now, so a change made after this call does not affect this
    // request.
    JsonPostTask(this, url, BaseEncoder.token, map).execute()
}

