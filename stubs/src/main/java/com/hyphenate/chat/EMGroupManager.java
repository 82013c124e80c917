/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory groups. Group calls need a logged-in user (EMClient.login); that user owns the groups
 * it creates, and only the owner may remove members or hand over ownership.
 * getGroup and getAllGroups see only the groups the current user owns or belongs to.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private static final int NOT_LOGGED_IN = 201;
    private static final int INVALID_ARGUMENT = 205;
    private static final int NO_SUCH_GROUP = 600;
    private static final int NOT_A_MEMBER = 602;
    private static final int PERMISSION_DENIED = 603;
    private static final int GROUP_FULL = 604;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private long nextId = System.currentTimeMillis();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** The group, or null when it does not exist or the current user is not in it. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.has(client.getCurrentUser()) ? group : null;
    }

    /** The groups the current user owns or belongs to, oldest first. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.has(client.getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    /**
     * Makes a group owned by the current user with the other given users as members (duplicates
     * and the owner dropped). Fails for a blank name or more users than options.maxUsers.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions options) throws HyphenateException {
        String owner = currentUser();
        if (groupName == null || groupName.trim().isEmpty()) {
            throw new HyphenateException(INVALID_ARGUMENT, "group name is empty");
        }
        List<String> members = new ArrayList<>();
        if (allMembers != null) {
            for (String member : allMembers) {
                if (member != null && !member.isEmpty() && !member.equals(owner) && !members.contains(member)) {
                    members.add(member);
                }
            }
        }
        int maxUsers = options != null ? options.maxUsers : new EMGroupOptions().maxUsers;
        if (members.size() + 1 > maxUsers) {
            throw new HyphenateException(GROUP_FULL, "too many members: " + (members.size() + 1) + " > " + maxUsers);
        }
        String groupId = String.valueOf(nextId++);
        EMGroup group = new EMGroup(groupId, groupName, desc, owner, members);
        groups.put(groupId, group);
        return group;
    }

    /** The owner removes a member. */
    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (this) {
            EMGroup group = ownedGroup(groupId);
            if (username == null || username.equals(group.getOwner()) || !group.has(username)) {
                throw new HyphenateException(NOT_A_MEMBER, username + " is not a member of " + groupId);
            }
            group.removeMember(username);
        }
    }

    /** The owner hands the group to a member; the old owner stays as a member. */
    public EMGroup changeOwner(String groupId, String newOwner) throws HyphenateException {
        EMGroup group;
        String oldOwner;
        synchronized (this) {
            group = ownedGroup(groupId);
            oldOwner = group.getOwner();
            if (newOwner == null || newOwner.equals(oldOwner) || !group.has(newOwner)) {
                throw new HyphenateException(NOT_A_MEMBER, newOwner + " is not a member of " + groupId);
            }
            group.setOwner(newOwner);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onOwnerChanged(groupId, newOwner, oldOwner);
        }
        return group;
    }

    private String currentUser() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException(NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }

    private EMGroup visibleGroup(String groupId) throws HyphenateException {
        String me = currentUser();
        EMGroup group = groups.get(groupId);
        if (group == null || !group.has(me)) {
            throw new HyphenateException(NO_SUCH_GROUP, "no such group: " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId) throws HyphenateException {
        EMGroup group = visibleGroup(groupId);
        if (!client.getCurrentUser().equals(group.getOwner())) {
            throw new HyphenateException(PERMISSION_DENIED, "only the owner can do this");
        }
        return group;
    }
}
