/*
 * Holds one match result as a serializable data object: the local user's profile in UserInfoBean,
 * the matched person's profile in TargetUserInfoBean, the match score, greeting and fortune texts
 * for both sides, tag lists, and optional skin and ring items. The class only stores values.
 * isOfflineMatchMethod is the one method that derives anything, and it does so by comparing
 * matchMethod against a fixed string. The two profile types mirror each other but differ in the
 * type of gender and in their position classes, so values cannot be copied between them without
 * converting.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.match;

import java.io.Serializable;
import java.util.List;

public class MatchInfo implements Serializable {

    /**
     * The local user's side of the match; null until setUserInfo is called or the object is filled
     * from serialized data.
     */
    private UserInfoBean userInfo;
    /**
     * The matched person's side; null until setTargetUserInfo is called or the object is filled
     * from serialized data.
     */
    private TargetUserInfoBean targetUserInfo;
    private int matchPoint;
    /**
     * Starts at -1 instead of the int default 0, so a reader can tell an untouched value from a
     * real zero.
     */
    public long popupExportEndTime = -1;
    public String sayHello;//目标说的话
    public String mySayHello;//自己说的话
    public String goodLuckText;//自己的缘分语
    public String tgtGoodLuckText;//目标的缘分语
    public boolean plainMatch = false;//是否朴素匹配
    public LoveBellSkin loveBellSkin;
    public String distanceStr;
    /**
     * Each tag list stays null, not empty, when absent, so check for null before iterating.
     */
    public List<String> commonTags;
    public List<String> sameInterestTags;
    public List<String> interestCallbackTags;
    public String privacyTagContent;
    public String recallSource;
    public String goalContent;
    public List<String> diffInterestTags;
    public boolean tUserSpeedup;
    /**
     * This class never assigns it and offers no setter; its value comes from however the object is
     * populated, and isOfflineMatchMethod reads it.
     */
    private String matchMethod;
    private LoveBellRingBean loveBellRing;

    public LoveBellRingBean getLoveBellRing() {
        return loveBellRing;
    }

    public String getMatchMethod() {
        return matchMethod;
    }

    /**
     * 线下匹配
     */
    public boolean isOfflineMatchMethod() {
        // The constant-first equals returns false when matchMethod is null instead of throwing.
        // The match is case-sensitive, so "offline" also yields false.
        return "OFFLINE".equals(matchMethod);
    }


    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * MatchInfo and cannot be created without one. Serializing a ring alone also serializes that
     * MatchInfo.
     */
    public class LoveBellRingBean implements Serializable{
        public int id;
        public String itemUrl;
    }


    /**
     * Static nested class, so unlike LoveBellRingBean it can be built and serialized on its own.
     */
    public static class LoveBellSkin implements Serializable {
        public String title;
        public String itemUrl;
        public String itemName;
        public String copywriting;

        public boolean skinUsing;
        public boolean skinDefault;

        public String privilegeItemId;

        public String feeStatus;

    }

    /**
     * Match score; 0 until set.
     */
    public int getMatchPoint() {
        return matchPoint;
    }

    public void setMatchPoint(int matchPoint) {
        this.matchPoint = matchPoint;
    }

    public TargetUserInfoBean getTargetUserInfo() {
        return targetUserInfo;
    }

    public void setTargetUserInfo(TargetUserInfoBean targetUserInfo) {
        this.targetUserInfo = targetUserInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Profile of the local user; same fields as TargetUserInfoBean, but gender is a String and
     * position uses PositionInfoBeanX.
     */
    public static class UserInfoBean implements Serializable {

        private long userId;
        private String avatarName;
        private String avatarColor;
        /**
         * Defaults to an empty string, so getGender returns "" rather than null when nothing was
         * set.
         */
        private String gender = "";
        private int functionState;
        private PositionInfoBeanX positionInfo;
        private int chatInfoShowState;
        private String ageDecadeDesc;
        private int constellation;

        public String getAgeDecadeDesc() {
            return ageDecadeDesc;
        }

        public void setAgeDecadeDesc(String ageDecadeDesc) {
            this.ageDecadeDesc = ageDecadeDesc;
        }

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getChatInfoShowState() {
            return chatInfoShowState;
        }

        public void setChatInfoShowState(int chatInfoShowState) {
            this.chatInfoShowState = chatInfoShowState;
        }
        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getAvatarName() {
            return avatarName;
        }

        public void setAvatarName(String avatarName) {
            this.avatarName = avatarName;
        }

        public String getAvatarColor() {
            return avatarColor;
        }

        public void setAvatarColor(String avatarColor) {
            this.avatarColor = avatarColor;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getFunctionState() {
            return functionState;
        }

        public void setFunctionState(int functionState) {
            this.functionState = functionState;
        }

        public PositionInfoBeanX getPositionInfo() {
            return positionInfo;
        }

        public void setPositionInfo(PositionInfoBeanX positionInfo) {
            this.positionInfo = positionInfo;
        }



        /**
         * Same two coordinates as TargetUserInfoBean.PositionInfoBean but a distinct type; both
         * default to 0.0 when unset.
         */
        public static class PositionInfoBeanX implements Serializable{

            private double longitude;
            private double latitude;

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }
        }
    }

    /**
     * Profile of the matched person, reached through getTargetUserInfo.
     */
    public static class TargetUserInfoBean implements Serializable {

        private long userId;
        private String avatarName;
        private String avatarColor;
        /**
         * Numeric gender that starts at 2 when nothing else is assigned, unlike the String gender
         * of UserInfoBean.
         */
        private int gender = 2;
        private int functionState;
        private PositionInfoBean positionInfo;
        private int chatInfoShowState;
        private String ageDecadeDesc;
        private int constellation;

        public String getAgeDecadeDesc() {
            return ageDecadeDesc;
        }

        public void setAgeDecadeDesc(String ageDecadeDesc) {
            this.ageDecadeDesc = ageDecadeDesc;
        }

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getChatInfoShowState() {
            return chatInfoShowState;
        }

        public void setChatInfoShowState(int chatInfoShowState) {
            this.chatInfoShowState = chatInfoShowState;
        }
        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getAvatarName() {
            return avatarName;
        }

        public void setAvatarName(String avatarName) {
            this.avatarName = avatarName;
        }

        public String getAvatarColor() {
            return avatarColor;
        }

        public void setAvatarColor(String avatarColor) {
            this.avatarColor = avatarColor;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getFunctionState() {
            return functionState;
        }

        public void setFunctionState(int functionState) {
            this.functionState = functionState;
        }

        public PositionInfoBean getPositionInfo() {
            return positionInfo;
        }

        public void setPositionInfo(PositionInfoBean positionInfo) {
            this.positionInfo = positionInfo;
        }

        public static class PositionInfoBean implements Serializable {
            private double longitude;
            private double latitude;

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }
        }
    }
}
