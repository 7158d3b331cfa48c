// Stand-in for the Sensoro beacon SDK: a beacon seen in a scan.
package com.sensoro.beacon.kit;

public class Beacon {

    private final String mSerialNumber;
    private final double mAccuracy;

    public Beacon(String serialNumber, double accuracy) {
        mSerialNumber = serialNumber;
        mAccuracy = accuracy;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    /** Estimated distance in metres. */
    public double getAccuracy() {
        return mAccuracy;
    }

    @Override
    public String toString() {
        return "Beacon{" + mSerialNumber + ", " + mAccuracy + "m}";
    }
}
