/*
 * Plain mutable record with no logic; nothing in it derives parsedVersion from version, so both
 * must be set.
 */
package com.torlanix.cache;

import java.util.List;

/**
 * A version that forces users upgrading across it to log out, with its message and its parsed
 * version parts (see VersionChecker.parseVersion).
 */
public final class ForceLogoutEntry {
    public String version;
    public String message;
    public List<Integer> parsedVersion;
}
