/*
 * Holds the role fields that the adapter sets. Only role id, role name and event name can be read
 * back, and the channel manager logs those three on an upload.
 */
package com.bstsdk.usrcck.model;

/** Stand-in for the channel SDK (a sign-in and billing service, not to be had here): plain, called members only. */
public class GameRoleData {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String partyName;
    private String partyRoleId;
    private String roleBalance;
    private String vipLevel;
    private String rolePower;
    private String roleGender;
    private String eventName;
    private String profession;
    private String professionId;
    private String friendList;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }
}
