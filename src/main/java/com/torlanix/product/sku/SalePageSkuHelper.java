/*
 * Indexes a sale page's SKUs three ways: property sets by SKU id, SKU ids by the ';'-joined
 * property string, and display names by that same string. Callers turn the joined selection from
 * the property rows into an id with getSkuId, then use that id to get the property set, the price
 * and the purchase limit. SkuView overwrites SellingQty in the stored sets after its quantity
 * request, and getMaxQty and hasAvailableProperty read those updated values.
 */
package com.torlanix.product.sku;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.helper.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class SalePageSkuHelper {
    /**
     * Keyed by SKU id; the stored sets are mutable and their SellingQty is replaced when fresh
     * quantities arrive.
     */
    ArrayMap<Integer, SKUPropertySetWithPic> skuPropSets = new ArrayMap<>();
    /**
     * Keyed by the ';'-joined property names of one full selection, in row order.
     */
    ArrayMap<String, Integer> propSetIds = new ArrayMap<>();
    ArrayMap<String, String> propDisplayNames = new ArrayMap<>();
    public SalePageSkuHelper() {
    }

    public interface SkuSelectionListener {
        void updateSkuState();
        String getSelectedProp();
    }

    public interface SkuPropertyNotifier {
        void refresh();
        void setNextNotifier(SkuPropertyNotifier notifier);
    }

    public final ArrayList<Integer> getSkuIds() {
        return new ArrayList<>(this.skuPropSets.keySet());
    }

    /**
     * Returns -1 when the string matches no SKU, including a partial selection; the map is read
     * twice, once to test for null and once to unbox.
     */
    public final int getSkuId(String propertySet) {
        AppUtils.logCaller(" --->  skuPropSet propertySet: " + propertySet);

        int skuId = this.propSetIds.get(propertySet) != null ? this.propSetIds.get(propertySet) : -1;
        return skuId;
    }

    @Nullable
    public final SKUPropertySet getSkuPropSet(String propertySet) {
        return this.getPropertySet(this.getSkuId(propertySet));
    }


    public final SKUPropertySet getPropertySet(int skuId) {
        return this.skuPropSets.get(skuId);
    }

    /**
     * Purchase limit: a non-zero OnceQty caps SellingQty when it is smaller. SellingQty 10 with
     * OnceQty 3 gives 3, OnceQty 0 gives 10, and an unknown id gives 0.
     */
    public final int getMaxQty(int skuPropSetInt) {
        SKUPropertySet skuPropSet = this.skuPropSets.get(skuPropSetInt);
        int qty;
        if (skuPropSet != null) {
            if (skuPropSet.OnceQty != 0 && skuPropSet.SellingQty > skuPropSet.OnceQty) {
                qty = skuPropSet.OnceQty;
            } else {
                qty = skuPropSet.SellingQty;
            }
        } else {
            qty = 0;
        }

        return qty;
    }

    public final String getPropDisplayName(String propertySet) {
        return this.propDisplayNames.get(propertySet);
    }

    /**
     * True as soon as any SKU whose first property name equals propName still has SellingQty above
     * 0. Only the first segment of PropertyNameSet is compared, so the answer spans every
     * combination of the later levels.
     */
    public final boolean hasAvailableProperty(String propName) {
        Iterator<Integer> iterator = getSkuIds().iterator();
        boolean b;
        while(true) {
            if (iterator.hasNext()) {
                int skuId = iterator.next();
                SKUPropertySet skuPropSet = this.getPropertySet(skuId);
                String[] pieces = skuPropSet.PropertyNameSet.split(";");
                if (!pieces[0].equals(propName) || skuPropSet.SellingQty <= 0) {
                    continue;
                }

                b = true;
                break;
            }

            b = false;
            break;
        }

        return b;
    }

    /**
     * False both for a selection that matches no SKU and for a SKU whose IsShow flag is off.
     */
    public final boolean isShown(String propertySet) {
        SKUPropertySet skuPropSet = this.getSkuPropSet(propertySet);
        return skuPropSet != null && skuPropSet.IsShow;
    }

}
