/*
 * Unwraps each Apollo GraphQL response in a Flowable into its data, or passes its error list to
 * onError and emits whatever that returns.
 */
package com.torlanix.retrofit.graphql

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class GraphQLResponseTransformer<D> private constructor(private val onError: (List<Error>) -> D): FlowableTransformer<Response<D>, D> {

    override fun apply(upstream: Flowable<Response<D>>): Publisher<D> {
        return upstream.map { response ->
            if (!response.hasErrors() && response.data() != null) {
                return@map response.data()!!
            } else {
                return@map onError(response.errors())
            }
        }
    }

    /**
     * The default onError throws, so map sends an error signal downstream.
     */
    constructor(): this({ _ -> throw RuntimeException()})
}
