package com.jallerex.plan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The input check ToolsUtils offers to screens (the ID number; phone numbers and amounts are checked
 * by the screens themselves), the session it writes through CacheUtils, and CacheUtils' defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsUtilsTest {

    // ------------------------------------------------------------------ ID number

    @Test
    public void idNumber_acceptsEighteenCharactersWithMatchingCheckDigit() {
        assertTrue(ToolsUtils.isIdNumberValid("110105194912310038"));
        assertTrue(ToolsUtils.isIdNumberValid("11010519491231002X"));
        // Lower-case x and surrounding blanks are accepted as typed.
        assertTrue(ToolsUtils.isIdNumberValid(" 11010519491231002x "));
        // 29 February of a leap year is a real birth date.
        assertTrue(ToolsUtils.isIdNumberValid("320102200002294567"));
    }

    @Test
    public void idNumber_refusesWrongCheckDigit() {
        assertFalse(ToolsUtils.isIdNumberValid("110105194912310039"));
        assertFalse(ToolsUtils.isIdNumberValid("110105194912310020"));
    }

    @Test
    public void idNumber_refusesWrongLengthOrCharacters() {
        assertFalse(ToolsUtils.isIdNumberValid(null));
        assertFalse(ToolsUtils.isIdNumberValid(""));
        assertFalse(ToolsUtils.isIdNumberValid("11010519491231002"));
        assertFalse(ToolsUtils.isIdNumberValid("1101051949123100381"));
        assertFalse(ToolsUtils.isIdNumberValid("110105491231002"));
        assertFalse(ToolsUtils.isIdNumberValid("1101051949123100AX"));
        assertFalse(ToolsUtils.isIdNumberValid("010105194912310038"));
    }

    @Test
    public void idNumber_refusesImpossibleBirthDate() {
        // Each has a correct check digit, so only the date makes it fail.
        assertFalse(ToolsUtils.isIdNumberValid("320102200102294564")); // 29 Feb 2001
        assertFalse(ToolsUtils.isIdNumberValid("110105194913310021")); // month 13
        assertFalse(ToolsUtils.isIdNumberValid("110105209901010012")); // born in 2099
        assertFalse(ToolsUtils.isIdNumberValid("110105189912310023")); // before 1900
    }

    // ------------------------------------------------------------------ session and user cache

    @Test
    public void saveLoginInfo_writesSessionKeysThatCacheUtilsReturns() {
        ToolsUtils.saveLoginInfo("https://", "api.example:8443", "tok-1", "42", "u-7", "13900000000");

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("https://", CacheUtils.getString(context, "port"));
        assertEquals("api.example:8443", CacheUtils.getString(context, "host"));
        assertEquals("tok-1", CacheUtils.getString(context, "token"));
        assertEquals("42", CacheUtils.getString(context, "user_id"));
        assertEquals("u-7", CacheUtils.getString(context, "uid"));
    }

    @Test
    public void cacheUtils_defaultsForMissingKeysAndRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", CacheUtils.getString(context, "never_written"));
        assertEquals("fallback", CacheUtils.getString(context, "never_written", "fallback"));
        assertFalse(CacheUtils.getBoolean(context, "never_written"));
        assertTrue(CacheUtils.getBoolean(context, "never_written", true));

        CacheUtils.putString(context, "band_msg", "a:b:c:9");
        CacheUtils.putBoolean(context, "v2_key_is_first", false);
        assertEquals("a:b:c:9", CacheUtils.getString(context, "band_msg", "fallback"));
        assertFalse(CacheUtils.getBoolean(context, "v2_key_is_first", true));
    }
}
