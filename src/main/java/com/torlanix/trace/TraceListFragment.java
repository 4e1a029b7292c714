package com.torlanix.trace;

import androidx.fragment.app.Fragment;

/**
 * The trace (wish list) tab's page, opened by ExternalLinks.traceList(); the bottom navigation
 * checks for it to keep the trace tab selected and not reopen it.
 */
public class TraceListFragment extends Fragment {
}
