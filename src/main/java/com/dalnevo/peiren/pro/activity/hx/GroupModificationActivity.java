/*
 * Lists a group's members from the "memberList" and "memberRealList" extras and lets the user
 * remove a member or hand them ownership. The header reads the group's name and member count from
 * the local group manager, using the "groupId" extra. Each adapter callback runs its group call on
 * a new thread and then closes the screen. Failures are posted back to the UI thread as a long
 * toast. Only the ownership path sets RESULT_OK, with an extra.
 */
package com.dalnevo.peiren.pro.activity.hx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.GroupModificationMulQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupModificationActivity extends EaseBaseActivity {

    private TextView groupName;
    private GroupModificationMulQuickAdapter adapter;
    /**
     * Set in initView before either listener can fire, and read by both background calls.
     */
    private String groupId;
    private String owner;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_modification);
        initView();
        initData();
    }

    private void initView() {
        ArrayList<String> memberList = getIntent().getStringArrayListExtra("memberList");
        List memberRealList = (List) getIntent().getSerializableExtra("memberRealList");
        groupId = getIntent().getStringExtra("groupId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        groupName = findViewById(R.id.group_name);
        // The header shows the name followed by the count in brackets, so a group named Team with
        // 5 members reads Team(5).
        groupName.setText(group.getGroupName() + "(" + group.getMemberCount() + ")");
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new GroupModificationMulQuickAdapter(this,memberList, memberRealList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemDeteleClickListener(new GroupModificationMulQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String username, String userId) {
                // The group call blocks, so it runs on a fresh thread. Finishing without setResult
                // leaves the caller with the default RESULT_CANCELED.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The screen closes only after the removal returns normally. If it
                            // throws, the screen stays open, no result is set and the error shows.
                            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                            finish();
                        } catch (Exception e) {
                            // Toasts must be shown on the UI thread, so the error is posted there
                            // from the worker thread.
                            runOnUiThread(() -> Toast.makeText(GroupModificationActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
                        }
                    }
                }).start();
            }
        });
        adapter.setOnItemGroupLeaderClickListener(new GroupModificationMulQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String username, String userId) {
                // Only once the ownership transfer returns normally is the result carrying the
                // "detele" extra set and the screen closed. If it throws, the error shows.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The username from the tapped row becomes the new owner of groupId.
                            EMClient.getInstance().groupManager().changeOwner(groupId, username);
                            Intent intent = new Intent();
                            // The extra's key and value are both the literal "detele", so anything
                            // reading the result must match that spelling.
                            intent.putExtra("detele", "detele");
                            setResult(RESULT_OK,intent);
                            finish();
                        } catch (Exception e) {
                            runOnUiThread(() -> Toast.makeText(GroupModificationActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
                        }
                    }
                }).start();
            }
        });
    }

    private void initData() {

    }

}
