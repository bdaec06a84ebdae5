/*
 * Trainee-side coach search response: a page of Coach summaries and a totalpage count. Coach is
 * Parcelable so a single result can be passed in a Parcel. Its writeToParcel and its Parcel
 * constructor mirror each other field for field.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CoachList extends BaseResp {
    public static class Coach implements Parcelable {
        public String tid;
        public String name;// 教练名称
        public String simageurl;// 头像
        public String sex; // 性别
        public String coarchyears;// 驾齡
        /**
         * price is a float here, but a String in CoachDetail.Train.
         */
        public float price;// 价格
        public String venuesname;// 场馆
        public String distance;// 教练距离
        public int score;
        public double igisx;
        public double igisy;
        public String describe;// 教练描述

        public static final Creator<Coach> CREATOR = new Creator<Coach>() {
            @Override
            public Coach createFromParcel(Parcel in) {
                return new Coach(in);
            }

            @Override
            public Coach[] newArray(int size) {
                return new Coach[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order does not follow the declaration order: price goes after sex and
            // before coarchyears. The constructor below reads the same sequence, so any new field
            // must be added at the same position on both sides.
            parcel.writeString(tid);
            parcel.writeString(name);
            parcel.writeString(simageurl);
            parcel.writeString(sex);
            parcel.writeFloat(price);
            parcel.writeString(coarchyears);
            parcel.writeString(distance);
            parcel.writeString(venuesname);
            parcel.writeString(describe);
            parcel.writeInt(score);
            parcel.writeDouble(igisx);
            parcel.writeDouble(igisy);
        }

        /**
         * Strings that were null when written come back null, since Parcel.writeString accepts
         * null.
         */
        protected Coach(Parcel in) {
            tid = in.readString();
            name = in.readString();
            simageurl = in.readString();
            sex = in.readString();
            price = in.readFloat();
            coarchyears = in.readString();
            distance = in.readString();
            venuesname = in.readString();
            describe = in.readString();
            score = in.readInt();
            igisx = in.readDouble();
            igisy = in.readDouble();
        }

        public Coach() {
        }
    }
    /**
     * totalpage is a String, so it must be parsed before any numeric use.
     */
    public String totalpage; // 全部符合条件结果的总页数
    public List<Coach> items;// 符合条件的教练列表
}
