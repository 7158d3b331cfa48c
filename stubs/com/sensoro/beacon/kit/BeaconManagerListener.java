// Stand-in for the Sensoro beacon SDK: told about beacons coming, going and updating.
package com.sensoro.beacon.kit;

import java.util.ArrayList;

public interface BeaconManagerListener {

    void onNewBeacon(Beacon beacon);

    void onGoneBeacon(Beacon beacon);

    void onUpdateBeacon(ArrayList<Beacon> beacons);
}
