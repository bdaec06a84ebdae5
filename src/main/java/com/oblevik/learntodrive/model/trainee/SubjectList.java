/*
 * Subject list response: a BaseResp whose data holds id and name pairs.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class SubjectList extends BaseResp {
    public static class Subject{
        public String tid;
        public String name;
    }
    public List<Subject> data;

}
