/*
 * Tapping the first segment of the main screen's language control switches the app to Arabic. The
 * old main screen finishes and a new one starts, and its menu, sign-in button and greeting show
 * the Arabic texts.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ixravel.main.MainActivity;

import org.junit.Test;

public class LanguageTest extends AuthScreens {

    @Test
    public void switchingToArabicRestartsTheMainScreenWithTheArabicTexts() {
        MainActivity main = startMain();
        ((ViewGroup) main.languageSegmented).getChildAt(0).performClick();
        MainActivity arabic = next(main, MainActivity.class);
        waitFor(() -> texts(arabic).contains("القهوة الساخنة"));

        assertTrue(main.isFinishing());
        assertEquals("تسجيل الدخول", arabic.signin.getText().toString());
        assertEquals("أنت غير مسجل الدخول حاليًا", arabic.welcome.getText().toString());
    }
}
