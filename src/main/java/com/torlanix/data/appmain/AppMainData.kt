/*
 * Bundles announcement actions and force-logout versions as two read-only lists, exposed to Java
 * as plain fields.
 */
package com.torlanix.data.appmain

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

class AppMainData(
    @JvmField val announcementActions: List<AnnouncementAction>,
    @JvmField val forceLogoutVersions: List<ForceLogoutVersion>,
)
