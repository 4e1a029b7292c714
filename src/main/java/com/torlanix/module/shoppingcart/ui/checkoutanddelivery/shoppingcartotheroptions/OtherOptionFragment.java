/*
 * Lists one shipping group's delivery types in a RecyclerView, grouped into Normal, Refrigerator
 * and Freezer blocks, each with a head row and with a space row between blocks. The group is
 * looked up in the shared cart store by the position given to newInstance, on every call to
 * getGroup, so the list and the selection both follow the store's current cart. Picking a row
 * makes onOptionSelected build an id-to-selected map for the whole group, hand it to the store
 * with Calculate as the data source, and finish the activity.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingTypeList;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The delivery types of one shipping group of the cart, by temperature; picking one keeps it in the
 * cart store and goes back to checkout, which has the cart recalculated.
 */
public final class OtherOptionFragment extends BaseFragment implements OtherOptionAdapter.OnOptionSelectedListener {

    private static final String ARG_POSITION = "com.torlanix.shoppingcart.otheroption.position";

    private int position;

    public static OtherOptionFragment newInstance(int position) {
        OtherOptionFragment fragment = new OtherOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetches afresh each time; position must index the group list, or get throws
     * IndexOutOfBoundsException.
     */
    private DisplayShippingTypeList getGroup() {
        return ShoppingCartStore.getInstance().getCartV4().getShoppingCartData().getCheckoutType()
                .getDisplayShippingTypeList().get(position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the arguments set by newInstance, and must run before getGroup is used.
        position = getArguments().getInt(ARG_POSITION);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        ArrayList<OtherOptionItem> items = new ArrayList<>();
        // Each pair is a temperature name matched against getTemperatureTypeDef and its head row
        // key; the array order fixes the block order.
        String[][] blocks = {{TemperatureTypeDef.Normal.name(), "NORMAL_HEAD"},
                {TemperatureTypeDef.Refrigerator.name(), "REFRIGERATOR_HEAD"},
                {TemperatureTypeDef.Freezer.name(), "FREEZER_HEAD"}};
        for (String[] block : blocks) {
            List<DeliveryTypeList> types = new ArrayList<>();
            for (DeliveryTypeList type : getGroup().getDeliveryTypeLists()) {
                if (block[0].equals(type.getTemperatureTypeDef())) {
                    types.add(type);
                }
            }
            // A temperature with no types gets neither a head nor a space.
            if (types.isEmpty()) {
                continue;
            }
            // A space goes only before the second and later blocks, so the list never starts with
            // one.
            if (!items.isEmpty()) {
                items.add(new OtherOptionItem("SPACE", null, 0));
            }
            items.add(new OtherOptionItem(block[1], null, 0));
            for (int i = 0; i < types.size(); i++) {
                // Three types get places 0, 1, 2; two get 0 and 2; a lone type gets 3.
                int place = types.size() == 1 ? 3 : i == 0 ? 0 : i == types.size() - 1 ? 2 : 1;
                items.add(new OtherOptionItem(block[0], types.get(i), place));
            }
        }
        OtherOptionAdapter adapter = new OtherOptionAdapter(items, false);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitleRes(R.string.shoppingcart_other_delivery_option);
    }

    /**
     * The type picked becomes its temperature's only selected one; the other temperatures keep
     * theirs.
     */
    @Override
    public void onOptionSelected(OtherOptionItem item) {
        HashMap<String, Boolean> selection = new HashMap<>();
        for (DeliveryTypeList type : getGroup().getDeliveryTypeLists()) {
            // Within the picked temperature only the picked id is true: picking B among
            // Refrigerator A and B gives A false and B true, while a Freezer type keeps its flag
            // and a null flag counts as selected.
            boolean selected = String.valueOf(item.typeKey).equals(type.getTemperatureTypeDef())
                    ? type.getId().equals(item.deliveryType.getId())
                    : !Boolean.FALSE.equals(type.getIsSelected());
            // Keys are the ids as strings, covering every type in the group.
            selection.put(String.valueOf(type.getId()), selected);
        }
        ShoppingCartStore store = ShoppingCartStore.getInstance();
        store.selectShippingType(position, selection);
        // Set before finish so the store holds both the new selection and the source when checkout
        // comes back.
        store.setDataSource(ShoppingCartStore.DataSource.Calculate);
        getActivity().finish();
    }
}
