/*
 * Passes a theme result or its error straight to a CmsThemeResultCallback, with no caching.
 * Results are dropped when the callback is null.
 */
package com.torlanix.cms;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.response.welcome.CmsTheme;

    final class CmsThemeResultSubscriber extends ApiSubscriber<CmsTheme> {

        final CmsComposeRepository repository;
        final CmsComposeRepository.CmsThemeResultCallback callback;

        CmsThemeResultSubscriber(CmsComposeRepository cmsrepository,
                               CmsComposeRepository.CmsThemeResultCallback cmsthemeresultcallback) {

            this.repository = cmsrepository;
            this.callback = cmsthemeresultcallback;
        }

        @Override
        public final void onNext(CmsTheme response) {
            CmsComposeRepository.CmsThemeResultCallback resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onSuccess(response);
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            // The throwable is forwarded unchanged, and the base ApiSubscriber error handling is
            // not invoked here.
            CmsComposeRepository.CmsThemeResultCallback resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onError(throwable);
            }
        }
    }
