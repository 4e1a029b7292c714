/*
 * Empty abstract base that TranslateOnScrollListener extends.
 */
package com.torlanix.category.scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
}
