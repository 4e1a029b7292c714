/*
 * Swaps the fragment's placeholder and next buttons while the code is typed; only onTextChanged
 * does any work.
 */
package com.torlanix.module.login.checksum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class VerifyCodeWatcher implements TextWatcher {
    final ChecksumFragment fragment;

    VerifyCodeWatcher(ChecksumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a code of exactly four characters shows nextButton. For example, "123" or "12345"
        // keeps the placeholder, and so does clearing the field.
        if (s.length() != 4) {
            fragment.disableButton.setVisibility(View.VISIBLE);
            fragment.nextButton.setVisibility(View.GONE);

        } else {
            fragment.disableButton.setVisibility(View.GONE);
            fragment.nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
