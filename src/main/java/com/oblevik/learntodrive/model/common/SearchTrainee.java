/*
 * Row type for the tb_search_trainee table. searchKey is the @Id and type is a separate @Column,
 * and both are reached through plain getters and setters.
 */
package com.oblevik.learntodrive.model.common;

import com.oblevik.db.orm.sqlite.mapping.annotation.Column;
import com.oblevik.db.orm.sqlite.mapping.annotation.Id;
import com.oblevik.db.orm.sqlite.mapping.annotation.Table;

@Table(name = "tb_search_trainee")
public class SearchTrainee {

    @Id
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    @Column
    private int type;

    public int getType() {
        return type;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setType(int type) {
        this.type = type;
    }

}
