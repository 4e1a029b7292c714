package com.torlanix.base.views.overflowindicator;

/**
 * basic data structure for dot radius.
 *
 */
final class Dot {
    /**
     * Current drawn radius in pixels, changed by the animators.
     */
    float radius;

    Dot(float value) {
        radius = value;
    }
}
