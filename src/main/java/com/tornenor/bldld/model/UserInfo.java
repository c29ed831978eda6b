/*
 * An immutable pair of user id and user name, both kept as strings exactly as given.
 */
package com.tornenor.bldld.model;

public class UserInfo {

    private final String id;
    private final String userName;

    public UserInfo(String id, String userName) {
        this.id = id;
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }
}
