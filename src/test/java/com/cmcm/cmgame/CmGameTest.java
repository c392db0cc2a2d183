/*
 * Robolectric tests for the game module: a horizontal game row bound from GameCache by id,
 * once-only exposure reporting in game item holders, the JSON built by AppParams, and that
 * response classes expose their data object. setUp seeds the cache with two games and gives each
 * test a fresh activity whose content is a FrameLayout.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.bumptech.glide.request.Request;
import com.cmcm.cmgame.cache.GameCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.response.*;
import com.cmcm.cmgame.home.holder.*;
import com.cmcm.cmgame.params.AppParams;
import com.cmcm.cmgame.report.ReportHelper;
import com.cmcm.cmgame.utils.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CmGameTest {
    private final Gson gson = new Gson();
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        // Gson parses this lenient JSON with unquoted keys and single quotes. g1 and g2 are the
        // only ids the cache knows, so any other id has no game.
        GameCache.putGameInfoList(Arrays.asList(gson.fromJson("[{gameId:'g1',name:'Snake',iconUrlSquare:'u1'},{gameId:'g2',name:'Tetris',iconUrlSquare:'u2'}]",
                GameInfo[].class)));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(root = new FrameLayout(activity));
    }

    @Test
    public void horizontalRowBindsGamesFromCacheAndClickGivesId() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        HorizontalGameAdapter adapter = new HorizontalGameAdapter();
        List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        adapter.setItems(Arrays.asList("g2", "unknown", "g1"));
        list.setAdapter(adapter);
        root.addView(list);
        // Runs pending main-looper work so the RecyclerView lays out and creates its three
        // children before they are read.
        ShadowLooper.idleMainLooper();

        // Expected names follow the item order g2, unknown, g1; the unknown id binds an empty
        // name.
        String[] names = {"Tetris", "", "Snake"};
        for (int i = 0; i < 3; i++) {
            View item = list.getChildAt(i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.name_tv)).getText().toString());
            // Glide stores its Request as the ImageView's tag when a load starts, so a Request tag
            // shows an icon load began. The unknown row at index 1 must have none.
            assertEquals(i != 1, ((ImageView) item.findViewById(R.id.icon_iv)).getTag() instanceof Request); // icon load
            item.performClick();
        }
        // Clicking the unknown row reports nothing, so only the two known ids arrive, in row
        // order.
        assertEquals(Arrays.asList("g2", "g1"), clicked);

        adapter.setItems(Arrays.asList("unknown", "unknown", "unknown")); // the holders are bound again
        ShadowLooper.idleMainLooper();
        // After rebinding with unknown ids, every name must be empty and clicks must add nothing,
        // so the list still holds only the first two ids.
        for (int i = 0; i < 3; i++) {
            assertEquals("", ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
            list.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList("g2", "g1"), clicked);
    }

    @Test
    public void exposureReportedOnceWhenVisibleAndBound() {
        // holder(false) builds a holder that does not take the report-module path, attached at 100
        // by 100 px.
        TestHolder holder = holder(false);
        holder.reportExposure();
        assertEquals(0, reports()); // no game bound
        holder.bind("g1");
        holder.itemView.setVisibility(View.INVISIBLE);
        holder.reportExposure();
        assertEquals(0, reports()); // not visible: stays pending
        holder.itemView.setVisibility(View.VISIBLE);
        // Layout has to run after the view turns visible before the next report attempt can count.
        ShadowLooper.idleMainLooper();
        holder.reportExposure();
        holder.reportExposure();
        // Two calls after the view is visible and bound still give one log line: each holder
        // reports its exposure once.
        assertEquals(1, reports());

        TestHolder reporting = holder(true);
        reporting.bind("g1");
        reporting.reportExposure();
        // With shouldReport true, one exposure writes two log lines, making three in total with
        // the earlier one.
        assertEquals(3, reports()); // the helper and the report module
    }

    @Test
    public void appParamsCarryEachField() {
        // ANDROID_ID is set in Robolectric's secure settings so that device_id has a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-7");
        GameConfig.init(activity, "app-9");
        JsonObject json = gson.fromJson(new AppParams().toJsonString(), JsonObject.class);
        // echo_token is removed before comparing, then checked on its own as the current Unix time
        // in seconds, within 2 s.
        assertEquals(System.currentTimeMillis() / 1000, json.remove("echo_token").getAsLong(), 2);
        // Every other field must match exactly, with client_ver taken from the package's version
        // code.
        assertEquals(gson.fromJson("{app_id:'app-9',device_id:'aid-7',client_ver:'" + VersionUtils.getVersionCode(activity)
                + "',client_cn:'',client_iid:'',token:'',uid:'0',restore_payload:'',access_key:'YOUR_ACCESS_KEY'}", JsonObject.class), json);
    }

    @Test
    public void responsesTakeTheirData() {
        // A data object with no fields must still yield non-null info objects.
        assertNotNull(gson.fromJson("{data:{}}", SdkInfoResponse.class).getSdkInfo());
        assertNotNull(gson.fromJson("{data:{}}", ClassifyTabsResponse.class).getTabsInfo());
    }

    private TestHolder holder(boolean shouldReport) {
        TestHolder holder = new TestHolder(new TextView(activity), shouldReport);
        // Attaching to the root at a fixed 100 by 100 size gives the holder a laid-out, on-screen
        // view.
        root.addView(holder.itemView, 100, 100);
        ShadowLooper.idleMainLooper();
        return holder;
    }

    private static int reports() {
        // Reports are counted as the log lines written under ReportHelper.TAG, which ShadowLog
        // collects during the test.
        return ShadowLog.getLogsForTag(ReportHelper.TAG).size();
    }

    /**
     * Concrete GameItemHolder with fixed report fields. bind sets the inherited gameInfo straight
     * from the cache, which gives no game for an unknown id.
     */
    private static class TestHolder extends GameItemHolder {
        private final boolean report;

        TestHolder(View itemView, boolean report) {
            super(itemView);
            this.report = report;
        }

        void bind(String gameId) { gameInfo = GameCache.getGameInfo(gameId); }

        public int getReportPosition() { return 2; }
        public int getColumn() { return 1; }
        public String getSourceName() { return "home"; }
        public int getStyle() { return 0; }
        public int getLayoutType() { return 0; }
        public int getRank() { return 0; }
        public int getWidth() { return 100; }
        public String getPageId() { return "p1"; }
        public boolean shouldReport() { return report; }
    }
}
