package com.ixvafen.xunta;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import com.ixvafen.xunta.ui.activity.MainActivity;

/** Issue 9: basic info, certification photos and the certification fee, from the app's start. */
public class OnboardingJobsTest extends AppTestBase {

    @Test
    public void paidFeeLeadsToMainAndStaysPaid() {
        Activity main = member(newPhone(), "pw123456", "女");
        assertTrue(main instanceof MainActivity);
        // getUserStatus now answers isPay=1: the next start logs in by itself and goes straight to the main screen
        assertTrue(followWhenStarted(launch()) instanceof MainActivity);
    }
}
