package com.torlanix.memberzone;

import androidx.fragment.app.Fragment;

/**
 * The member-zone list page; the bottom navigation is hidden while it shows.
 */
public class MemberZoneListFragment extends Fragment {
}
