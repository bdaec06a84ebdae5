/*
 * Project detail response that is also Parcelable, but only name, school, id and price travel
 * through a Parcel.
 */
package com.oblevik.learntodrive.model.trainee;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class ProjectInfo extends BaseResp implements Parcelable {
    public String name;
    public String school;
    public String id; // 项目id
    public String desc;
    public float price;
    public String imgurl;

    public List<TopicList.Topic> commentslist;

	/**
	 * desc, imgurl, commentslist and the inherited BaseResp fields are not read. On an object
	 * rebuilt from a Parcel they stay null or zero.
	 */
	protected ProjectInfo(Parcel in) {
		name = in.readString();
		school = in.readString();
		id = in.readString();
		price = in.readFloat();
	}

	public static final Creator<ProjectInfo> CREATOR = new Creator<ProjectInfo>() {
		@Override
		public ProjectInfo createFromParcel(Parcel in) {
			return new ProjectInfo(in);
		}

		@Override
		public ProjectInfo[] newArray(int size) {
			return new ProjectInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must mirror the constructor above.
		dest.writeString(name);
		dest.writeString(school);
		dest.writeString(id);
		dest.writeFloat(price);
	}
}
