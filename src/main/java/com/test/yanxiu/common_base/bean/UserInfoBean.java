/*
 * Holds a signed-in user's profile as plain fields with getters and setters, plus two nested
 * beans: one for the avatar (HeadData) and one for each stage/subject interest (StageSubjectData).
 * Beyond plain storage it adds two pieces of logic. isAllInfoSet reports whether the profile
 * fields it checks are filled, and getCertCount substitutes "0" for a missing count. Accessors
 * return and store the same references they are given, so a list or array obtained from
 * getInterest or getRegion is shared with the bean.
 */
package com.test.yanxiu.common_base.bean;

import android.text.TextUtils;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.List;

public class UserInfoBean extends YXBaseBean {


    /**
     * True only when Name, Organization, Email and Sex are each non-null and non-empty, and
     * Region, Stage, Subject and Interest are non-null. A value of " " counts as filled. An empty
     * Region array or empty Interest list also passes, because only null is tested. ID, UUID,
     * Token, Mobile, Head and the wealth/honor fields play no part.
     */
    public boolean isAllInfoSet() {
        return !TextUtils.isEmpty(Name)
                && !TextUtils.isEmpty(Organization)
                && !TextUtils.isEmpty(Email)
                && !TextUtils.isEmpty(Sex)
                && Region != null
                && Stage != null
                && Subject != null
                && Interest != null;
    }

    /**
     * Returns the boxed Integer, so it is null when never set, and unboxing that into an int
     * throws NullPointerException.
     */
    public Integer getRealCertStatus() {
        return RealCertStatus;
    }

    public void setRealCertStatus(Integer realCertStatus) {
        RealCertStatus = realCertStatus;
    }

    /**
     * String codes for SignStatus. Because that field is a String, compare with equals, e.g.
     * SignStatus_Signed.equals(getSignStatus()), which is false when the status is null.
     */
    public static class Consts {
        public static final String SignStatus_Not_Signed = "0";
        public static final String SignStatus_Signed = "1";
    }

    private String ID;
    private String UUID;
    private String CertCount;
    private String Token;
    private String Mobile;
    private String Name;
    private String Email;
    private String Sex;
    private String Organization;
    /**
     * Region is an array while Stage and Subject are single nodes, and isAllInfoSet checks only
     * that the array reference is non-null.
     */
    private TreeNode[] Region;
    private TreeNode Stage;
    private TreeNode Subject;
    private String Wealth;
    private String WealthName;
    private String Honor;
    private String HonorName;
    private String SignStatus;
    private HeadData Head;
    /**
     * Left null unless set, unlike the lists in CourseDetailBean, which start empty, so callers
     * must null-check before iterating.
     */
    private List<StageSubjectData> Interest;
    private Integer RealCertStatus;


    /**
     * IDs here are Strings, whereas the similar StageSubjectBean in the course detail bean keeps
     * them as ints, so comparing across the two needs a conversion.
     */
    public static class StageSubjectData extends YXBaseBean {
        /**
         * StageName : 高中
         * SubjectName : 语文
         * SubjectID : 1
         * StageID : 3
         */

        private String StageName;
        private String SubjectName;
        private String SubjectID;
        private String StageID;

        public String getStageName() {
            return StageName;
        }

        public void setStageName(String StageName) {
            this.StageName = StageName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public String getStageID() {
            return StageID;
        }

        public void setStageID(String StageID) {
            this.StageID = StageID;
        }
    }

    public static class HeadData extends YXBaseBean {
        private String ResourceID;
        private String ResourceUrl;

        public String getResourceID() {
            return ResourceID;
        }

        public void setResourceID(String ResourceID) {
            this.ResourceID = ResourceID;
        }

        public String getResourceUrl() {
            return ResourceUrl;
        }

        public void setResourceUrl(String ResourceUrl) {
            this.ResourceUrl = ResourceUrl;
        }
    }

    /**
     * Falls back to "0" only for null. An empty string is returned unchanged, and after
     * setCertCount(null) this still reports "0".
     */
    public String getCertCount() {
        return CertCount == null ? "0" : CertCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setCertCount(String certCount) {
        CertCount = certCount;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String Organization) {
        this.Organization = Organization;
    }

    public TreeNode[] getRegion() {
        return Region;
    }

    public void setRegion(TreeNode[] Region) {
        this.Region = Region;
    }

    public TreeNode getStage() {
        return Stage;
    }

    public void setStage(TreeNode Stage) {
        this.Stage = Stage;
    }

    public TreeNode getSubject() {
        return Subject;
    }

    public void setSubject(TreeNode Subject) {
        this.Subject = Subject;
    }

    public String getWealth() {
        return Wealth;
    }

    public void setWealth(String Wealth) {
        this.Wealth = Wealth;
    }

    public String getHonor() {
        return Honor;
    }

    public void setHonor(String Honor) {
        this.Honor = Honor;
    }

    public String getWealthName() {
        return WealthName;
    }

    public void setWealthName(String wealthName) {
        WealthName = wealthName;
    }

    public String getHonorName() {
        return HonorName;
    }

    public void setHonorName(String honorName) {
        HonorName = honorName;
    }

    public String getSignStatus() {
        return SignStatus;
    }

    public void setSignStatus(String SignStatus) {
        this.SignStatus = SignStatus;
    }

    public HeadData getHead() {
        return Head;
    }

    public void setHead(HeadData Head) {
        this.Head = Head;
    }

    public List<StageSubjectData> getInterest() {
        return Interest;
    }

    public void setInterest(List<StageSubjectData> Interest) {
        this.Interest = Interest;
    }


}
