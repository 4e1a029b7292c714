/*
 * Retrofit interface for three Graph API requests, each returned as an RxJava Flowable. getFBToken
 * asks for a token using the app id, secret and grant type. getFBData lists a page's posts and
 * getFBPhotos reads one post's attachments; both take an access_token query argument.
 */
package com.torlanix.base.facebook;

import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Graph API calls, relative to FacebookManager.getGraphApiUrl().
 */
public interface FacebookApiService {

    /**
     * The query names are fixed by the Graph API; the caller passes grantType, e.g.
     * "client_credentials" for an app token.
     */
    @GET("oauth/access_token")
    Flowable<FBLogin> getFBToken(@Query("client_id") String appId,
                                 @Query("client_secret") String secret,
                                 @Query("grant_type") String grantType);

    /**
     * The posts of the page with the given id.
     */
    @GET("{id}/posts")
    Flowable<FBContainer> getFBData(@Path("id") String id, @Query("access_token") String token);

    /**
     * The attachments of one post, as the raw JSON text.
     */
    @GET("{id}/attachments")
    Flowable<String> getFBPhotos(@Path("id") String picture, @Query("access_token") String token);
}
