/*
 * Trainee profile response whose own fields are all flat Strings, including age and trainingtimes,
 * on top of the BaseResp fields.
 */
package com.oblevik.learntodrive.model.coach;

import com.oblevik.learntodrive.model.BaseResp;

public class TraineeDetail extends BaseResp {
    public String name;
    public String imgurl;
    public String tid; // traineeid
    public String phone;
    public String age;
    public String trainingtimes;
    public String trainaddress;
    public String sex;
    public String status;
    public String subjectname;
    public String expiry;
}
