/*
 * Robolectric tests of the consent dialog MainActivity shows on first start. Declining only toasts
 * and keeps the dialog open; agreeing closes it and stores IS_AUTHOR, so the next start shows
 * none. Its two links start WebNoNetActivity with a url and a name.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Intent;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.TestServer;
import com.renrodor.qrzbt.ui.MainActivity;
import com.renrodor.qrzbt.ui.WebNoNetActivity;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthorDialogTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Points the app's HTTP calls at the shared local server before each test.
        TestServer.start();
    }

    /** Starts MainActivity as the launcher does; returns the consent dialog it shows, if any. */
    private AuthorDialog startMain() {
        // Clearing the shadow's dialog list keeps a dialog from an earlier start from being found.
        ShadowDialog.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Every dialog shown is scanned, because another dialog may open after the consent dialog
        // and become the latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AuthorDialog && d.isShowing()) return (AuthorDialog) d;
        }
        return null;
    }

    @Test
    public void firstStartAsksConsentUntilAgreed() {
        AuthorDialog dialog = startMain();
        dialog.findViewById(R.id.tv_dis).performClick();
        assertEquals("请您同意授权，否则将无法使用示例APP功能", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getBoolean(Constants.IS_AUTHOR, false));
        // IS_AUTHOR saved by agreeing stops the second MainActivity from asking again.
        assertNull(startMain());
    }

    @Test
    public void linksOpenWebPage() {
        AuthorDialog dialog = startMain();
        dialog.findViewById(R.id.tv_fw_xy).performClick();
        assertWeb("https://m.shop.example/article/agreement.html", "使用协议");
        dialog.findViewById(R.id.tv_ys_xy).performClick();
        assertWeb("https://m.shop.example/article/privacy.html", "隐私政策");
        // The dialog stays open after following either link.
        assertTrue(dialog.isShowing());
    }

    private void assertWeb(String url, String name) {
        Intent intent;
        // Started intents are drained in order, skipping other activities MainActivity launched,
        // until the WebNoNetActivity intent. If none is queued, getNextStartedActivity returns
        // null and the loop throws NullPointerException.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!WebNoNetActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(name, intent.getStringExtra("name"));
    }
}
