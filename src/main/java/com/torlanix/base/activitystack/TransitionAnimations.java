/*
 * Holds string names for enter and leave animations, for opening and popping.
 */
package com.torlanix.base.activitystack;

/**
 * Activity transition animation.
 */
public final class TransitionAnimations {
    public static String enterAnim = "enter";
    public static String leaveAnim = "leave";
    public static String enterPopAnim = "enter_pop";
    public static String leavePopAnim = "leave_pop";
}
