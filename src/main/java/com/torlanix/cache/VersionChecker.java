/*
 * Compares dotted numeric version strings to find whether an app update crossed a version that
 * requires a forced logout. parseVersion turns a string such as "2.22.1" into [2, 22, 1].
 * isAtLeast and isOlderThan compare such lists part by part, counting missing parts as zero.
 * findForceLogoutVersion returns the first entry that the current version has reached but the last
 * version had not. The class also holds a comparator for sorting entries and a dialog listener
 * built on this instance.
 */
package com.torlanix.cache;

import android.content.Context;

import android.content.DialogInterface;

import com.torlanix.base.app.module.LoginState;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class VersionChecker {
    public Context context;
    public LoginState logoutHandler;

    public VersionChecker(Context context, LoginState logoutHandler) {
        this.context = context;
        this.logoutHandler = logoutHandler;
    }

    /** Sorts entries from the lowest version to the highest. */
    public final Comparator<ForceLogoutEntry> lowToHighComparator = (a, b) ->
            isOlderThan(a.parsedVersion, b.parsedVersion) ? -1 : isOlderThan(b.parsedVersion, a.parsedVersion) ? 1 : 0;

    /** The forced-logout dialog's button: log out, then open the login page. */
    public final DialogInterface.OnClickListener logoutAndLoginListener = new LogoutAndOpenLoginListener(this);

    public final LoginState getLogoutHandler() {
        return logoutHandler;
    }

    @VisibleForTesting
    public final ForceLogoutEntry findForceLogoutVersion(
            String curVersionName,
            String lastVersionName,
            List<ForceLogoutEntry> forceLogoutVersions) {

        // Each entry's parsedVersion must already be filled in. Integer.parseInt throws
        // NumberFormatException for a non-numeric part.
        List<Integer> parsedCurVersion = parseVersion(curVersionName);

        List<Integer> parsedLastVersion = parseVersion(lastVersionName);
        new StringBuilder("curVer:").append(curVersionName)
                .append(", lastVer:").append(lastVersionName);

        for (ForceLogoutEntry forceLogoutVersion : forceLogoutVersions) {
            new StringBuilder("forceLogoutVersion:").append(forceLogoutVersion.version);

            // Example: current 2.23, last 2.21, entry 2.22. Since 2.23 >= 2.22 and 2.21 < 2.22,
            // the entry is returned. If last is also 2.22, the entry is skipped. When several
            // entries match, list order picks the winner.
            if (isAtLeast(parsedCurVersion, forceLogoutVersion.parsedVersion)
                    && isOlderThan(parsedLastVersion, forceLogoutVersion.parsedVersion)) {

                new StringBuilder("curVer:").append(curVersionName)
                        .append(", lastVer:").append(lastVersionName)
                        .append(", forceLogoutVer:").append(forceLogoutVersion.version);

                return forceLogoutVersion;
            }
        }
        // null means no entry lies in the range above last and up to current.
        return null;
    }

    /**
     * Returns true if endVersion >= startVersion (e.g. 2.22.1 is after 2.22),
     * false otherwise
     */
    @VisibleForTesting
    private boolean isAtLeast(List<Integer> endVersion, List<Integer> startVersion) {
        // The loop runs over the longer list, reading absent parts as 0.
        int size = endVersion.size() > startVersion.size() ?
                endVersion.size() : startVersion.size();

        int endVer;
        int startVer;
        for (int index = 0; index < size; index++) {
            endVer = hasIndex(endVersion, index) ? endVersion.get(index) : 0;
            startVer = hasIndex(startVersion, index) ? startVersion.get(index) : 0;

            // The first differing part decides. For 2.22.1 against 2.22, index 2 gives 1 against
            // 0, so the result is true.
            if (endVer != startVer) {
                return endVer >= startVer;
            }
        }
        // All parts equal counts as at least.
        return true;
    }

    /**
     * Returns true if endVersion < startVersion (e.g. 2.22.1 is before 2.22.5),
     * false otherwise
     */
    @VisibleForTesting
    private boolean isOlderThan(List<Integer> endVersion, List<Integer> startVersion) {
        int size = endVersion.size() > startVersion.size() ?
                endVersion.size() : startVersion.size();

        int endVer;
        int startVer;
        for (int index = 0; index < size; index++) {
            endVer = hasIndex(endVersion, index) ? endVersion.get(index) : 0;
            startVer = hasIndex(startVersion, index) ? startVersion.get(index) : 0;

            if (endVer != startVer) {
                return endVer < startVer;
            }
        }
        // Equal versions are not older.
        return false;
    }

    static boolean hasIndex(List<Integer> list, int index) {
        return (list.size() - 1) >= index;
    }

    @VisibleForTesting
    public static List<Integer> parseVersion(String version) {
        // The split uses a literal dot. An empty string yields one empty part, which makes
        // parseInt throw.
        String[] str = version.split("\\.");
        List<Integer> parsedVersion = new ArrayList<>();
        for (String ver : str) {
            parsedVersion.add(Integer.parseInt(ver));
        }
        return parsedVersion;
    }
}
