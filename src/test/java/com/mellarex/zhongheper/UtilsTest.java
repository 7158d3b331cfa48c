/*
 * Plain JUnit checks, run without Robolectric, of StringUtil's empty-field test, phone masking and
 * number formatting, and of TimeUtil's one-month steps.
 */
package com.mellarex.zhongheper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.utils.TimeUtil;

import org.junit.Test;

/** The text rules the screens rest on: empty fields, the drawer's phone, money and month steps. */
public class UtilsTest {

    @Test
    public void emptyFieldsAndFormattedValues() {
        assertTrue(StringUtil.isNull(null));
        assertTrue(StringUtil.isNull(""));
        // Only null and the empty string count as empty; a single space does not.
        assertFalse(StringUtil.isNull(" "));
        assertEquals("138****5678", StringUtil.formatPhone("13812345678"));
        // An 11-digit number has its middle four digits masked, while a 7-digit number comes back
        // unchanged.
        assertEquals("1381234", StringUtil.formatPhone("1381234"));
        assertEquals("1200.50", StringUtil.doubleRetain2(1200.5));
        assertEquals("¥3600.00", StringUtil.formatMoney(3600));
    }

    @Test
    public void monthStepsCrossTheYearAndKeepTheDayInTheMonth() {
        assertEquals("2023-12-15", TimeUtil.getMonthBefore("2024-01-15"));
        assertEquals("2025-01-31", TimeUtil.getMonthAfter("2024-12-31"));
        // Stepping from 31 January in the leap year 2024 gives the last day of February, 29. Input
        // that cannot be parsed comes back as it was given.
        assertEquals("2024-02-29", TimeUtil.getMonthAfter("2024-01-31"));
        assertEquals("not a day", TimeUtil.getMonthAfter("not a day"));
    }
}
