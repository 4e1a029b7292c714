package com.torlanix.cms

/**
 * What a cms.view.CmsView renders.
 */
class CmsPageModel
