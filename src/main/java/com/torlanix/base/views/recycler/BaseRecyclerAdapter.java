/*
 * Maps each registered data class to a TypeInfo whose viewType is its registration index.
 * getItemViewType looks up an item's exact runtime class, onCreateItemViewHolder turns that index
 * back into the layout and holder class, and onBindItemViewHolder binds the item and wires the row
 * click to the type's binder. Every class must be registered before an item of it is shown, and
 * the adapter keeps its own item list.
 */
package com.torlanix.base.views.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over items of several classes: each class is registered with the view holder
 * class that shows it, the layout that holder is made from, and the binder told when its row is tapped.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One registered type; viewType is also its index in types.
     */
    public static final class TypeInfo {
        public final int viewType;
        final Class<? extends BaseViewHolder> holderClass;
        final int layoutResId;
        final ItemBinder itemBinder;

        TypeInfo(int viewType, Class<? extends BaseViewHolder> holderClass, int layoutResId, ItemBinder itemBinder) {
            this.viewType = viewType;
            this.holderClass = holderClass;
            this.layoutResId = layoutResId;
            this.itemBinder = itemBinder;
        }
    }

    public final Map<Class<?>, TypeInfo> typeInfoMap = new HashMap<>();
    private final List<TypeInfo> types = new ArrayList<>();
    private List<T> items = new ArrayList<>();

    public final void register(Class<?> dataClass, Class<? extends BaseViewHolder> holderClass,
                               @LayoutRes int layoutResId, ItemBinder itemBinder) {
        // viewType is the list size before adding, so types.get(viewType) finds the entry again:
        // the first registration is 0, the second 1. Registering a class again points it to a new
        // entry, and the old one stays in types.
        TypeInfo info = new TypeInfo(types.size(), holderClass, layoutResId, itemBinder);
        types.add(info);
        typeInfoMap.put(dataClass, info);
    }

    public final void addItemType(Class<?> dataClass, Class<? extends BaseViewHolder> holderClass,
                                  @LayoutRes int layoutResId, ItemBinder itemBinder) {
        register(dataClass, holderClass, layoutResId, itemBinder);
    }

    public final void registerItemType(Class<?> dataClass, Class<? extends BaseViewHolder> holderClass,
                                       @LayoutRes int layoutResId, ItemBinder itemBinder) {
        register(dataClass, holderClass, layoutResId, itemBinder);
    }

    public final List<T> getItems() {
        // Returns the adapter's own list, so changes made through it are not announced to the
        // RecyclerView.
        return items;
    }

    public final void setItems(List<? extends T> newItems) {
        // Copies the given list, so later changes to the caller's list don't reach the adapter,
        // then redraws every row.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public final void addItem(T item) {
        // Only appends; no notify call is made here, so the caller must announce the change.
        items.add(item);
    }

    public final void addItems(List<? extends T> newItems) {
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the item's exact class: a subclass of a registered class has no entry of its
        // own.
        return typeInfoMap.get(items.get(position).getClass()).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /** Inflates the type's layout and makes its holder through the holder's (View) constructor. */
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index into types, as set by register.
        TypeInfo info = types.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(info.layoutResId, parent, false);
        try {
            // The holder class needs a public constructor taking one View; any reflective failure
            // is rethrown as IllegalStateException.
            Constructor<? extends BaseViewHolder> constructor = info.holderClass.getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + info.holderClass.getName(), e);
        }
    }

    /** Binds the item and, when its type has a binder, tells the binder of taps on the row. */
    @SuppressWarnings("unchecked")
    public final void onBindItemViewHolder(final BaseViewHolder holder, int position) {
        final T item = items.get(position);
        holder.bind(item, position);
        // The raw ItemBinder and the raw holder.bind call are why unchecked warnings are
        // suppressed.
        final ItemBinder binder = typeInfoMap.get(item.getClass()).itemBinder;
        if (binder != null) {
            // The item is the one captured at bind, but the position is read at tap time with
            // getAdapterPosition, so it is still current after rows move.
            holder.itemView.setOnClickListener(v -> binder.onItemClick(item, holder.getAdapterPosition()));
        }
    }
}
