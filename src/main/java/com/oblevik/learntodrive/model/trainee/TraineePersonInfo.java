/*
 * Carries one trainee's profile, with every value kept as a string, and lets it pass between
 * Android components through a Parcel. writeToParcel and the parcel constructor walk the fourteen
 * fields in the same sequence. CREATOR is the entry point the platform uses to rebuild an
 * instance.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学员个人信息
 */
public class TraineePersonInfo implements Parcelable {
    public String nick;// 昵称
    public String age;// 年龄
    public String sex;// 性别
    public String mobilephone;// 手机号
    public String candidateno;// 考试号
    public String email;// 电子邮件
    public String headurl;// 头像URL
    public String trainaddress;// 训练地址
    public String idcardnumber;// 证件号码
    public String point;// 积分
    public String balance;// 账户余额
    public String coachtid;// 教练ID
    public String brief;// 简介
    public String pushenable;// 是否允许通知推送

    /**
     * Package-private, so code outside the package gets instances from a parcel only through
     * CREATOR. The read sequence must mirror writeToParcel exactly, because a Parcel stores values
     * without names.
     */
    TraineePersonInfo(Parcel p) {
        nick = p.readString();
        age = p.readString();
        sex = p.readString();
        mobilephone = p.readString();
        candidateno = p.readString();
        email = p.readString();
        headurl = p.readString();
        trainaddress = p.readString();
        idcardnumber = p.readString();
        point = p.readString();
        balance = p.readString();
        coachtid = p.readString();
        brief = p.readString();
        pushenable = p.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nick);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(mobilephone);
        dest.writeString(candidateno);
        dest.writeString(email);
        dest.writeString(headurl);
        dest.writeString(trainaddress);
        dest.writeString(idcardnumber);
        dest.writeString(point);
        dest.writeString(balance);
        dest.writeString(coachtid);
        dest.writeString(brief);
        dest.writeString(pushenable);
    }

    public static final Parcelable.Creator<TraineePersonInfo> CREATOR = new Parcelable.Creator<TraineePersonInfo>() {

        @Override
        public TraineePersonInfo createFromParcel(Parcel source) {
            return new TraineePersonInfo(source);
        }

        @Override
        public TraineePersonInfo[] newArray(int size) {
            return new TraineePersonInfo[size];
        }
    };
}
