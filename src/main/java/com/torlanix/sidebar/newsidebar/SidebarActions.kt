package com.torlanix.sidebar.newsidebar

/**
 * 當 [position] 不為負數且符合 [predicate] 時，以該位置執行 [action]。
 * 未提供 [predicate] 時視為一律符合。
 */
internal fun notifyIfMatches(
    position: Int,
    predicate: (Int) -> Boolean = { true },
    action: (Int) -> Unit,
) {
    // Negative positions are dropped before the predicate runs, so the predicate never sees a
    // value below zero.
    if (position < 0) return
    if (predicate(position)) {
        action(position)
    }
}
