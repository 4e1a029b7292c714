/*
 * Collects the return codes of a stream of add-to-basket calls into one message and reports it
 * when the stream completes. Codes 5105 and 5109 are fatal: they replace the message and stop any
 * further collecting. Codes 5102, 5103, 5104 and 5106 each add their message once. On completion,
 * non-fatal text is wrapped in a failure string before being passed to the listener.
 */
package com.torlanix.module.promotion.ui.basket;

import android.content.Context;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.module.promotion.PromotionResources;

public final class BasketResponseHandler extends ApiSubscriber<ReturnCode> {
    /**
     * Once set, every later onNext is ignored, so the fatal message stays as it is.
     */
    boolean hasFatalError = false;

    /**
     * One flag per non-fatal code, so each code's message is added at most once, however many
     * items return it.
     */
    boolean hasError5102 = false;
    boolean hasError5103 = false;
    boolean hasError5104 = false;
    boolean hasError5106 = false;

    String message = "";

    private BasketActionListener callback;
    private Context context;

    public BasketResponseHandler(Context context, BasketActionListener callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onNext(ReturnCode returnCode) {
        if (!hasFatalError) {
            // A fatal code replaces any text collected so far instead of appending to it.
            if (ApiResultCode.API5105.name().equals(returnCode.ReturnCode)
                    || ApiResultCode.API5109.name().equals(returnCode.ReturnCode)) {
                message = returnCode.Message;
                hasFatalError = true;
            } else if (!hasError5102 && ApiResultCode.API5102.name().equals(returnCode.ReturnCode)) {
                // Each message gets a leading newline. For example, 5102 "A", then 5104 "B", then
                // 5102 again gives "\nA\nB".
                message += "\n" + returnCode.Message;
                hasError5102 = true;
            } else if (!hasError5103 && ApiResultCode.API5103.name().equals(returnCode.ReturnCode)) {
                message += "\n" + returnCode.Message;
                hasError5103 = true;
            } else if (!hasError5104 && ApiResultCode.API5104.name().equals(returnCode.ReturnCode)) {
                message += "\n" + returnCode.Message;
                hasError5104 = true;
            } else if (!hasError5106 && ApiResultCode.API5106.name().equals(returnCode.ReturnCode)) {
                message += "\n" + returnCode.Message;
                hasError5106 = true;
            }
        }
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (callback != null) {
            // The failure wrapper is applied only when some non-fatal code was seen and none was
            // fatal. A fatal message is passed on unchanged.
            if ((hasError5102 || hasError5103 || hasError5104 || hasError5106)
                    && !hasFatalError) {
                message = context.getString(PromotionResources.StringIds.add_to_shopping_cart_fail, message);
            }
            // Called even when no error code arrived, in which case the message is the empty
            // string.
            callback.onMessage(message);
        }
    }
}
