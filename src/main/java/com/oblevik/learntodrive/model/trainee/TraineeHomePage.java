/*
 * Trainee home-page response: banner and news lists with their counts, plus video and forum links.
 * News is Parcelable so one item can be passed on its own, while Banner is a plain holder.
 * toString lists only the top-level fields and relies on each list's own toString.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class TraineeHomePage extends BaseResp {

    /**
     * The totals are separate ints, not derived from the list sizes.
     */
    public int bannerstotal;
    public List<Banner> bannerslist;
    public int newstotal;
    public List<News> newslist;
    public String videothurl;//视频地址
    public String forumurl;

    public static class News implements Parcelable {
        public String tid;
        public long time;
        public String title;
        public String brief;
        public String imageurl;
        /**
         * The serialized name equals the field name, so this annotation does not change the JSON
         * key.
         */
        @SerializedName("newsurl")
        public String newsurl;


        /**
         * Reads newsurl first, matching writeToParcel. This order differs from the declaration
         * order, so both sides must change together.
         */
        News(Parcel in) {
            newsurl = in.readString();
            tid = in.readString();
            time = in.readLong();
            title = in.readString();
            brief = in.readString();
            imageurl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(newsurl);
            dest.writeString(tid);
            dest.writeLong(time);
            dest.writeString(title);
            dest.writeString(brief);
            dest.writeString(imageurl);
        }

        /**
         * Parcelable requires this creator to rebuild News items and arrays from a Parcel.
         */
        public static final Creator<News> CREATOR = new Creator<News>() {
            public News createFromParcel(Parcel in) {
                return new News(in);
            }

            public News[] newArray(int size) {
                return new News[size];
            }
        };

        public News() {
        }
    }

    public static class Banner {
        public int resId;
        public String tid;
        public String imageurl;
        public String type;
        public String url;
    }

    @Override
    public String toString() {
        return "TraineeHomePage [bannerstotal=" + bannerstotal + ", bannerslist=" + bannerslist + ", newstotal="
                + newstotal + ", newslist=" + newslist + ", videothurl=" + videothurl + ", forumurl=" + forumurl + "]";
    }
}
