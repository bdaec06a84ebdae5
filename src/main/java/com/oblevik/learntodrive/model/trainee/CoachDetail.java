/*
 * Coach detail response shown to trainees: profile fields, comments that reuse TopicList.Topic,
 * and a list of bookable Train slots. Only Train is Parcelable, so a slot can go into a Parcel on
 * its own while the outer CoachDetail cannot.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CoachDetail extends BaseResp {

	public static class Train implements Parcelable{
		public long date;
		public String begintime;
		public String endtime;
		public String tid;
		public String price;
		public int status;
		public int suponetoone;
		
		/**
		 * Reads the fields in exactly the order writeToParcel writes them. Changing one side alone
		 * shifts every later value.
		 */
		protected Train(Parcel in) {
			date = in.readLong();
			begintime = in.readString();
			endtime = in.readString();
			tid = in.readString();
			price = in.readString();
			status = in.readInt();
			suponetoone  = in.readInt();
		}

		/**
		 * Parcelable requires this creator to rebuild Train objects and arrays.
		 */
		public static final Creator<Train> CREATOR = new Creator<Train>() {
			@Override
			public Train createFromParcel(Parcel in) {
				return new Train(in);
			}

			@Override
			public Train[] newArray(int size) {
				return new Train[size];
			}
		};

		@Override
		public int describeContents() {
			// Zero means the parcelled data holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(date);
			dest.writeString(begintime);
			dest.writeString(endtime);
			dest.writeString(tid);
			dest.writeString(price);
			dest.writeInt(status);
			dest.writeInt(suponetoone);
		}

		/**
		 * No-arg constructor for creating an empty Train outside a Parcel.
		 */
		public Train() {
		}
	}

	public String brief;
	public String city;
	public String sex; // 性别
	public String coarchyears; // 驾龄
	public String name; // 姓名
	public String telephone; // 电话
	public String coarchno;// 工号
	public String honours;// 荣耀
	public String simageurl; // 头像
	public String  commentspoint;//总得分
    public String  commentstotal;//总条数
    public String describe; //学员描述
    public List<TopicList.Topic> commentslist;
    public List<Train> trainlist;
    public String language;
	public int traineehours;//学员课时
	public String passrate;//学员及格率
	public String hometown;
	public String score;
	public String distance;
	public int traineecount;
	
}
