package com.mellarex.zhongheper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class StringUtil {

    /** True for null or an empty string. */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /** 13812345678 becomes 138****5678; anything that isn't 11 characters long is shown as it is. */
    public static String formatPhone(String phone) {
        if (isNull(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Two decimals: 12.5 becomes "12.50". */
    public static String doubleRetain2(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** An amount with two decimals and a yuan sign. */
    public static String formatMoney(double value) {
        return "¥" + doubleRetain2(value);
    }

    /** The file's bytes as Base64 text, or "" when it can't be read. */
    public static String getImageStr(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
