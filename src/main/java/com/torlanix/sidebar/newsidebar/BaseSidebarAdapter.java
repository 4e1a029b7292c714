package com.torlanix.sidebar.newsidebar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base of the side menu; its rows are SidebarBaseViewHolders.
 */
public abstract class BaseSidebarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
