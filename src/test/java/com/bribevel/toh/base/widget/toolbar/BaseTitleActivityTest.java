package com.bribevel.toh.base.widget.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bribevel.toh.R;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleActivityTest {

    /** Sets its layout and title as the screens do (CoachCarSearchActivity...). */
    public static class TitledScreen extends BaseTitleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_titlebar);
            setTitle("教练车查询");
        }
    }

    @Test
    public void theTitleBarShowsTheTitleAndItsBackButtonClosesTheScreen() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        assertEquals("教练车查询", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // TermActivity and AboutActivity look the button up by the id the hightway R gives it.
        screen.findViewById(com.talvirio.android.hightway.R.id.ibBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
