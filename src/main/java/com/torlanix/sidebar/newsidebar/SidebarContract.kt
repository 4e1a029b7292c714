/*
 * Splits the sidebar screen into a view that renders lists, a parent-choice dialog and loading,
 * error or empty states, and a presenter that loads data, maps positions and takes the chosen
 * parent back with its position, level and lower-level index.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.BaseView
import com.torlanix.ValueCallback
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.sidebar.item.SideBarItem

interface SidebarContract {
    interface SidebarView : BaseView {
        fun showPositionChanged(position: Int, positionBeforeChange: Int)

        fun showSidebarList(level: Int, sidebarList: List<SideBarItem>, position: Int)

        fun showParentChooseDialog(
            sideBarParentChooseItem: SideBarParentChooseItem,
            level: Int,
            currentPosition: Int,
            indexLevelBelow: Int
        )

        fun showLoading()

        fun hideLoading()

        fun showError()

        fun showEmpty()

        fun navigateBack()
    }

    interface SidebarPresenter : ValueCallback<SidebarView> {

        fun mapPosition(position: Int): Int

        fun loadSidebar()

        fun showRefereeInfo(refereeInfo: IsHasRefereeInfo)

        /**
         * Takes currentPosition before level, unlike showParentChooseDialog, so named arguments
         * avoid swapping them.
         */
        fun onParentChooseItemSelected(
            sideBarParentChooseItem: SideBarParentChooseItem,
            currentPosition: Int,
            level: Int,
            indexLevelBelow: Int
        )

        fun showSidebarItems(sideBarList: List<SideBarItem>)

        fun setLoadingVisible(loadingVisible: Boolean)

        fun refresh()
    }
}
