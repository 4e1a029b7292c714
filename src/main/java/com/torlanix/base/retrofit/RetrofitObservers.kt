package com.torlanix.base.retrofit

object RetrofitObservers {
    /**
     * A callback that takes any value and does nothing, for callers that need a function but
     * ignore the result.
     */
    object NoOpFunction : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            return
        }
    }

    class CallbackSubscriber(private val callback: (Any?) -> Unit) : ApiSubscriber<Any?>() {
        override fun onNext(value: Any?) {
            callback(value)
        }

        override fun onError(e: Throwable?) {
            // The error is passed to the callback, so the caller also hears about failures.
            callback(e)
        }
    }

    /**
     * The subscriber ignores every value. Errors go to ApiSubscriber's own handling.
     */
    fun <T> emptyObserver(): ApiSubscriber<T> {
        return object : ApiSubscriber<T>() {
            override fun onNext(value: T) {
                // Values are ignored
            }
        }
    }
}
