package com.torlanix.cache2;

import android.util.SparseArray;

/**
 * Allow for three items in a row.
 */
public final class ThreeSeatTracker {

    /**
     * Keyed by adapter position: the seat each item was last given.
     */
    public SparseArray<ThreeSeat> seats = new SparseArray<>();

    ThreeSeatTracker() {
    }

    enum ThreeSeat {

        ThreeLeft(0),

        ThreeCenter(1),

        ThreeRight(2),

        /**
         * Sentinel meaning "no seat yet"; its index is never used for offsets because it is
         * replaced before use.
         */
        ThreeNoSeat(-99);

        int seatIndex;

        ThreeSeat(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        /**
         * Any index outside 0-2 gives ThreeNoSeat.
         */
        public static ThreeSeat fromIndex(int i) {
            switch (i) {
                case 0:
                    return ThreeLeft;

                case 1:
                    return ThreeCenter;

                case 2:
                    return ThreeRight;

                default:
                    return ThreeNoSeat;

            }
        }
    }
}
