/*
 * Fetches the user's contacts from the server and shows them as sections, each a header row
 * followed by its members; the user ticks rows and then uses the title-bar action to name and
 * create a chat group. getRelationsList fills the shared list and bean1. createGroup later reads
 * the ticked rows from that list, and the principal from bean1, so a successful load must come
 * before creation can pick anyone. Group creation is a blocking call, so it runs on a worker
 * thread and reports back through runOnUiThread. The group-change listener is kept in a field so
 * each attempt replaces the previous one and onDestroy can remove it.
 */
package com.dalnevo.peiren.pro.activity.hx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.exceptions.HyphenateException;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.RelationsAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.RelationsListBean;
import com.dalnevo.peiren.eventbus.ConversationEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 新建群聊
public class AddGroupActivity extends BaseGActivity {


    @BindView(R.id.recyclerView)
    RecyclerView       recyclerView;
    @BindView(R.id.rl_recycler)
    RelativeLayout     rlRecycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String groupId;


    private RelationsAdapter  adapter;
    /**
     * Last successfully parsed response; createGroup reads the principal's username from it, and
     * it stays null until a response has been parsed.
     */
    private RelationsListBean bean1;
    /**
     * Flat row list: a header row with item type 1, then that section's members. The adapter shows
     * it, and createGroup scans it for ticked rows.
     */
    private List<RelationsListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Stays null unless the intent supplies it; the value "GroupDetailsActivity" stops the name
     * dialog from creating a group.
     */
    private String         enterType = null;
    private ProgressDialog progressDialog;
    /**
     * Null until the first creation attempt registers a listener.
     */
    private EMGroupChangeListener groupChangeListener;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_addgroup;
    }

    @Override
    protected void initView() {
        if (getIntent().getStringExtra("enterType") != null) {
            enterType = getIntent().getStringExtra("enterType");
        }
        if (getIntent().getStringExtra("groupId") != null) {//是群组详情添加的情况
            groupId = getIntent().getStringExtra("groupId");
        }
        // Starts with no data; rows arrive through setNewData once the request succeeds.
        adapter = new RelationsAdapter(null, this);
        CommonUtil.initRefresh(this, refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reruns the same request; the request's doFinally ends the refresh
        // indicator.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getRelationsList();
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come first.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);
        getRelationsList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // The right-hand title action opens a dialog holding a plain text field for the group
        // name.
        initTitle("选择联系人", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText inputServer = new EditText(AddGroupActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(AddGroupActivity.this);
                builder.setTitle("输入群名")
                        .setView(inputServer).setNegativeButton("取消", null);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                hideSoftKeyboard();
                                // A group is created only when enterType is absent or has any
                                // other value. With "GroupDetailsActivity" the positive button
                                // only hides the keyboard and closes the dialog.
                                if (enterType == null || !enterType.equals("GroupDetailsActivity")) {
                                    //新建群组的情况
                                    createGroup(inputServer.getText().toString());
                                }
                            }
                        });
                builder.show();
            }
        });

    }

    //隐藏键盘
    protected void hideSoftKeyboard() {
        // Acts only when the window's soft-input state is not already hidden and some view has
        // focus, since the window token is taken from the focused view; HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown with SHOW_FORCED open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void getRelationsList() {
        // Loading is shown on subscribe. doFinally closes it and stops both refresh animations
        // after success, error or disposal. AutoDispose ends the subscription with the activity's
        // lifecycle.
        MyApp.apiService(ApiService.class).queryHuanxinRelations().compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> showLoading()).doFinally(() -> {
            closeLoading();
            // doFinally can run after the views have been unbound, when this field is null again.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity()))).subscribe(body -> {
            String string = body.string();
            LogUtils.e("===getRelationsList" + string);
            bean1 = new Gson().fromJson(string, RelationsListBean.class);
            // Any code other than "OK" leaves the list and the adapter unchanged and shows nothing
            // to the user.
            if (bean1.getCode().equals("OK")) {
                // Clearing first keeps a pull-to-refresh from appending a second copy of every
                // section; a failed refresh keeps the rows the adapter shows.
                list.clear();
                bean1.getData().getPrincipal();
                ArrayList<RelationsListBean.DataBean.ListBean> advisor = bean1.getData().getAdvisor();
                ArrayList<RelationsListBean.DataBean.ListBean> teacher = bean1.getData().getTeacher();
                ArrayList<RelationsListBean.DataBean.ListBean> student = bean1.getData().getStudent();

                // Sections are added in the order students, teachers, advisors, and empty or
                // missing sections get no header. For example, 2 students, no teachers and 1
                // advisor give 5 rows: header, student, student, header, advisor.
                if (student != null && student.size() > 0) {
                    RelationsListBean.DataBean.ListBean bean = new RelationsListBean.DataBean.ListBean();
                    bean.setItemType(1);
                    bean.setStatusName("学生");
                    list.add(bean);
                    list.addAll(student);
                    // Item types are set after addAll; this works because the list holds the same
                    // objects, so the new types reach the rows the adapter draws.
                    for (int i = 0; i < student.size(); i++) {
                        student.get(i).setItemType(3);
                    }
                }

                if (teacher != null && teacher.size() > 0) {
                    RelationsListBean.DataBean.ListBean bean = new RelationsListBean.DataBean.ListBean();
                    bean.setItemType(1);
                    bean.setStatusName("老师");
                    list.add(bean);
                    list.addAll(teacher);
                    for (int i = 0; i < teacher.size(); i++) {
                        teacher.get(i).setItemType(2);
                    }
                }

                if (advisor != null && advisor.size() > 0) {
                    RelationsListBean.DataBean.ListBean bean = new RelationsListBean.DataBean.ListBean();
                    bean.setItemType(1);
                    bean.setStatusName("咨询师");
                    list.add(bean);
                    list.addAll(advisor);
                    for (int i = 0; i < advisor.size(); i++) {
                        advisor.get(i).setItemType(2);
                    }
                }

                // From here on, createGroup walks this same list to find the ticked rows.
                adapter.setNewData(list);
            }
        }, throwable -> {
            //网络请求失败
            LogUtils.e("联网失败：" + throwable.toString());
            onFail();
        });
    }

    /**
     * 新建群聊
     *
     * @param groupName
     */
    public void createGroup(String groupName) {
        // Counts header rows as well; a header is added to the members only if its own check flag
        // is set.
        int chatSize = list.size();
        final List<String> temp = new ArrayList<>();
        // The principal's username goes in first whenever the last parsed response has one,
        // whether or not anyone is ticked.
        if (bean1 != null && bean1.getData().getPrincipal() != null && bean1.getData().getPrincipal().size() > 0)
            temp.add(bean1.getData().getPrincipal().get(0).getUsername());
        // The current user is added only when the list has rows, so with an empty list only the
        // principal can be present.
        if (chatSize > 0) {
            temp.add(SharedPreferencesHelper.getHxUser());
            for (int i = 0; i < chatSize; i++) {
                if (list.get(i).isIscheck())
                    temp.add(list.get(i).getUsername());
            }
        }
        // At least two names are needed. With a principal present and nothing ticked, temp is
        // [principal, self], which is 2, so creation goes ahead. With no principal and nothing
        // ticked it is [self], which is 1, and the toast is shown. With an empty list and a
        // principal it is [principal], which is also 1.
        if (temp.size() > 1) {
            // A new dialog is built for each attempt. The worker thread reads this field later,
            // when it dismisses the dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("创建中，请稍后");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            //监听群聊变化
            // The previous attempt's listener is replaced; onDestroy removes the last one.
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
            // Each callback only logs; success or failure is taken from createGroup's return value
            // or exception, not from these events.
            EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener = new EMGroupChangeListener() {
                @Override
                public void onInvitationReceived(String s, String s1, String s2, String s3) {
                    Log.e("hxgroup", "111111111111111111111");
                }

                @Override
                public void onRequestToJoinReceived(String s, String s1, String s2, String s3) {
                    Log.e("hxgroup", "22222222222222222222");
                }

                @Override
                public void onRequestToJoinAccepted(String s, String s1, String s2) {
                    Log.e("hxgroup", "333333333333333333333333");
                }

                @Override
                public void onRequestToJoinDeclined(String s, String s1, String s2, String s3) {
                    Log.e("hxgroup", "444444444444444444444");
                }

                @Override
                public void onInvitationAccepted(String s, String s1, String s2) {
                    Log.e("hxgroup", "555555555555555555555555");
                }

                @Override
                public void onInvitationDeclined(String s, String s1, String s2) {
                    Log.e("hxgroup", "6666666666666666666666666");
                }

                @Override
                public void onUserRemoved(String s, String s1) {
                    Log.e("hxgroup", "777777777777777777777777777");
                }

                @Override
                public void onGroupDestroyed(String s, String s1) {
                    Log.e("hxgroup", "88888888888888888888888");
                }

                @Override
                public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {
                    Log.e("hxgroup", "999999999999999999999999999");
                }

                @Override
                public void onMuteListAdded(String s, List<String> list, long l) {
                    Log.e("hxgroup", "10000000000000000000000000");
                }

                @Override
                public void onMuteListRemoved(String s, List<String> list) {
                    Log.e("hxgroup", "2211111111111111");
                }

                @Override
                public void onWhiteListAdded(String s, List<String> list) {
                    Log.e("hxgroup", "33311111111111111111");
                }

                @Override
                public void onWhiteListRemoved(String s, List<String> list) {
                    Log.e("hxgroup", "444411111111111111111");
                }

                @Override
                public void onAllMemberMuteStateChanged(String s, boolean b) {
                    Log.e("hxgroup", "555555111111111111111111111");
                }

                @Override
                public void onAdminAdded(String s, String s1) {
                    Log.e("hxgroup", "666666666111111111111111111111");
                }

                @Override
                public void onAdminRemoved(String s, String s1) {
                    Log.e("hxgroup", "7777777777777777111111111111111111111");
                }

                @Override
                public void onOwnerChanged(String s, String s1, String s2) {
                    Log.e("hxgroup", "888888888111111111111111111111");
                }

                @Override
                public void onMemberJoined(String s, String s1) {
                    Log.e("hxgroup", "99999999999111111111111111111111");
                }

                @Override
                public void onMemberExited(String s, String s1) {
                    Log.e("hxgroup", "222222333333333333333333");
                }

                @Override
                public void onAnnouncementChanged(String s, String s1) {
                    Log.e("hxgroup", "22224444444444444444");
                }

                @Override
                public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {
                    Log.e("hxgroup", "222222255555555555555555");
                }

                @Override
                public void onSharedFileDeleted(String s, String s1) {
                    Log.e("hxgroup", "2222666666666666666666666");
                }
            });
            // The group manager's createGroup returns the group directly and throws
            // HyphenateException on failure, so it runs off the main thread, and every UI change
            // is posted back through runOnUiThread.
            new Thread(new Runnable() {
                public void run() {
                    // The description is the typed name plus a fixed suffix. members is a snapshot
                    // of temp, which is not changed after this point.
                    String reason = groupName + "的群聊";
                    String[] members = temp.toArray(new String[temp.size()]);
                    try {
                        EMGroupOptions option = new EMGroupOptions();
                        // Groups are capped at 200 members, invitees join without having to
                        // confirm, and outsiders need approval to join.
                        option.maxUsers = 200;
                        option.inviteNeedConfirm = false;

                        String st3 = MyApp.getInstance().getString(R.string.invite_join_group);
                        // The invite text is the current user's id, then a localized string
                        // resource, then the group name; it is passed as the fourth argument.
                        String reason1 = EMClient.getInstance().getCurrentUser() + st3 + groupName;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
                        final EMGroup emGroup =
                                EMClient.getInstance().groupManager().createGroup(groupName, reason, members, reason1, option);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                // Only a non-empty group id counts as success: a
                                // ConversationEvent(true) is posted to EventBus subscribers,
                                // RESULT_OK is set for the caller and the screen closes. An empty
                                // id just dismisses the dialog and shows no message.
                                if (!emGroup.getGroupId().isEmpty()) {
                                    EventBus.getDefault().post(new ConversationEvent(true));
                                    setResult(RESULT_OK);
                                    finish();
                                }

                            }
                        });
                    } catch (final HyphenateException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                // The toast uses the application context and shows the exception's
                                // message. The screen stays open, so the user can try again.
                                Toast.makeText(MyApp.getInstance(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }
            }).start();
        } else {
            // Shown when fewer than two member names were collected.
            Toast.makeText(AddGroupActivity.this, "请选择联系人", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the last listener registered by createGroup so the group manager stops
        // calling back into this finished activity.
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        super.onDestroy();
    }
}
