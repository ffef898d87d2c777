/*
 * Holds a game role's id, level and class as plain strings, read back through simple getters with
 * no checks.
 */
package com.meizu.flyme.gamepolysdk.dataitem;

/**
 * 游戏角色信息
 */
public class GameRole {
    public String roleId; //角色ID
    public String roleLevel; //角色等级
    public String roleClass; //角色职业

    public String getRoleId(){return roleId;}

    public String getRoleLevel(){return roleLevel;}

    public String getRoleClass(){return roleClass;}
}
