/*
 * Exercises the chat, group and push parts of the app under Robolectric. The Hyphenate client from
 * EMClient and the stub server's chat data back the conversation list, AddGroupActivity and
 * GroupModificationActivity. Push broadcasts with cn.jpush actions go through broadcast and are
 * checked through toasts, stored ids and started activities. Tests log in with loginAs or directly
 * with EMClient, build screens with Robolectric.buildActivity, and poll with waitUntil and
 * waitForToast for results that arrive off the main thread. Helpers such as relations, groupNamed
 * and modify read or change the stub's data and the client's groups, and fail with an
 * AssertionError when a named entry is absent.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.peiren.adapter.RelationsAdapter;
import com.dalnevo.peiren.bean.RelationsListBean;
import com.dalnevo.peiren.bean.memberListBean;
import com.dalnevo.peiren.eventbus.ConversationEvent;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.pro.activity.hx.AddGroupActivity;
import com.dalnevo.peiren.pro.activity.hx.ExitGroupDialog;
import com.dalnevo.peiren.pro.activity.hx.GroupModificationActivity;
import com.dalnevo.peiren.pro.fragment.HomeSchoolFragment;
import com.dalnevo.peiren.util.PushService;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestSupport {

    @Test
    public void theHomeSchoolTabListsTheConversationsWithMessagesNewestFirst() {
        MainActivity main = loginAs("09");
        // Every stored conversation is deleted first, so only the three messages saved below are
        // counted.
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        // Messages are saved out of time order (1000, 3000, 2000), so the expected E1101, E1002,
        // E1001 order can only come from sorting by message time, newest first.
        receive("E1001", "作业收到了吗", 1000);
        receive("E1101", "下周试听课", 3000);
        receive("E1002", "明天考试", 2000);

        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        assertEquals("家校", ((TextView) tabs.getChildAt(2)).getText().toString());
        tap(tabs.getChildAt(2));
        // Idling lets the tab's fragment attach and fill its list before it is read.
        shadowOf(getMainLooper()).idle();
        EaseConversationList list = main.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ids.add(list.getItem(i).conversationId());
        }
        assertEquals(Arrays.asList("E1101", "E1002", "E1001"), ids);
    }

    @Test
    public void aNewGroupHasThePrincipalTheUserAndTheTickedContacts() {
        loginAs("10");
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        RelationsAdapter adapter = (RelationsAdapter) rows.getAdapter();
        // Seven items are three section headers and four contacts, as the labels below show.
        waitUntil(() -> adapter.getData().size() == 7);
        assertEquals(Arrays.asList("学生", "李小明", "王小红", "老师", "陈老师", "咨询师", "赵顾问"), labels(adapter));

        // pull to refresh shows what the server has now
        relations("E1001").getAsJsonArray("student").remove(1);
        ((SmartRefreshLayout) add.findViewById(R.id.refreshLayout)).autoRefresh();
        // One student was removed from the live stub data, and the refresh reloads from the
        // server, so six items remain.
        waitUntil(() -> adapter.getData().size() == 6);
        assertEquals(Arrays.asList("学生", "李小明", "老师", "陈老师", "咨询师", "赵顾问"), labels(adapter));

        // After the refresh, rows 1 and 5 are the remaining student and the last contact, under
        // the third header.
        tap(laidOutRow(rows, 1));
        tap(laidOutRow(rows, 5));
        // The subscriber is registered before the group is made and unregistered in finally, so a
        // failing assertion does not leave it on the default bus for later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            nameTheGroup(add, "数学家长群");
            waitUntil(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            // Exactly one ConversationEvent is posted for the created group.
            assertEquals(1, events.received.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        EMGroup group = groupNamed("数学家长群");
        assertEquals("E1001", group.getOwner());
        // The owner is E1001, and the member list holds E1201 followed by the two ticked contacts,
        // in list order.
        assertEquals(Arrays.asList("E1201", "S0901", "E1101"), group.getMembers());
    }

    @Test
    public void contactRowsShowTheTicksOfTheirItemsAndAFailedRefreshKeepsThem() {
        loginAs("10");
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        RelationsAdapter adapter = (RelationsAdapter) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 7);
        tap(laidOutRow(rows, 1));
        tap(laidOutRow(rows, 4));
        SmartRefreshLayout refresh = add.findViewById(R.id.refreshLayout);

        // Listing the relations path in server.down makes the stub fail that query, so this
        // refresh ends in an error.
        server.down.add("employee/queryHuanxinRelations");
        refresh.autoRefresh();
        // The loading dialog is captured right after autoRefresh, and its closing is the sign that
        // the failed request is over.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        // The failure keeps the old seven items and the tick already on row 1.
        assertEquals(7, adapter.getData().size());
        assertTrue(adapter.getData().get(1).isIscheck());

        // a refresh binds the rows to fresh unticked items
        server.down.clear();
        // The old item object is kept so the wait below can tell when the adapter holds a new
        // object at that index rather than the same one.
        RelationsListBean.DataBean.ListBean old = adapter.getData().get(1);
        refresh.autoRefresh();
        waitUntil(() -> adapter.getData().get(1) != old);
        // Header rows, view type 1, have no checkbox and are skipped. Every other row's box must
        // show its fresh item's tick state, not a tick left over from the old items.
        for (int i = 1; i < 7; i++) {
            if (adapter.getItemViewType(i) != 1) {
                CheckBox box = laidOutRow(rows, i).findViewById(R.id.cb_select);
                assertEquals(adapter.getData().get(i).isIscheck(), box.isChecked());
            }
        }
        // Tapping again ticks the new items, which shows the rows are bound to them and not to the
        // discarded ones.
        tap(laidOutRow(rows, 1));
        tap(laidOutRow(rows, 4));
        assertTrue(adapter.getData().get(1).isIscheck());
        assertTrue(adapter.getData().get(4).isIscheck());
    }

    @Test
    public void aClosedNewGroupScreenNoLongerListensToGroups() throws Exception {
        loginAs("10");
        // groupListeners counts listeners by making an ownership change, so taking it before the
        // screen exists gives the baseline.
        int before = groupListeners();
        ActivityController<AddGroupActivity> screen = Robolectric.buildActivity(AddGroupActivity.class).setup();
        AddGroupActivity add = screen.get();
        waitUntil(() -> ((RelationsAdapter) ((RecyclerView) add.findViewById(R.id.recyclerView)).getAdapter())
                .getData().size() == 7);
        nameTheGroup(add, "");
        waitForToast("group name is empty");
        // ShadowToast is reset between the two attempts, so the second waitForToast must see a new
        // toast rather than the first one.
        ShadowToast.reset();
        nameTheGroup(add, "");
        waitForToast("group name is empty");
        // After a full pause, stop and destroy, the count must match the baseline again, so
        // neither the screen nor its repeated dialogs leave a group listener behind.
        screen.pause().stop().destroy();
        assertEquals(before, groupListeners());
    }

    @Test
    public void theHomeSchoolWebViewReloadsItsStartOnlyForAnotherFailedPageAndBackStepsOnce() {
        MainActivity main = loginAs("09");
        tap(((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(2));
        shadowOf(getMainLooper()).idle();
        HomeSchoolFragment school = (HomeSchoolFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeSchoolFragment).findFirst().get();
        List<String> loads = new ArrayList<>();
        View.OnKeyListener[] keys = new View.OnKeyListener[1];
        // The subclass records every loadUrl and captures the key listener the fragment installs.
        // That lets the test count reloads and press back directly.
        ProgressWebView web = new ProgressWebView(main, null) {
            @Override
            public void loadUrl(String url) {
                loads.add(url);
                super.loadUrl(url);
            }

            @Override
            public void setOnKeyListener(OnKeyListener listener) {
                keys[0] = listener;
                super.setOnKeyListener(listener);
            }
        };
        String start = server.apiUrl() + "web/home?personCode=S0901";
        String page = server.apiUrl() + "web/notice";
        // initGeneralWebView loads start and installs its WebViewClient and key listener, which is
        // why start is the first recorded load.
        school.initGeneralWebView(web, start);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Following a link loads page, the second recorded entry.
        client.shouldOverrideUrlLoading(web, page);
        // an image of the page, or the start page itself, failing: no reload (it would fail again)
        client.onReceivedHttpError(web, webRequest(page + "/logo.png", false), httpStatus(404));
        client.onReceivedHttpError(web, webRequest(start, true), httpStatus(500));
        client.onReceivedError(web, webRequest(start, true), offline());
        assertEquals(Arrays.asList(start, page), loads);
        // Each main-frame failure of a page other than start, HTTP or network alike, reloads start
        // once, which adds two entries.
        client.onReceivedHttpError(web, webRequest(page, true), httpStatus(404));
        client.onReceivedError(web, webRequest(page, true), offline());
        assertEquals(Arrays.asList(start, page, start, start), loads);

        // one press of back (key down, key up) goes one page back
        shadowOf(web).pushEntryToHistory(start);
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "/2");
        // Both the down and the up event are consumed (true), yet only one goBack is counted for
        // the pair.
        assertTrue(keys[0].onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(keys[0].onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void aGroupNeedsContactsAndAName() {
        loginAs("13");
        AddGroupActivity lonely = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        // Waiting for the relations request lets the screen finish its load before the dialog is
        // used.
        waitUntil(() -> requested("employee/queryHuanxinRelations"));
        nameTheGroup(lonely, "空群");
        // With no contact ticked, the name is not what gets refused: the toast asks for contacts
        // instead.
        waitForToast("请选择联系人");

        loginAs("10");
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        waitUntil(() -> ((RelationsAdapter) ((RecyclerView) add.findViewById(R.id.recyclerView)).getAdapter())
                .getData().size() == 7);
        nameTheGroup(add, "");
        waitForToast("group name is empty");
        // An empty name leaves the screen open, so the user can try again.
        assertFalse(add.isFinishing());
    }

    @Test
    public void groupModificationRemovesAMemberAndHandsOverTheGroup() throws Exception {
        // Logging in to the chat client directly makes E1001 the creator and owner without going
        // through loginAs.
        EMClient.getInstance().login("E1001", PASSWORD, null);
        EMGroup group = EMClient.getInstance().groupManager().createGroup("英语家长群", "英语家长群的群聊",
                new String[] {"E1201", "S0901", "S0902"}, "", new EMGroupOptions());

        GroupModificationActivity screen = modify(group);
        // Three members plus the owner give the count of 4 in the title.
        assertEquals("英语家长群(4)", ((TextView) screen.findViewById(R.id.group_name)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals("李小明", ((TextView) laidOutRow(rows, 1).findViewById(R.id.item_tv)).getText().toString());
        // Row 1 is the second member code, S0901. Its delete removes that member from the group
        // and closes the screen.
        tap(laidOutRow(rows, 1).findViewById(R.id.tvDelete));
        waitUntil(screen::isFinishing);
        assertEquals(Arrays.asList("E1201", "S0902"), group.getMembers());

        screen = modify(group);
        // The count falls to 3 after one member has been removed.
        assertEquals("英语家长群(3)", ((TextView) screen.findViewById(R.id.group_name)).getText().toString());
        // Handing the group over to row 0, E1201, closes the screen with RESULT_OK and an extra
        // named detele. The client's owner then changes to E1201.
        tap(laidOutRow(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvGroupLeader));
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("detele", shadowOf(screen).getResultIntent().getStringExtra("detele"));
        waitUntil(() -> "E1201".equals(group.getOwner()));

        screen = modify(group);                       // no longer the owner: the hand-over is refused
        tap(laidOutRow(screen.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvGroupLeader));
        waitForToast("only the owner can do this");
        assertFalse(screen.isFinishing());
        // RESULT_CANCELED is an activity's default result code, so this shows no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void exitGroupDialogConfirmGivesOkAndCancelCloses() {
        ExitGroupDialog dialog = Robolectric.buildActivity(ExitGroupDialog.class).setup().get();
        // Without a deleteToast extra the dialog shows its own text; the second dialog below shows
        // the extra's text instead.
        assertEquals("退出后不会再接收此群聊消息", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("退出群聊", ((TextView) dialog.findViewById(R.id.btn_exit)).getText().toString());
        tap(dialog, R.id.btn_exit);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitGroupDialog.class)
                .putExtra("deleteToast", "解散后群成员将不再收到消息");
        dialog = Robolectric.buildActivity(ExitGroupDialog.class, intent).setup().get();
        assertEquals("解散后群成员将不再收到消息", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        tap(dialog, R.id.btn_cancel);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    @Test
    public void aHeadsetPlugShowsItsToast() {
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "headset")
                .putExtra("microphone", 0));
        // The state of 1 and microphone of 0 appear as true and false in the toast.
        assertEquals("耳机插入: true, 有麦克风: false", latestToast());
    }

    @Test
    public void aPushRegistrationStoresItsId() {
        Context app = RuntimeEnvironment.getApplication();
        // The service resolved for this action within the app's package must be PushService.
        Intent userService = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(PushService.class.getName(),
                app.getPackageManager().resolveService(userService, 0).serviceInfo.name);

        broadcast(push("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b2c3d"));
        // The registration id from the broadcast is read back from the app's stored preferences.
        assertEquals("1a0018970a8b2c3d", SharedPreferencesHelper.getpushCode());
    }

    @Test
    public void aCustomMessageReachesMainActivityOnlyWhileItIsInFront() {
        // Logs in through the login screen and builds the MainActivity it started, keeping the
        // controller so that activity can be paused later.
        LoginActivity login = submitLogin("13800000009", PASSWORD, false, true);
        waitUntil(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        Intent message = push("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "今晚八点直播课")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"live\"}");
        broadcast(message);
        assertEquals("今晚八点直播课", latestToast());

        main.pause();
        // ShadowToast is reset so that a null result means no new toast, not the earlier one still
        // being reported.
        ShadowToast.reset();
        broadcast(message);
        assertNull(latestToast());
    }

    @Test
    public void openingANotificationOpensMainActivityWithItsContent() {
        broadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "请假通知")
                .putExtra("cn.jpush.android.ALERT", "李小明明天请假")
                .putExtra("cn.jpush.android.EXTRA", "{\"studentId\":\"S0901\"}"));
        // The activity is started from the application context, so it is taken from the
        // application's shadow rather than from an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("请假通知", opened.getStringExtra("title"));
        assertEquals("李小明明天请假", opened.getStringExtra("message"));
        assertEquals("{\"studentId\":\"S0901\"}", opened.getStringExtra("extras"));
    }

    /** Receives ConversationEvent. */
    public static class Events {
        final List<ConversationEvent> received = new ArrayList<>();

        @Subscribe
        public void on(ConversationEvent event) {
            received.add(event);
        }
    }

    /** A text message from this user to the logged-in one, sent at this time. */
    private static void receive(String from, String text, long time) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        message.setMsgTime(time);
        // saveMessage stores the message locally, where the conversation list picks it up with no
        // network involved.
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    private static boolean requested(String path) {
        // The lock keeps the request list from changing under the stream while the stub records
        // requests from another thread.
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.path.endsWith(path));
        }
    }

    /** Section titles and contact names, in list order. */
    private static List<String> labels(RelationsAdapter adapter) {
        List<String> labels = new ArrayList<>();
        for (RelationsListBean.DataBean.ListBean item : adapter.getData()) {
            // Items of type 1 are section headers and give their status name; all other items are
            // contacts and give their name.
            labels.add(item.getItemType() == 1 ? item.getStatusName() : item.getName());
        }
        return labels;
    }

    private static JsonObject relations(String personCode) {
        // Returns the live relations entry from server.db, so changing it alters what the next
        // query returns. An absent person code fails with an AssertionError.
        for (JsonElement e : server.db.getAsJsonObject("chat").getAsJsonArray("relations")) {
            if (personCode.equals(e.getAsJsonObject().get("personCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(personCode);
    }

    /** Taps "完成" in the title bar and confirms this group name. */
    private static void nameTheGroup(AddGroupActivity add, String name) {
        // The search walks the decor view depth-first, so the first view with exactly this text is
        // tapped.
        tap(withText(add.getWindow().getDecorView(), "完成"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The positive button confirms whatever name was set, including an empty one, which is how
        // the empty-name tests reach the client's check.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static View withText(View view, String text) {
        // Returns the first TextView, in depth-first child order, whose text equals text exactly,
        // or null when there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EMGroup groupNamed(String name) {
        // Returns the first group with this name and fails at once with an AssertionError when
        // there is none.
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            if (name.equals(group.getGroupName())) {
                return group;
            }
        }
        throw new AssertionError(name);
    }

    /** Opens GroupModificationActivity on the group's members. */
    private static GroupModificationActivity modify(EMGroup group) {
        ArrayList<String> codes = new ArrayList<>(group.getMembers());
        ArrayList<memberListBean> members = new ArrayList<>();
        // Each code is paired with the name stored for it in the users table, so the screen's two
        // lists come in the same order.
        for (String code : codes) {
            JsonObject member = new JsonObject();
            member.addProperty("code", code);
            member.addProperty("name", server.find("users", "personCode", code).get("name").getAsString());
            members.add(new Gson().fromJson(member, memberListBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupModificationActivity.class)
                .putStringArrayListExtra("memberList", codes)
                .putExtra("memberRealList", members)
                .putExtra("groupId", group.getGroupId());
        return Robolectric.buildActivity(GroupModificationActivity.class, intent).setup().get();
    }

    /** How many group listeners hear an ownership change (each logs it). */
    private static int groupListeners() throws Exception {
        // Every call creates another group, whose only member is E1201, to have something to hand
        // over.
        EMGroup group = EMClient.getInstance().groupManager().createGroup("转让群", "转让群的群聊",
                new String[] {"E1201"}, "", new EMGroupOptions());
        // The log is reset first, so only lines from this ownership change are counted.
        ShadowLog.reset();
        EMClient.getInstance().groupManager().changeOwner(group.getGroupId(), "E1201");
        return ShadowLog.getLogsForTag("hxgroup").size();
    }

    private static Intent push(String action) {
        return new Intent(action).addCategory(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the receivers before the caller checks toasts, stored values
        // or started activities.
        shadowOf(getMainLooper()).idle();
    }
}
