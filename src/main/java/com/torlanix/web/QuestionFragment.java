/*
 * Shows the question page: the address comes from JsonHelper before the base onCreate runs, and
 * the action bar title is set afterwards.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;

public class QuestionFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        url = JsonHelper.getQuestionUrl();
        super.onCreate(savedInstanceState);

        title = this.getString(AppResources.StringIds.actionbar_title_question);
        this.setTitle(title);
    }
}
