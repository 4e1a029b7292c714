/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.torlanix.sidebar.newsidebar

class SidebarConstants
