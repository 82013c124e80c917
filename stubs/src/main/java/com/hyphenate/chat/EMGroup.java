/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A group: id, name, description, owner and members (the owner is not in getMembers()). */
public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String description;
    private String owner;
    private final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String description, String owner, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.members.addAll(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public synchronized String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /** Members plus the owner. */
    public synchronized int getMemberCount() {
        return members.size() + 1;
    }

    synchronized boolean has(String user) {
        return user != null && (user.equals(owner) || members.contains(user));
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }

    synchronized void setOwner(String newOwner) {
        members.remove(newOwner);
        members.add(0, owner);
        owner = newOwner;
    }
}
