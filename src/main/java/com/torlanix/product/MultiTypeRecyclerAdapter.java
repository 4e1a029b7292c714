/*
 * Wraps a BaseRecyclerAdapter so that RecyclerView's create, bind, count and view-type calls all
 * go to the delegate, while it keeps a parallel list of pixel offsets that AdapterItemDecoration
 * reads by position. Item types are registered through registerType, and items are appended with
 * addItem or addItems. Each append also appends offset entries, so the two lists stay the same
 * length and index i of one matches index i of the other. Lookup helpers map a data class to its
 * registered view type or to the index of the first item of exactly that class.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.recycler.BaseRecyclerAdapter;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.base.views.recycler.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeRecyclerAdapter<Base> extends RecyclerView.Adapter {

    public BaseRecyclerAdapter<Base> delegate = new BaseRecyclerAdapter<>();
    /**
     * Package-private so AdapterItemDecoration can index it by adapter position; entry i belongs
     * to item i.
     */
    List<ItemOffsets> itemOffsets = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which returns a
        // BaseViewHolder.
        bindHolder((BaseViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateItemViewHolder(parent, viewType);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        this.delegate.onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    public final <T> void registerType(Class<T> dataClass, Class<? extends BaseViewHolder<T>> viewHolderClass,
                                       @LayoutRes int layoutResId, ItemBinder<T> itemBinder) {
        delegate.register(dataClass, viewHolderClass, layoutResId, itemBinder);
    }

    /**
     * Returns the view type stored for the class in the delegate's type map, or -1 when the class
     * was never registered.
     */
    public final int getTypeIndex(Class<? extends Base> dataClass) {
        BaseRecyclerAdapter.TypeInfo info = delegate.typeInfoMap.get(dataClass);
        if (info != null) {
            return info.viewType;
        }
        return -1;
    }

    /**
     * Immutable pixel offsets for a single item, with no bottom field.
     */
    static final public class ItemOffsets {
        public final int left;
        public final int top;
        public final int right;

        ItemOffsets(@Px int left, @Px int top, @Px int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }

    public final void addItem(Base item, @Px int left, @Px int top, @Px int right) {
        delegate.addItem(item);
        // Appending one entry per item keeps the offsets list aligned with the delegate's item
        // list.
        itemOffsets.add(new ItemOffsets(left, top, right));
    }

    public final void addItems(List<? extends Base> items, @Px int left,
                               @Px int top, @Px int right) {
        delegate.addItems(items);

        // Appends exactly one entry per item in the list, each with all three offsets at zero, so
        // that index i still matches item i.
        for (Base ignored : items) {
            itemOffsets.add(new ItemOffsets(0, 0, 0));
        }
    }

    public final Base getItem(int index) {
        return delegate.getItems().get(index);
    }

    /**
     * Classes are compared with ==, so subclasses of dataClass do not match. The first matching
     * index wins, e.g. items [A, B, B] searched for B give 1. A null or empty list, or no match,
     * gives -1.
     */
    public final int indexOfType(Class<? extends Base> dataClass) {
        List<Base> items = delegate.getItems();
        if (items == null || items.size() == 0) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getClass() == dataClass) {
                return i;
            }
        }
        return -1;
    }


}
