/*
 * Project list response. Project is a plain entry whose price is a String, unlike the float price
 * in ProjectInfo.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class ProjectList extends BaseResp {
    public static class Project{

    	public String name;
        public String school;
        public String desc;
        public String id; // 项目id
        public String price;
        public String imgurl;
		public Project() {
			super();
		}
		
		/**
		 * Leaves imgurl null, since it takes no image URL.
		 */
		public Project(String name, String school,
				String desc, String id, String price) {
			super();
			this.name = name;
			this.school = school;
			this.desc = desc;
			this.id = id;
			this.price = price;
		}
		
    }
    public List<Project> data;

}
