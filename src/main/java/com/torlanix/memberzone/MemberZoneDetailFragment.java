package com.torlanix.memberzone;

import androidx.fragment.app.Fragment;

/**
 * The member's own details page, opened by ExternalLinks.openMemberInfo; the bottom navigation is
 * hidden while it shows.
 */
public class MemberZoneDetailFragment extends Fragment {
}
