/*
 * Drives the message centre screen, opened from the settings screen, and checks its two lists
 * against the server's seeded pages, then checks the notification adapter's icon for an unknown
 * type. await and firstRow work with any RecyclerView adapter: await waits for a whole-list change
 * after a request, and firstRow binds position 0 into a fresh holder to read one text. The first
 * test needs the signed-in state from Screens.signIn before the settings screen is built.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.response.NotificBackBean;
import com.fenvitec.yadea.standin.AppServer;
import com.fenvitec.yadea.ui.activity.MessageActivity;
import com.fenvitec.yadea.ui.activity.SettingActivity;
import com.fenvitec.yadea.ui.adapter.NotificAdapter;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The message centre (a settings row): the selected vehicle's messages and notifications as the app
 * server stand-in holds them (2 and 3 in the seed, newest first), page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    /** Runs the request and waits until the list's adapter has taken its answer. */
    private static void await(RecyclerView.Adapter<?> adapter, Runnable request) throws InterruptedException {
        // Only onChanged is counted, so the wait ends only on a whole-list notification; range
        // notifications leave the count at zero and runUntil keeps waiting.
        AtomicInteger changes = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        // The observer is registered before the request runs, so an answer that comes at once is
        // still counted.
        request.run();
        Host.runUntil(() -> changes.get() > 0);
    }

    private static String firstRow(RecyclerView.Adapter adapter, int textId) {
        // A bare FrameLayout is enough as the parent to inflate the row, and view type 0 is passed
        // for every row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void messagesAndNotificationsListTheServersPages() throws Exception {
        Screens.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent()).setup().get();
        MessageActivity screen = Screens.open(setting, R.id.message_item, MessageActivity.class);
        RecyclerView.Adapter<?> messages = ((SuperRecyclerView) screen.findViewById(R.id.allmsg_view)).getAdapter();
        RecyclerView.Adapter<?> notifications = ((SuperRecyclerView) screen.findViewById(R.id.notific_view)).getAdapter();
        // Both lists load by themselves when the screen opens; nothing here asks for them.
        Host.runUntil(() -> messages.getItemCount() == 2 && notifications.getItemCount() == 3);
        assertEquals("车辆固件已更新到最新版本。", firstRow(messages, R.id.item_message_msg));
        assertEquals("2026-11-20 18:05:00", firstRow(messages, R.id.item_message_time));

        // the list's end asks for the next page; past the last one (empty here) it asks no more
        Host.quiet();
        FragmentMsg all = (FragmentMsg) screen.getSupportFragmentManager().findFragmentById(R.id.message_all);
        FragmentNotific notific = (FragmentNotific) screen.getSupportFragmentManager().findFragmentById(R.id.message_notifications);
        // The server's answer count is read after the first pages are in, so the growth checked
        // below comes from the two next-page asks.
        int asked = AppServer.get().answered();
        // The first argument matches the number of rows each list already shows.
        all.onMoreAsked(2, 0, 1);
        notific.onMoreAsked(3, 0, 2);
        Host.quiet();
        // Exactly one request per list, and the empty next page adds no rows, as the unchanged
        // counts show.
        assertEquals(asked + 2, AppServer.get().answered());
        assertEquals(2, messages.getItemCount());
        assertEquals(3, notifications.getItemCount());
        // a swipe asks for the first page again
        await(messages, all::onRefresh);
        await(notifications, notific::onRefresh);
        assertEquals(2, messages.getItemCount());
        assertEquals(3, notifications.getItemCount());
    }

    @Test
    public void aNotificationOfAnUnknownTypeShowsNoIcon() {
        List<NotificBackBean> rows = RestClient.getGson().fromJson("[{\"content\":\"a\",\"dotime\":\"t\",\"msgtype\":\"充电完成\"},"
                + "{\"content\":\"b\",\"dotime\":\"t\",\"msgtype\":\"其他\"}]", new TypeToken<List<NotificBackBean>>() {}.getType());
        // The rows are parsed with the app's own Gson, so the fields follow the server's keys; the
        // first row's type has an icon and the second's has none.
        NotificAdapter notificAdapter = new NotificAdapter(RuntimeEnvironment.getApplication());
        notificAdapter.setAllData(rows);
        RecyclerView.Adapter adapter = notificAdapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The icon view is taken once and the same holder is bound again, so the null drawable
        // proves that binding clears an earlier icon, not just that a fresh view starts empty.
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.item_notific_img);
        adapter.bindViewHolder(holder, 0);
        assertNotNull(icon.getDrawable());
        adapter.bindViewHolder(holder, 1);
        assertNull(icon.getDrawable());
    }
}
