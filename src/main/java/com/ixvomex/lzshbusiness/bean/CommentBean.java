/*
 * Represents one comment record with three integer grades, a creation time, the comment text, two
 * integer ids, a nested user object and lists of replies and pictures. The nested static classes
 * are plain holders, used only as a field type or list element type of the outer class, and none
 * refers back to its owner. Lists are stored and returned as the same reference, so a caller that
 * edits a returned list changes this object's data.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class CommentBean {

    /**
     * uid and id are separate ints that nothing here links, and both read 0 until set.
     */
    private int uid;
    private int service_grade;
    private String created_time;
    private int env_grade;
    private int goods_grade;
    private int id;
    /**
     * Stays null until setUser is called, so a chained call such as getUser().getUsername() needs
     * a null check first.
     */
    private UserBean user;
    private String user_comment;
    /**
     * Both lists are null, not empty, until their setters run, so callers must handle null as well
     * as an empty list.
     */
    private List<CommentreplyListBean> commentreplyList;
    private List<CommentpictureListBean> commentpictureList;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getService_grade() {
        return service_grade;
    }

    public void setService_grade(int service_grade) {
        this.service_grade = service_grade;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getEnv_grade() {
        return env_grade;
    }

    public void setEnv_grade(int env_grade) {
        this.env_grade = env_grade;
    }

    public int getGoods_grade() {
        return goods_grade;
    }

    public void setGoods_grade(int goods_grade) {
        this.goods_grade = goods_grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }

    public List<CommentreplyListBean> getCommentreplyList() {
        return commentreplyList;
    }

    public void setCommentreplyList(List<CommentreplyListBean> commentreplyList) {
        this.commentreplyList = commentreplyList;
    }

    public List<CommentpictureListBean> getCommentpictureList() {
        return commentpictureList;
    }

    public void setCommentpictureList(List<CommentpictureListBean> commentpictureList) {
        this.commentpictureList = commentpictureList;
    }

    /**
     * Holds only mobile and username strings, both null until set.
     */
    public static class UserBean {

        private String mobile;
        private String username;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Each reply carries its own created_time string, independent of the outer comment's
     * created_time.
     */
    public static class CommentreplyListBean {

        private String shop_reply;
        private String created_time;

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getShop_reply() {
            return shop_reply;
        }

        public void setShop_reply(String shop_reply) {
            this.shop_reply = shop_reply;
        }
    }

    /**
     * Pairs a picture_url string with its own created_time; the URL text is stored without any
     * format check.
     */
    public static class CommentpictureListBean {

        private String picture_url;
        private String created_time;

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }
    }
}
