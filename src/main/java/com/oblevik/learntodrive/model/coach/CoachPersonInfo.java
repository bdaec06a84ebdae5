/*
 * Plain holder of a coach's profile fields. Unlike most models here it does not extend BaseResp,
 * so it carries no statues, r or errinfo.
 */
package com.oblevik.learntodrive.model.coach;

public class CoachPersonInfo {

    public String name; // 姓名
    public String city; // 活动城市
    public String schoolid;
    public String schoolname; // 驾校名称
    public int hours; // 累计指导学员时长
    public String coarchcardurl;
    public String coarchcardno; // 教练证编号
    public String venues; // 指导场馆
    public String coarchyears; // 驾龄
    public String balance;
    /**
     * enable is a boolean, whereas the similar pushenable is a String and hidden is an int.
     */
    public boolean enable;
    public String pushenable;
    public String wxpayaccount;
    public String hometown;
    public String sex;
    public int hidden;
    public String carurl;
    public String brief;
    public String idcardnumber;
    public String simgurl;// 教练头像
    public String mobilephone;
    public String carplateno;
    public String idcardurl;
    public String language;
}
