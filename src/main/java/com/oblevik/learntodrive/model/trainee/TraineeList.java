/*
 * Holds a response's list of trainees. Each trainee can be written to an Android Parcel and
 * rebuilt from it, so it can travel in an Intent or Bundle. Its five string fields are written and
 * read in one fixed sequence.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

/**
 * 学员列表
 */
public class TraineeList extends BaseResp {

    public List<Trainee> data;

    public static class Trainee implements Parcelable {
        public String tid;// 用户ID
        public String name;// 姓名
        public String imgurl;// 头像URL
        public String phone;// 手机号码
        public String currentname;

        /**
         * Reads the fields in the same sequence that writeToParcel writes them. Changing one
         * sequence without the other shifts every later field.
         */
        Trainee(Parcel p) {
            tid = p.readString();
            name = p.readString();
            imgurl = p.readString();
            phone = p.readString();
            currentname = p.readString();
        }

        @Override
        public int describeContents() {
            // Zero, because only strings are written and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tid);
            dest.writeString(name);
            dest.writeString(imgurl);
            dest.writeString(phone);
            dest.writeString(currentname);
        }

        public static final Parcelable.Creator<Trainee> CREATOR = new Parcelable.Creator<Trainee>() {

            @Override
            public Trainee createFromParcel(Parcel source) {
                return new Trainee(source);
            }

            @Override
            public Trainee[] newArray(int size) {
                return new Trainee[size];
            }
        };
    }
}
