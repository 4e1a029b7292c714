/*
 * Keeps the current cart as one JSON string in SharedPreferences and edits it in place for
 * checkout choices and removals. Each mutator runs the same cycle: parseCartJson reads the saved
 * string into a tree, getDataObject takes its Data object, fields are changed, and saveJson
 * commits the whole serialized tree back under the same key. CartLoader.loadCart seeds that
 * string, so mutators and readers assume a cart has already been saved. getInstance creates one
 * instance per process on first use. The dataSource field is only stored and exposed here.
 */
package com.torlanix.cart.checkout;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;
import com.torlanix.data.model.shoppingcart.v4.ShippingArea;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.HashMap;

public final class ShoppingCartStore {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static ShoppingCartStore instance;
    /**
     * A private preferences file (mode 0 is MODE_PRIVATE) whose single data key holds the full
     * cart response.
     */
    private SharedPreferences prefs;
    /**
     * Public and also reachable through the accessors below; nothing in this class reads it.
     */
    public DataSource dataSource = DataSource.FromJson;

    private ShoppingCartStore() {
        this.prefs = TorlaNixApp.getContext().getSharedPreferences("com.torlanix.shoppingcart", 0);
    }

    /**
     * Synchronized so that two threads cannot both see null and build separate instances.
     */
    public static synchronized ShoppingCartStore getInstance() {
        if (instance == null) {
            instance = new ShoppingCartStore();
        }
        return instance;
    }

    public final DataSource getDataSource() {
        return dataSource;
    }

    public final void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    void saveJson(String jsonString) {
        // commit writes synchronously and blocks the calling thread until the write finishes;
        // every mutator ends here, so each one replaces the whole stored cart.
        prefs.edit().putString("com.torlanix.shoppingcart.default.data", jsonString).commit();
    }

    /**
     * Copies cartItem's quantity into every SalePageList entry, in any group, whose SalePageId,
     * SaleProductSKUId and SalePageGroupSeq all equal the item's. For example, an item with ids 12
     * and 34 and seq 1 updates each entry with exactly those values and leaves a same-SKU entry
     * with seq 2 alone.
     */
    public final void updateQty(SalePageItem cartItem) {
        JsonObject json = this.parseCartJson();

        JsonArray groupList = getDataObject(json).get("SalePageGroupList").getAsJsonArray();

        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                // getAsJsonArray returns null when a group has no SalePageList key, hence the
                // check below.
                JsonArray datas = groupList.get(i).getAsJsonObject().getAsJsonArray("SalePageList");

                if (datas != null){
                    for (int k = 0; k < datas.size(); k++) {

                        JsonObject data = datas.get(k).getAsJsonObject();

                        int salePageId = data.get("SalePageId").getAsInt();
                        int productSkuId = data.get("SaleProductSKUId").getAsInt();
                        int groupSeq = data.get("SalePageGroupSeq").getAsInt();

                        if (salePageId == cartItem.getSalePageId() && productSkuId == cartItem.getSaleProductSkuId() && groupSeq == cartItem.getSalePageGroupSeq()) {
                            data.addProperty("Qty", cartItem.getQty());
                        }

                    }
                }
            }
        }

        // The whole wrapper, not just Data, is serialized so the stored shape stays the one
        // loadCart saved.
        String result = JsonHelper.gson.toJson(json);

        saveJson(result);
    }

    /**
     * Replaces the stored cart with jsonString as given; it is not parsed here.
     */
    public final void updateJson(String jsonString) {
        saveJson(jsonString);
    }

    private String getJsonString() {
        // Null when nothing has been saved yet.
        return this.prefs.getString("com.torlanix.shoppingcart.default.data", null);
    }

    /**
     * Returns only the Data object re-serialized, without the outer wrapper.
     */
    public final String toJsonString() {
        JsonObject json = this.parseCartJson();
        json = this.getDataObject(json);
        return JsonHelper.gson.toJson(json);
    }

    /**
     * Parses the full stored string, wrapper included, into the same model type that loadCart
     * produces.
     */
    public final ShoppingCartV4 getCartV4() {
        return JsonHelper.gson.fromJson(getJsonString(), ShoppingCartV4.class);
    }

    /**
     * Copies entry payTypeIndex of CheckoutType.DisplayPayTypeList into
     * SelectedCheckoutPayTypeGroup; an index outside the list throws from JsonArray.get before
     * anything is saved.
     */
    public final void selectPayType(int payTypeIndex) {

        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);

        JsonElement selectedPayType = dataObj.get("CheckoutType").getAsJsonObject().get("DisplayPayTypeList").getAsJsonArray().get(payTypeIndex);

        // add stores the same element object, so the selection refers to the display entry itself
        // and is written out twice when serialized.
        dataObj.add("SelectedCheckoutPayTypeGroup", selectedPayType);

        saveJson(JsonHelper.gson.toJson(json));

    }

    /**
     * Assumes the saved cart has a Data object; a missing key fails with an exception here.
     */
    private static JsonObject getDataObject(JsonObject json) {
        return json.get("Data").getAsJsonObject();
    }

    private JsonObject parseCartJson() {
        JsonParser parser = new JsonParser();
        // A fresh tree is parsed on every call, so no method sees another's edits until saveJson
        // has stored them.
        return parser.parse(this.getJsonString()).getAsJsonObject();
    }

    /**
     * Selects the group at selectedIndex and sets each of its delivery types' IsSelected from
     * shippingTypeMap, keyed by the type's Id read as a string.
     */
    public final void selectShippingType(int selectedIndex, HashMap<String, Boolean> shippingTypeMap) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);
        JsonArray shippingGroups = dataObj.get("CheckoutType").getAsJsonObject().get("DisplayShippingTypeList").getAsJsonArray();
        JsonObject selectedGroup = shippingGroups.get(selectedIndex).getAsJsonObject();

        JsonArray shippingList = selectedGroup.get("DeliveryTypeList").getAsJsonArray();
        for (int i = 0; i < shippingList.size(); i++) {
            JsonObject s = shippingList.get(i).getAsJsonObject();
            // The group is added by reference below, so these flags show up both in
            // DisplayShippingTypeList and in SelectedCheckoutShippingTypeGroup.
            s.addProperty("IsSelected", shippingTypeMap.get(s.get("Id").getAsString()));
        }

        dataObj.add("SelectedCheckoutShippingTypeGroup", selectedGroup);

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Makes the same selection as selectShippingType but leaves every IsSelected flag as stored.
     */
    public final void selectShippingGroup(int shippingGroupIndex) {

        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);

        JsonElement selectedShippingType = dataObj.get("CheckoutType").getAsJsonObject().get("DisplayShippingTypeList").getAsJsonArray().get(shippingGroupIndex);

        dataObj.add("SelectedCheckoutShippingTypeGroup", selectedShippingType);

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Finds the display group holding a delivery type with this Id, marks that type selected and
     * its siblings unselected, and stores the group as the selected one.
     */
    public final void selectDeliveryType(int deliveryTypeId) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);
        JsonArray shippingGroups = dataObj.get("CheckoutType").getAsJsonObject().get("DisplayShippingTypeList").getAsJsonArray();

        JsonObject selectedGroup = null;
        for (int i = 0; i < shippingGroups.size(); i++) {
            JsonObject group = shippingGroups.get(i).getAsJsonObject();

            JsonArray subShippingList = group.get("DeliveryTypeList").getAsJsonArray();
            for (int k = 0; k < subShippingList.size(); k++) {
                JsonObject s = subShippingList.get(k).getAsJsonObject();

                // The break leaves only this group's loop, so the outer loop keeps scanning and a
                // later group holding the same Id replaces an earlier match.
                if (s.get("Id").getAsInt() == deliveryTypeId) {
                    selectedGroup = group;
                    break;
                }
            }
        }

        // If no group has the Id, nothing changes, but the unchanged cart is still saved.
        if (selectedGroup != null) {
            JsonArray shippingList = selectedGroup.get("DeliveryTypeList").getAsJsonArray();
            for (int i = 0; i < shippingList.size(); i++) {
                JsonObject s = shippingList.get(i).getAsJsonObject();
                // For example, with types 5 and 7 in the group and deliveryTypeId 7, type 7 gets
                // IsSelected true and type 5 gets false.
                if (s.get("Id").getAsInt() == deliveryTypeId) {
                    s.addProperty("IsSelected", true);
                }
                else {
                    s.addProperty("IsSelected", false);
                }
            }
            dataObj.add("SelectedCheckoutShippingTypeGroup", selectedGroup);
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Removes the item's matching pages from each group, drops any group whose SalePageList ends
     * up empty, then deletes the item's SKU entry from SelectedDeliveryPeriodList.
     */
    public final void removeSalePage(SalePageItem cartItem) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);

        JsonArray shoppingCartList = dataObj.get("SalePageGroupList").getAsJsonArray();

        if (shoppingCartList != null) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                JsonArray shoppingCart = shoppingCartList.get(i).getAsJsonObject().getAsJsonArray("SalePageList");

                this.removeMatchingPages(shoppingCart, cartItem);

                if (shoppingCart.size() == 0) {
                    shoppingCartList.remove(shoppingCartList.get(i).getAsJsonObject());
                }

            }
        }

        JsonArray selectedDeliveryPeriodList = dataObj.get("SelectedDeliveryPeriodList").getAsJsonArray();

        for (JsonElement element : selectedDeliveryPeriodList) {
            JsonObject skuObject = element.getAsJsonObject();
            // Matches by SKU id only; the break ends the for-each right after the removal, before
            // the array's iterator advances again.
            if (skuObject.get("SaleProductSKUId").getAsLong() == cartItem.getSaleProductSkuId()) {
                selectedDeliveryPeriodList.remove(skuObject);
                break;
            }
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Removes each entry whose three ids all equal the item's, using JsonArray.remove, which
     * deletes the first element equal to the given one.
     */
    private static void removeMatchingPages(JsonArray shoppingCartList, SalePageItem cartItem) {
        if (shoppingCartList != null) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                JsonObject shoppingCart = shoppingCartList.get(i).getAsJsonObject();

                int salePageId = shoppingCart.get("SalePageId").getAsInt();
                int productSkuId = shoppingCart.get("SaleProductSKUId").getAsInt();
                int groupSeq = shoppingCart.get("SalePageGroupSeq").getAsInt();

                if (salePageId == cartItem.getSalePageId() && productSkuId == cartItem.getSaleProductSkuId() && groupSeq == cartItem.getSalePageGroupSeq()) {
                    shoppingCartList.remove(shoppingCart);
                }
            }
        }
    }

    /**
     * Stores the chosen e-coupon id as SelectedECouponSlaveId in Data, replacing any earlier
     * value.
     */
    public final void setECouponSlaveId(int eCouponSlaveId) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);
        dataObj.addProperty("SelectedECouponSlaveId", eCouponSlaveId);

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Picks the list to prune by cartItem's concrete class: SoldoutSalePageList for
     * SalePageListItem, UnMappingCheckoutSalePageList for CartItemWithSalePage, and
     * UnReachPurchaseExtraAmountThresholdSalePageList for CartItemWithIndex.
     */
    public final void removeUnavailablePages(SalePageItem cartItem) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);

        JsonArray list = null;
        if (cartItem instanceof SalePageListItem) {
            list = dataObj.get("SoldoutSalePageList").getAsJsonArray();
        } else if (cartItem instanceof CartItemWithSalePage) {
            list = dataObj.get("UnMappingCheckoutSalePageList").getAsJsonArray();
        } else if (cartItem instanceof CartItemWithIndex) {
            list = dataObj.get("UnReachPurchaseExtraAmountThresholdSalePageList").getAsJsonArray();
        }

        // Any other item type leaves list null, so the unchanged cart is simply re-saved.
        if (list != null) {
            for (int i=0;i<list.size();i++) {
                this.removeMatchingPages(list, cartItem);
            }
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Empties SoldoutSalePageList but keeps the key in Data.
     */
    public final void removeSoldoutPages() {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);

        JsonArray list = dataObj.get("SoldoutSalePageList").getAsJsonArray();

        if (list != null) {
            // walk backwards so removals do not skip entries
            for (int i = list.size() - 1; i >= 0; i--) {
                list.remove(list.get(i).getAsJsonObject());
            }
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Updates or adds the SelectedDeliveryPeriodList entry for the item's SKU from the item's
     * selected period, which must be set beforehand or the getter calls below fail.
     */
    public final void updateDeliveryPeriod(SalePageItem item) {
        JsonObject json = this.parseCartJson();
        JsonArray periodList = getDataObject(json).get("SelectedDeliveryPeriodList").getAsJsonArray();

        boolean hasProduct = false;
        for (JsonElement element : periodList) {
            JsonObject skuObject = element.getAsJsonObject();
            // Only the first entry with the SKU is updated; for example, an item with SKU 34 and
            // period value 2 overwrites PeriodValue and PeriodTypeDef on that entry.
            if (skuObject.get("SaleProductSKUId").getAsLong() == item.getSaleProductSkuId()) {
                hasProduct = true;
                skuObject.addProperty("PeriodValue", item.getSelectedDeliveryPeriod().getPeriodValue());
                skuObject.addProperty("PeriodTypeDef", item.getSelectedDeliveryPeriod().getPeriodTypeDef());
                break;
            }
        }

        // When there is no entry for the SKU yet, a new one with all three fields is appended.
        if (!hasProduct) {
            JsonObject periodObj = new JsonObject();
            periodObj.addProperty("SaleProductSKUId", item.getSaleProductSkuId());
            periodObj.addProperty("PeriodValue", item.getSelectedDeliveryPeriod().getPeriodValue());
            periodObj.addProperty("PeriodTypeDef", item.getSelectedDeliveryPeriod().getPeriodTypeDef());
            periodList.add(periodObj);
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * True when every SalePageList entry whose SaleProductShippingTypeDef equals the RegularOrder
     * name has a period entry for its SKU with a nonzero PeriodValue; a cart with no such lines
     * counts as complete.
     */
    public final boolean isDeliveryPeriodComplete() {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);
        JsonArray periodList = dataObj.get("SelectedDeliveryPeriodList").getAsJsonArray();

        JsonArray allList = dataObj.get("SalePageGroupList").getAsJsonArray();

        if (allList != null) {
            for (JsonElement listEle : allList) {
                JsonArray list = listEle.getAsJsonObject().getAsJsonArray("SalePageList");

                for (JsonElement ele : list) {
                    JsonObject data = ele.getAsJsonObject();

                    String shippingTypeDef = data.get("SaleProductShippingTypeDef").getAsString();
                    if (SaleProductShippingTypeDef.RegularOrder.name().equals(shippingTypeDef)) {
                        boolean hasProduct = false;
                        for (JsonElement periodObj : periodList) {
                            JsonObject skuObject = periodObj.getAsJsonObject();
                            // A saved entry with PeriodValue 0 counts as missing; for example, SKU
                            // 34 stored with value 0 makes the method return false.
                            if (skuObject.get("SaleProductSKUId").getAsLong() == data.get("SaleProductSKUId").getAsLong()
                                    && skuObject.get("PeriodValue").getAsInt() != 0) {
                                hasProduct = true;
                                break;
                            }
                        }

                        if (!hasProduct) {
                            // Returns at the first regular-order line that has no usable period.
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns the first saved period whose SKU equals skuId, parsed with a plain Gson rather than
     * JsonHelper.gson, or null when none matches.
     */
    public final SelectedDeliveryPeriod findDeliveryPeriod(long skuId) {
        JsonObject json = this.parseCartJson();
        JsonArray periodList = getDataObject(json).get("SelectedDeliveryPeriodList").getAsJsonArray();

        for (JsonElement element : periodList) {
            JsonObject skuObject = element.getAsJsonObject();
            if (skuObject.get("SaleProductSKUId").getAsInt() == skuId) {
                return new Gson().fromJson(skuObject, SelectedDeliveryPeriod.class);
            }
        }

        return null;
    }

    /**
     * Copies the ShippingAreaList entry whose Id equals the selected area's Id into
     * SelectedShippingArea; with no match the earlier selection stays, though the cart is still
     * saved.
     */
    public final void selectShippingArea(ShippingArea selectedShippingArea) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);
        JsonArray areaArray = dataObj.get("ShippingAreaList").getAsJsonArray();
        JsonObject selectedArea = null;

        for (int i = 0; i < areaArray.size(); i++) {
            JsonObject area = areaArray.get(i).getAsJsonObject();
            long areaId = area.get("Id").getAsLong();
            // A null Id becomes -1, which then matches only an area stored with Id -1.
            long selectedAreaId = selectedShippingArea.getId() != null ? selectedShippingArea.getId().longValue() : -1;

            if (areaId == selectedAreaId) {
                selectedArea = area;
                break;
            }
        }

        if (selectedArea != null) {
            dataObj.add("SelectedShippingArea", selectedArea);
        }

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Sets IsUsing on the existing LoyaltyPoint object, so Data must already contain that object.
     */
    public final void setLoyaltyPointUsing(boolean isUsing) {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = getDataObject(json);
        JsonObject loyalty = dataObj.getAsJsonObject("LoyaltyPoint");

        loyalty.addProperty("IsUsing", isUsing);

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Clears both the shipping selection and the pay selection in a single save.
     */
    public final void clearSelectedShipping() {
        JsonObject json = this.parseCartJson();
        JsonObject dataObj = this.getDataObject(json);
        // add with null stores a JSON null, so both keys stay present with null values.
        dataObj.add("SelectedCheckoutShippingTypeGroup", null);
        dataObj.add("SelectedCheckoutPayTypeGroup", null);

        saveJson(JsonHelper.gson.toJson(json));
    }

    /**
     * Specify Shopping Cart DataSource
     */
    public enum DataSource {
        FromJson,
        GetShoppingCart,
        Calculate
    }

}
