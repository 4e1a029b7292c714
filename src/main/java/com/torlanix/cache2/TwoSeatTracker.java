/*
 * Hands out left and right seats to adapter positions for two-per-row items. getSeat returns a
 * stored seat, or for a new position picks one from the number of stored entries and stores it.
 */
package com.torlanix.cache2;

import android.util.SparseArray;

/**
 * Allows for two items in a row.
 */
public final class TwoSeatTracker {
    public SparseArray<TwoSeat> seats;

    public TwoSeatTracker() {
        seats = new SparseArray<>();
    }

    public enum TwoSeat {
        TwoLeft, TwoRight, TwoNoSeat;

        public static TwoSeat fromIndex(int index) {
            switch (index) {
                case 0:
                    return TwoLeft;

                case 1:
                    return TwoRight;

                default:
                    return TwoNoSeat;

            }
        }
    }

    public TwoSeat getSeat(int position) {
        TwoSeat twoSeat = seats.get(position, TwoSeat.TwoNoSeat);
        // Missing positions read as TwoNoSeat, so only they get a new seat.
        if (TwoSeat.TwoNoSeat == twoSeat) {
            // Mark the position
            twoSeat = TwoSeat.fromIndex(nextSeatIndex());
            seats.put(position, twoSeat);
        }
        return twoSeat;
    }

    private int nextSeatIndex() {
        // Alternates by map size, not by position: after three entries the next one gets 1,
        // TwoRight. Entries put straight into seats by ItemSpacingDecoration count too.
        return seats.size() % 2;
    }
}
