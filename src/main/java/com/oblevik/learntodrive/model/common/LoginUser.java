/*
 * Login result carrying the user's identity, token and counters; isCoach derives the role from
 * utype.
 */
package com.oblevik.learntodrive.model.common;

import android.text.TextUtils;

import com.oblevik.learntodrive.model.BaseResp;

public class LoginUser extends BaseResp {

    public String utype; // Trainee/Coach
    public String userid; // 当前登陆用户平台编号（学员/教练编号）
    public String type;
    public String tokenkey;
    public String coachtid; // 知道教练tid，没有，则为空
    public boolean signup;
    public long lkversion;
    public int msgcount;

    /**
     * 是否为教练用户
     *
     * @return 是教练用户则返回true, 是学员用户则返回false
     */
    public boolean isCoach() {
        // A null or empty utype counts as not a coach. Otherwise the match is exact and
        // case-sensitive, so "coach" also returns false.
        if (!TextUtils.isEmpty(utype)) {
            return utype.equals("Coach");
        }
        return false;
    }

}
