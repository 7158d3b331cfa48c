// Stand-in for the XMT Bluetooth lift-lock SDK: the text a lift reader's QR code carries.
package com.xmt.blue.newblueapi;

public class QRCodeUtil {

    /** A plain, reversible encoding of the four fields: each one's length in two hex digits, then the field. */
    public static String produceQRCodeForNewRule(String version, String command, String key, String encryption) {
        StringBuilder sb = new StringBuilder();
        for (String field : new String[]{version, command, key, encryption}) {
            String value = field == null ? "" : field;
            sb.append(String.format("%02X", value.length())).append(value);
        }
        return sb.toString();
    }
}
