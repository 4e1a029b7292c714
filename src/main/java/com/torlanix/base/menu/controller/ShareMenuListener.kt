/*
 * Share listener type accepted by ProductShareMenu; it adds no methods.
 */
package com.torlanix.base.menu.controller

import com.torlanix.base.menu.shareview.ShareListener

interface ShareMenuListener: ShareListener
