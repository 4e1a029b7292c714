/*
 * Keeps a count in LiveData that callers observe; fetchCount asks the API for it by shop id,
 * parses the string reply, posts the number and then notifies the optional listener.
 */
package com.torlanix.base.activitystack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.resources.ResourceProxy
import com.torlanix.base.retrofit.ApiSubscriber
import com.torlanix.retrofit.TorlaNixApiClient

object ActivityCounter {
    /**
     * This object, for Java callers that reach it as ActivityCounter.instance.
     */
    @JvmField
    val instance = this

    interface OnResultListener {
        fun onComplete()
    }

    private val countLiveData = MutableLiveData<Int>()

    fun getCountLiveData(): LiveData<Int> {
        return countLiveData
    }

    fun setCount(count: Int) {
        // postValue lets this run off the main thread; if several posts land before delivery,
        // observers see only the last.
        countLiveData.postValue(count)
    }

    @JvmStatic
    fun reset() {
        countLiveData.postValue(0)
    }

    /**
     * Fetches the count from the server and posts it to the live data.
     */
    @JvmStatic
    fun fetchCount(listener: OnResultListener? = null) {
        val provider = ResourceProxy.getInstance()
        TorlaNixApiClient.getCount(provider.settings.shopId)
            .subscribeWith(
                object : ApiSubscriber<String>() {
                    override fun onNext(s: String) {
                        setCount(Integer.parseInt(s))
                        // The listener runs only after a reply has been parsed and posted.
                        listener?.onComplete()
                    }
                }
            )
    }
}
