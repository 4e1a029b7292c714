/*
 * Shows a city/area picker as an AlertDialog around an ExpandableListView fed by
 * CityAreaTreeAdapter. show builds the adapter and sets its inflater and list before any row is
 * made. It then opens the dialog, sizes the window to the measured rows, and selects the stored id
 * and type. The expand and collapse listeners get the same list, adapter, title view and window so
 * the height can be recomputed as groups change. The last dialog shown is kept in a static holder
 * so that dismissDialog can close it from anywhere.
 */
package com.torlanix.o2oshop.locationlist.citytree;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.helper.AppUtils;

public final class CityAreaDialog {


    /**
     * Alert Dialog used to show StoreTree
     */
    public static final class DialogHolder {

        /**
         * Set by show; it keeps pointing at the last dialog even after that dialog is dismissed.
         */
        public DialogInterface dialog;

    }

    /**
     * Instance variables
     */
    public static DialogHolder dialogHolder = new DialogHolder();

    public final Context context;
    public CityAreaListRoot root;
    public int storeId;
    public int storeType;

    /**
     * storeId and storeType are the current choice, and items are matched against both values
     * together.
     */
    public CityAreaDialog(Context context, CityAreaListRoot root, int storeId, int storeType) {
        this.context = context;
        this.root = root;
        this.storeId = storeId;
        this.storeType = storeType;
    }

    /**
     * Shows root's tree with the saved choice selected; the window keeps to its rows as groups open
     * and close, and the dialog is kept in dialogHolder for dismissDialog.
     */
    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(AppResources.Layout2.o2o_city_area_dialog, null);
        View contentView = dialogView.findViewById(AppResources.IdResources.o2o_city_area_dialog_title);
        ExpandableListView listView = (ExpandableListView) dialogView.findViewById(AppResources.IdResources.o2o_city_area_dialog_list);

        CityAreaTreeAdapter adapter = new CityAreaTreeAdapter(context, root, storeId, storeType);
        // The adapter inflates rows with this inflater and expands groups through this list, so
        // both are set before setAdapter leads to any getGroupView call.
        adapter.inflater = inflater;
        adapter.listView = listView;
        // The rows draw their own arrows.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        // Makes the adapter work out whether the current choice exists in the tree, which decides
        // whether group 0 is highlighted as the fallback when rows are drawn.
        adapter.notifyDataSetChanged();

        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        // The window is fetched after show, and the height is then written to that live window's
        // attributes.
        dialog.show();
        Window window = dialog.getWindow();
        listView.setOnGroupExpandListener(new ExpandResizeListener(this, listView, adapter, contentView, window));
        listView.setOnGroupCollapseListener(new CollapseResizeListener(this, listView, adapter, contentView, window));
        // -1 measures group rows only, since no group is expanded yet.
        adjustWindowHeight(context, listView, adapter, contentView, window, -1);
        // Runs after the listeners are attached, so a group it expands also fires the expand
        // listener set above.
        selectStore(listView, adapter, storeId, storeType);

        dialogHolder.dialog = dialog;
    }

    /**
     * Sums the group rows, the rows of groupPosition when it is not -1, and the title view, then
     * caps the window at 400 dp: a total of 300 dp sets the height to those 300 dp in pixels,
     * while 500 dp sets it to 400 dp.
     */
    public void adjustWindowHeight(final Context context, final ExpandableListView listView, final CityAreaTreeAdapter adapter, final View contentView, final Window window, int groupPosition) {
        int totalHeight = measureContentHeight(listView, adapter, groupPosition);

        // UNSPECIFIED lets the view report its natural height with no parent limit.
        int specM = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        contentView.measure(specM, specM);
        totalHeight += contentView.getMeasuredHeight();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (DisplayUtils.pxToDp(totalHeight, context.getResources().getDisplayMetrics()) > 400) {
            layoutParams.height = DisplayUtils.dpToPx(400.0F, context.getResources().getDisplayMetrics());
        } else {
            layoutParams.height = totalHeight;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Each row is a fresh view from the adapter (null convertView), measured off-screen so the
     * rows on screen are left alone; the cost grows with the number of rows.
     */
    private static int measureContentHeight(final ExpandableListView listView, final CityAreaTreeAdapter adapter, int groupPosition) {
        int totalHeight = 0;

        // Measure every group row
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupItem = adapter.getGroupView(i, false, null, listView);
            // The inflated row has no parent, so it gets wrap-content params before being
            // measured.
            groupItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            int specM = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            groupItem.measure(specM, specM);
            totalHeight += groupItem.getMeasuredHeight();
        }

        // -1 means no group is open, so only the group rows count.
        if (groupPosition == -1) {
            return totalHeight;
        }

        // Add the children of the expanded group
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            View childItem = adapter.getChildView(groupPosition, i, false, null, listView);

            int specM = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            childItem.measure(specM, specM);
            totalHeight += childItem.getMeasuredHeight();
        }

        return totalHeight;
    }

    /**
     * findPosition returns the group and child index, with -1 as the child when the match is a
     * group; when nothing matches it returns {0, -1}, which scrolls to the first group. A child
     * match selects that child and expands its group.
     */
    public static void selectStore(ExpandableListView listView, CityAreaTreeAdapter adapter, int id, int type) {
        CityAreaManager manager = CityAreaManager.getInstance();
        int[] s = manager.findPosition(id, type);

        int groupPos = s[0];
        int childPos = s[1];

        AppUtils.logCaller("groupPosition: " + s[0] + " , childPosition: " + s[1] + " storeId: " + id + " storeType: " + type);

        if (childPos != -1) {
            listView.setSelectedChild(groupPos, childPos, true);
            adapter.expandGroupAt(groupPos);
        } else {
            listView.setSelection(groupPos);
        }
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    public static void dismissDialog() {
        if (CityAreaDialog.dialogHolder.dialog != null) {
            CityAreaDialog.dialogHolder.dialog.dismiss();
        }
    }


}
