/*
 * Handles one batch of ranged beacons on the UI thread. It walks the batch until it finds a beacon
 * with a fixed UUID whose distance label is Immediate or Near. For that beacon it sends a verify
 * request with the activity's coupon and member data, then stops scanning. A success reply sets
 * the activity's beaconConnected flag. The activity's once-a-second timer reads that flag to
 * choose between the connect and disconnect events.
 */
package com.torlanix.coupon;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.beacon.BeaconDistance;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;

final class BeaconRangeRunnable implements Runnable {
    final Collection beacons;
    final CouponLocationWizardActivity activity;

    BeaconRangeRunnable(CouponLocationWizardActivity pActivity, Collection pBeacons) {
        activity = pActivity;
        beacons = pBeacons;
    }

    /**
     * Returns when the batch runs out without a match, or right after the first match, so later
     * beacons in the same batch are never checked.
     */
    public void run() {
        if (beacons.size() > 0) {
            Iterator logf = beacons.iterator();
            do {
                if (!logf.hasNext()) {
                    return;
                }

                Beacon coord = (Beacon) logf.next();
                // The UUID is upper-cased so that the equality test below matches the constant's
                // case.
                String uuid = String.valueOf(coord.getId1()).toUpperCase();
                String major = String.valueOf(coord.getId2());
                String minor = String.valueOf(coord.getId3());
                String locationId = String.valueOf(coord.getId3());
                // Read from the text view that the activity's showLoading fills, so this sends
                // whatever that view holds when the batch is handled.
                String memberId = activity.memberCodeText.getText().toString();

                StringBuilder str = new StringBuilder();
                str.append("_uuid:").append(uuid)
                        .append("_major:").append(major)
                        .append("_minor:").append(minor)
                        .append("_locationId:").append(locationId)
                        .append("_memberId:").append(memberId)
                        .append("_REQUEST_TYPE:CouponRedeem")
                        .append("_couponId:").append(activity.couponId)
                        .append("_usercouponId:").append(activity.userCouponId);

                // The distance label is compared with the enum constant names, so only Immediate
                // and Near pass; Far or any other label keeps the loop going.
                if (uuid.equals("0B50238D-D3EF-4586-B3A0-12B31B3B3077") && (BeaconDistance.distanceLabel(coord.getDistance()).equals(CouponLocationWizardActivity.BeaconProximity.Immediate.name()) || BeaconDistance.distanceLabel(coord.getDistance()).equals(CouponLocationWizardActivity.BeaconProximity.Near.name()))) {
                    activity.addDisposable(
                            TorlaNixApiClient.verifyLocationWizardBeacon(uuid, major, minor, locationId, memberId, "CouponRedeem", activity.couponId, activity.userCouponId).subscribeWith(new ApiSubscriber<LocationWizardBeaconInfoRoot>() {
                                @Override
                                public void onNext(LocationWizardBeaconInfoRoot locationwizardbeaconinforoot) {
                                    // Only the API0001 code sets the flag; any other code leaves
                                    // it as it was, and the timer posts the disconnect event if it
                                    // is still false.
                                    if (locationwizardbeaconinforoot.getReturnCode().equals(ApiResultCode.API0001.toString())) {
                                        activity.beaconConnected = true;
                                    }
                                }
                            }));
                    // Scanning stops as soon as the request is sent, not when it answers, so the
                    // verdict reaches the activity only through beaconConnected.
                    activity.stopBeaconScanning();
                    return;
                }
            } while (true);
        }
    }
}
