package com.norbevex.basal.data;

/**
 * The logged-in user, as the server sends it and as SPUtils stores it (Gson, by field name).
 * Java, so that isVIP can be read both as a property and as isVIP().
 */
public class UserBean {
    private String userId;
    private String token;
    private String nickName;
    private String headUrl;
    private int vipGrade;
    private int rank;
    private String vipDueDate;

    public String getUserId() { return userId; }

    public String getToken() { return token; }

    public String getNickName() { return nickName; }

    public String getHeadUrl() { return headUrl; }

    public int getVipGrade() { return vipGrade; }

    public void setVipGrade(int vipGrade) { this.vipGrade = vipGrade; }

    public int getRank() { return rank; }

    public String vipDueDate() { return vipDueDate; }

    //会员等级大于0即为会员
    public boolean isVIP() { return vipGrade > 0; }
}
