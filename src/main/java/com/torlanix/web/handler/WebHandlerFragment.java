package com.torlanix.web.handler;

import androidx.fragment.app.Fragment;

/**
 * A page that the web handlers open; the bottom navigation is hidden while it shows.
 */
public class WebHandlerFragment extends Fragment {
}
