/*
 * Row type for the tb_search_class table of the project's SQLite ORM, holding one search key
 * marked as the @Id.
 */
package com.oblevik.learntodrive.model.common;

import com.oblevik.db.orm.sqlite.mapping.annotation.Id;
import com.oblevik.db.orm.sqlite.mapping.annotation.Table;

@Table(name = "tb_search_class")
public class SearchClass {

    @Id
    private String searchKey;


    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

}
